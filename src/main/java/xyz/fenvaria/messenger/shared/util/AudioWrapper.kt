/*
 * Plays the given raw resource once, through a new MediaPlayer that releases itself on completion.
 */
package xyz.fenvaria.messenger.shared.util

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * Plays a short sound from the raw resources, unless the phone is silenced.
 */
class AudioWrapper(private val context: Context, private val resourceId: Int) {

    fun play() {
        // Vibrate or silent mode skips the sound. A missing AudioManager still plays it, and a
        // failed create returns quietly.
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        if (audio != null && audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
        val player = try {
            MediaPlayer.create(context, resourceId)
        } catch (e: Exception) {
            null
        } ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
