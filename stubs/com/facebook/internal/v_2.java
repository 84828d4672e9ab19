// Stand-in for a renamed Facebook internal: only its callback type is used.
package com.facebook.internal;

public final class v_2 {
    private v_2() {}

    public interface b {}
}
