// Stand-in for the Unity Ads SDK's BiddingSignals: only what this app calls.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
