// Stand-in for the AppLovin MAX SDK's c: only what this app calls.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class c {
}
