// Stand-in for the Unity Ads SDK's Store: only the members this app's code names.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(java.lang.Integer a0, java.lang.String a1) {
    }
}
