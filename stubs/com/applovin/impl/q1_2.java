// Stand-in for the AppLovin MAX SDK's internal class q1_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class q1_2 {

    public static class a_2 {
        public static Object h(com.applovin.impl.q1_2.a_2 a0, java.lang.Exception a1) {
            return null;
        }

    }
}
