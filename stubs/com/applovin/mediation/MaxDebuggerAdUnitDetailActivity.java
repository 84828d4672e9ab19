// Stand-in for the AppLovin MAX SDK's MaxDebuggerAdUnitDetailActivity: only what this app calls.
package com.applovin.mediation;

public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
