// Stand-in for the AppLovin MAX SDK's internal class a7_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class a7_2 {
    public static class a_2 {
        public static void b(a_2 entry, a7_2 owner, int index) {
        }

        public static void a(a_2 entry, a7_2 owner) {
        }

        public void a() {
        }
    }
}
