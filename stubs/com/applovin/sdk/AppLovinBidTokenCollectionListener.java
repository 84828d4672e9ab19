// Stand-in for the AppLovin MAX SDK's AppLovinBidTokenCollectionListener: only what this app calls.
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
}
