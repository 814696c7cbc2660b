/*
 * Runnable posted by CardListCallback to the TaskExecutor, so the parsed card list and hasMore
 * flag reach the caller's callback from that executor.
 */
package com.qualerix.mobile.lib.xbase.home;

import java.util.List;

final class CardListNotifier implements Runnable {

    final CardListCallback parent;
    final List cards;
    final boolean hasMore;

    CardListNotifier(CardListCallback parent, List cards, boolean hasMore) {
        this.parent = parent;
        this.cards = cards;
        this.hasMore = hasMore;
    }

    @Override
    public final void run() {
        // The callback is read through the parent CardListCallback, which keeps the caller's
        // IGetCardsCallback.
        parent.callback.onGetCardsSucceed(cards, hasMore);
    }
}
