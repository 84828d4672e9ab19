// Stand-in for the AppLovin MAX SDK's internal class g_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.adview;

public class g_2 {
}
