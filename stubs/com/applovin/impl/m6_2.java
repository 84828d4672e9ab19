// Stand-in for the AppLovin MAX SDK's internal class m6_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class m6_2 {
    public static final o2_2.a_2 f = bundle -> null;
}
