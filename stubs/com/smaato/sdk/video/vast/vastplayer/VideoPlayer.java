// Stand-in for the Smaato SDK's VideoPlayer.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.Surface;

public interface VideoPlayer {
    long getDuration();

    float getCurrentVolume();

    void setVolume(float volume);

    void setSurface(Surface surface);

    void stop();

    void release();

    interface OnVolumeChangeListener {
        void onVolumeChanged(float volume);
    }
}
