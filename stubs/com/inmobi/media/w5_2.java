// Stand-in for the InMobi SDK's w5_2: only what this app calls.
package com.inmobi.media;

public class w5_2 {
    public Object a(com.inmobi.media.g2_2 a0) {
        return null;
    }
}
