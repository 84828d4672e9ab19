// Stand-in for the AppLovin MAX SDK's AppLovinSdkInitializationConfiguration: only the members this app's code names.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
