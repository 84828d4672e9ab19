// Stand-in for the Smaato SDK's InterstitialAd; the stand-in never loads one.
package com.smaato.sdk.interstitial;

public abstract class InterstitialAd {
}
