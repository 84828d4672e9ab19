// Stand-in for the Unity Ads SDK's InMemoryTokenStorage: only what this app calls.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static Object a(java.lang.String a0) {
        return null;
    }
}
