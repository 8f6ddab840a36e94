/*
 * Wraps one MediaPlayer for the playlist library: playItem resets it and prepares the item's URL
 * asynchronously, and the prepared callback marks it ready and forwards onPrepared to the
 * listener. Play, pause, seek and the position getters all act on that same player.
 */
package centra.com.srigurugranthsahibji.live_kirtan.manager

import android.media.AudioManager
import android.media.MediaPlayer
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import com.devbrackets.android.playlistcore.api.MediaPlayerApi

/**
 * Plays audio items with android.media.MediaPlayer, prepared from the stream's URL.
 */
class AudioApi : MediaPlayerApi<MediaItem> {
    private val player = MediaPlayer()
    /**
     * Stays false between playItem and the prepared callback, and after stop; meanwhile position
     * and duration report 0 and isPlaying reports false.
     */
    private var prepared = false
    private var buffered = 0
    override var listener: MediaPlayerApi.Listener? = null

    init {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player.setOnPreparedListener { prepared = true; listener?.onPrepared() }
        player.setOnCompletionListener { listener?.onCompletion() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        player.setOnErrorListener { _, _, _ -> listener?.onError(); true }
        player.setOnBufferingUpdateListener { _, percent -> buffered = percent }
    }

    override val isPlaying: Boolean get() = prepared && player.isPlaying
    override val currentPosition: Long get() = if (prepared) player.currentPosition.toLong() else 0
    override val duration: Long get() = if (prepared) player.duration.toLong() else 0
    override val bufferedPercent: Int get() = buffered

    override fun handlesItem(item: MediaItem) = item.isAudio

    override fun playItem(item: MediaItem) {
        prepared = false
        buffered = 0
        player.reset()
        player.setDataSource(item.mediaUrl)
        player.prepareAsync()
    }

    override fun play() = player.start()
    override fun pause() = player.pause()
    override fun stop() { if (prepared) player.stop(); prepared = false }
    override fun seekTo(milliseconds: Long) = player.seekTo(milliseconds.toInt())
    override fun release() = player.reset()
}
