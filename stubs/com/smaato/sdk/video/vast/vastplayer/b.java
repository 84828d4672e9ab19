// Stand-in for the Smaato SDK's video player presenter (renamed b): its player, its view state and its listeners.
package com.smaato.sdk.video.vast.vastplayer;

import java.util.ArrayList;
import java.util.List;

public final class b {
    public VideoPlayer a;
    public a_2 e;
    public final List<Object> g = new ArrayList<>();

    /** The state shown by the player's view (renamed b.a_2). */
    public static final class a_2 {
        public boolean shown;
        public int hideDelayMs;
        public long duration;
        public float volume;
        public float touchX;
        public float touchY;

        public void a() { shown = false; }

        public void b() { shown = true; }

        public void f(int delayMs) { hideDelayMs = delayMs; }

        public void g(long duration, float volume) {
            this.duration = duration;
            this.volume = volume;
        }

        public void h() { shown = false; }

        public void onTouch(float x, float y) {
            touchX = x;
            touchY = y;
        }
    }
}
