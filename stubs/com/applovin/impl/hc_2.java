// Stand-in for the AppLovin MAX SDK's internal class hc_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class hc_2 {
    public interface a_2 {
        void a(Object obj);
    }
    public interface b {
        void a(Object obj, b9_2 flags);
    }
}
