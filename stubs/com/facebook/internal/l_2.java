// Stand-in for a renamed Facebook internal: its instance and a callback task it runs.
package com.facebook.internal;

public final class l_2 {
    public static final l_2 a = new l_2();

    public interface a_2 {
        void a();
    }

    private l_2() {}
}
