// Replacement for ConvenientBanner's holder factory (com.bigkoo.convenientbanner): one holder a page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
