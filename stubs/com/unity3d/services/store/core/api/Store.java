// Stand-in for the Unity Ads SDK's Store: only what this app calls.
package com.unity3d.services.store.core.api;

public class Store {
    public static Object a(java.lang.Integer a0, java.lang.String a1) {
        return null;
    }
}
