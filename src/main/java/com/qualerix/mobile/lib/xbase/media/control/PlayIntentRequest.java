package com.qualerix.mobile.lib.xbase.media.control;

/**
 * Sender of play intents to the media cloud; MediaManager holds it as its playback helper.
 */
public final class PlayIntentRequest {

    private static volatile PlayIntentRequest instance;

    private PlayIntentRequest() {
    }

    public static PlayIntentRequest getInstance() {
        if (instance == null) {
            synchronized (PlayIntentRequest.class) {
                if (instance == null) {
                    instance = new PlayIntentRequest();
                }
            }
        }
        return instance;
    }
}
