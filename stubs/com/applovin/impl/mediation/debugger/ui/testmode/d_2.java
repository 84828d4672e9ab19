// Stand-in for the AppLovin MAX SDK's d_2: only what this app calls.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class d_2 {
}
