// Stand-in for the InMobi SDK's internal class rb_2 (a renamed name): only the members this app's code names.
package com.inmobi.media;

public class rb_2 {
    public static void b(com.inmobi.media.rb_2 a0) {
    }

    public static void c(com.inmobi.media.rb_2 a0) {
    }
}
