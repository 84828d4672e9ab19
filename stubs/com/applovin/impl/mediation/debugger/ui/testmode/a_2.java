// Stand-in for the AppLovin MAX SDK's internal class a_2 (a renamed name): only the members this app's code names.
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a_2 {
    public static Object a(com.applovin.impl.mediation.debugger.ui.testmode.a_2 a0, android.view.View a1) {
        return null;
    }
}
