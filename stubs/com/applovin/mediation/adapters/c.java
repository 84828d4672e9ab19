// Stand-in for the AppLovin MAX SDK's internal class c (a renamed name): only the members this app's code names.
package com.applovin.mediation.adapters;

public class c {
    public c(Object a0, android.view.ViewGroup a1, java.lang.String a2) {
    }
}
