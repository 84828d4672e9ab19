/*
 * Defines the six ad formats the ad code works with and gives each a display name and a short
 * code. getName maps each constant to a string constant spelled exactly like the constant itself,
 * so toString, which delegates to it, prints the same text as name(). getShortName gives a one- or
 * two-letter code for compact labels.
 */
package com.velvotra.core.model;

public enum AdType {
    Interstitial,
    Rewarded,
    Banner,
    Native,
    AppOpen,
    RewardedInterstitial;

    public static final String AD_TYPE_NAME_INTERSTITIAL = "Interstitial";
    public static final String AD_TYPE_NAME_REWARDED = "Rewarded";
    public static final String AD_TYPE_NAME_BANNER = "Banner";
    public static final String AD_TYPE_NAME_NATIVE = "Native";
    public static final String AD_TYPE_NAME_APP_OPEN = "AppOpen";
    public static final String AD_TYPE_NAME_REWARDED_INTERSTITIAL = "RewardedInterstitial";
    public static final String AD_TYPE_NAME_UNKNOWN = "Unknown";

    /**
     * Checks each constant by identity in turn and returns the matching name, for example AppOpen
     * gives "AppOpen"; the final "Unknown" return is the result when no check matches.
     */
    public String getName() {
        if (this == Interstitial) {
            return AD_TYPE_NAME_INTERSTITIAL;
        }
        if (this == Rewarded) {
            return AD_TYPE_NAME_REWARDED;
        }
        if (this == Banner) {
            return AD_TYPE_NAME_BANNER;
        }
        if (this == Native) {
            return AD_TYPE_NAME_NATIVE;
        }
        if (this == AppOpen) {
            return AD_TYPE_NAME_APP_OPEN;
        }
        if (this == RewardedInterstitial) {
            return AD_TYPE_NAME_REWARDED_INTERSTITIAL;
        }
        return AD_TYPE_NAME_UNKNOWN;
    }

    /**
     * Codes are the format's initial except AppOpen, which gives "O", and RewardedInterstitial,
     * which gives "RI" so that it differs from Rewarded's "R".
     */
    public String getShortName() {
        if (this == Interstitial) {
            return "I";
        }
        if (this == Rewarded) {
            return "R";
        }
        if (this == Banner) {
            return "B";
        }
        if (this == Native) {
            return "N";
        }
        if (this == AppOpen) {
            return "O";
        }
        if (this == RewardedInterstitial) {
            return "RI";
        }
        return "UN";
    }

    /**
     * Prints getName() instead of the built-in name().
     */
    @Override
    public String toString() {
        return this.getName();
    }
}
