// Stand-in for the InMobi SDK's AdMetaInfo: only the members this app's code names.
package com.inmobi.ads;

public class AdMetaInfo {
}
