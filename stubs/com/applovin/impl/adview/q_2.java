// Stand-in for the AppLovin MAX SDK's internal class q_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.adview;

public class q_2 {
    public static Object l;
}
