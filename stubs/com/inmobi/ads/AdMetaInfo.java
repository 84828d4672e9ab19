// Stand-in for the InMobi SDK's AdMetaInfo: only what this app calls.
package com.inmobi.ads;

public class AdMetaInfo {
}
