// Stand-in for the AppLovin MAX SDK's AppLovinAdVideoPlaybackListener: only what this app calls.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
