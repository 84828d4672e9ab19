// Stand-in for the AppLovin MAX SDK's internal class tb_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class tb_2 {
    public static void h(com.applovin.impl.tb_2 a0, com.applovin.sdk.AppLovinAd a1) {
    }
}
