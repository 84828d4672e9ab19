// Stand-in for the AppLovin MAX SDK's MaxDebuggerAdUnitDetailActivity: only the members this app's code names.
package com.applovin.mediation;

public class MaxDebuggerAdUnitDetailActivity extends android.app.Activity {
}
