// Stand-in for the InMobi SDK's InMobiBanner: only what this app calls.
package com.inmobi.ads;

public class InMobiBanner {
}
