// Stand-in for the InMobi SDK's rb_2: only what this app calls.
package com.inmobi.media;

public class rb_2 {
    public static Object b(com.inmobi.media.rb_2 a0) {
        return null;
    }

    public static Object c(com.inmobi.media.rb_2 a0) {
        return null;
    }
}
