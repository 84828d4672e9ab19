// Stand-in for the AppLovin MAX SDK's internal class s0_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
