// Stand-in for the AppLovin MAX SDK's AppLovinAdVideoPlaybackListener: only the members this app's code names.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
