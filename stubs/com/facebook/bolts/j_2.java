// Stand-in for Facebook Bolts' renamed Task: only its handler for unobserved task errors is used.
package com.facebook.bolts;

public final class j_2 {
    /** Told of a failed task whose error nobody read. */
    public interface a_2 {}

    public static volatile a_2 i;

    private j_2() {}
}
