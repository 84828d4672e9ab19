// Stand-in for the Smaato SDK's SystemMediaPlayer: a VideoPlayer over Android's MediaPlayer.
package com.smaato.sdk.video.vast.vastplayer.system;

import android.media.MediaPlayer;
import android.view.Surface;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;

public final class SystemMediaPlayer implements VideoPlayer {
    public final MediaPlayer mediaPlayer;
    public float volume = 1f;
    public int lastError;

    public SystemMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public static void a(SystemMediaPlayer player, OnVolumeChangeListener listener) {
        listener.onVolumeChanged(player.volume);
    }

    /** MediaPlayer's error callback: keeps the error and stops. */
    public static boolean f(SystemMediaPlayer player, MediaPlayer mediaPlayer, int what, int extra) {
        player.lastError = what;
        player.stop();
        return true;
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public float getCurrentVolume() {
        return volume;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }
}
