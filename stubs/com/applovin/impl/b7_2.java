// Stand-in for the AppLovin MAX SDK's b7_2: only what this app calls.
package com.applovin.impl;

public class b7_2 {
    public interface b {
        void a();

        static void e() {
        }

    }
}
