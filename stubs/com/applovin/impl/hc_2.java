// Stand-in for the AppLovin MAX SDK's hc_2: only what this app calls.
package com.applovin.impl;

public class hc_2 {
    public interface a_2 {
        void a(Object obj);
    }
    public interface b {
        void a(Object obj, b9_2 flags);
    }
}
