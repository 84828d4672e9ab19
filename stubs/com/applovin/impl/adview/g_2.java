// Stand-in for the AppLovin MAX SDK's g_2: only what this app calls.
package com.applovin.impl.adview;

public class g_2 {
}
