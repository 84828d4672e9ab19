// Stand-in for the AppLovin MAX SDK's internal class wq (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class wq {

    public static class a_2 {
        public static Object h(com.applovin.impl.wq.a_2 a0, com.applovin.impl.xq a1) {
            return null;
        }

    }
}
