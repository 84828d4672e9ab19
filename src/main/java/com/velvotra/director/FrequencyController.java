package com.velvotra.director;

/**
 * The interstitial frequency gate that AdDirector and AdLoadChecker ask. The app sets no
 * frequency cap, so an interstitial always passes it; the interval gates in AdDirector still
 * apply.
 */
public class FrequencyController {
    /**
     * Holds the application for the director; set once ads are set up.
     */
    public static Delegate delegate;

    public static boolean canShowInterstitial() {
        return true;
    }

    public interface Delegate {
    }
}
