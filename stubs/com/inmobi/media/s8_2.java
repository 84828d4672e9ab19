// Stand-in for the InMobi SDK's s8_2: only what this app calls.
package com.inmobi.media;

public class s8_2 {
    public static class a_2 {
    }
}
