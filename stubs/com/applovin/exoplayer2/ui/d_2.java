// Stand-in for the AppLovin MAX SDK's internal class d_2 (a renamed name): only the members this app's code names.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void u(com.applovin.exoplayer2.ui.d_2 a0) {
    }
}
