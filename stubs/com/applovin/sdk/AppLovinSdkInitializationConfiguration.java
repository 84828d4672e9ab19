// Stand-in for the AppLovin MAX SDK's AppLovinSdkInitializationConfiguration: only what this app calls.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
