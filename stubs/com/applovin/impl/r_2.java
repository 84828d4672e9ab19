// Stand-in for the AppLovin MAX SDK's r_2: only what this app calls.
package com.applovin.impl;

public class r_2 {
    public interface b {
        void a(android.app.Activity activity);
    }
}
