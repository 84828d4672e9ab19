// Stand-in for the AppLovin MAX SDK's kb_2: only what this app calls.
package com.applovin.impl;

public class kb_2 {
    public static Object a(com.applovin.impl.kb_2 a0) {
        return null;
    }
}
