// Stand-in for the AppLovin MAX SDK's internal class kb_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class kb_2 {
    public static void a(com.applovin.impl.kb_2 a0) {
    }
}
