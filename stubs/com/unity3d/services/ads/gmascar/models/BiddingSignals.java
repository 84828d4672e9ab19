// Stand-in for the Unity Ads SDK's BiddingSignals: only the members this app's code names.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
