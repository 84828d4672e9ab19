// Stand-in for the AppLovin MAX SDK's internal class b7_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class b7_2 {
    public interface b {
        void a();

        static void e() {
        }

    }
}
