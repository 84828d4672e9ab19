// Stand-in for the InMobi SDK's g_2: only what this app calls.
package com.inmobi.media;

public class g_2 {
}
