// Stand-in for the InMobi SDK's internal class a_2$f (a renamed name): only the members this app's code names.
package com.inmobi.ads.controllers;

public class a_2$f {
    public static void a(com.inmobi.ads.controllers.a_2 a0) {
    }
}
