// Stand-in for the Unity Ads SDK's InMemoryTokenStorage: only the members this app's code names.
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static void a(java.lang.String a0) {
    }
}
