// Stand-in for the AppLovin MAX SDK's AppLovinAd: only what this app calls.
package com.applovin.sdk;

public interface AppLovinAd {
}
