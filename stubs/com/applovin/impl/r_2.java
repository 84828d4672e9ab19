// Stand-in for the AppLovin MAX SDK's internal class r_2 (a renamed name): only the members this app's code names.
package com.applovin.impl;

public class r_2 {
    public interface b {
        void a(android.app.Activity activity);
    }
}
