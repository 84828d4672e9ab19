// Stand-in for the InMobi SDK's internal class w5_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class w5_2 {
    public Object a(com.inmobi.media.g2_2 a0) {
        return null;
    }
}
