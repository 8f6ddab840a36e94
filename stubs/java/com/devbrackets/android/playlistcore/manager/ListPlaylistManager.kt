// Stand-in for PlaylistCore's list manager (com.devbrackets.android.playlistcore), which no
// registry here serves. It keeps the items and the current position, plays the current item
// through the first of mediaPlayers that handles it, carries out play, pause/play, next,
// previous, seek and stop, and tells the registered listeners of item, state and progress.
package com.devbrackets.android.playlistcore.manager

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.data.PlaylistItemChange
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener

/**
 * PlaylistCore's manager passes items to a media service, which plays them and handles
 * notification and audio focus; this stub has no service and drives the first matching player
 * itself on the main thread.
 */
open class ListPlaylistManager<I : PlaylistItem>(protected val application: Application) {
    val mediaPlayers: MutableList<MediaPlayerApi<I>> = ArrayList()
    var id: Long = -1
    var currentPosition: Int = -1
    var currentPlaybackState = PlaybackState.STOPPED
        private set
    var currentItemChange: PlaylistItemChange<I>? = null
        private set
    var currentProgress: MediaProgress? = null
        private set

    private var items: List<I> = emptyList()
    private var player: MediaPlayerApi<I>? = null
    private var seekOnPrepared = 0L
    private var pauseOnPrepared = false
    private val playlistListeners = ArrayList<PlaylistListener<I>>()
    private val progressListeners = ArrayList<ProgressListener>()
    private val handler = Handler(Looper.getMainLooper())
    private val progressTick = object : Runnable {
        override fun run() {
            updateProgress()
            if (currentPlaybackState == PlaybackState.PLAYING) handler.postDelayed(this, 1000)
        }
    }

    val currentItem: I? get() = items.getOrNull(currentPosition)
    val isNextAvailable: Boolean get() = currentPosition + 1 < items.size
    val isPreviousAvailable: Boolean get() = currentPosition > 0

    fun setParameters(items: List<I>, startIndex: Int) {
        this.items = ArrayList(items)
        currentPosition = startIndex
    }

    /** Drops the list and its sound before new items come; listeners hear no STOPPED. */
    fun reset() {
        stopPlayer()
        items = emptyList()
        id = -1
        currentPosition = -1
        currentItemChange = null
        currentProgress = null
        currentPlaybackState = PlaybackState.STOPPED
        handler.removeCallbacks(progressTick)
    }

    fun registerPlaylistListener(listener: PlaylistListener<I>) { if (listener !in playlistListeners) playlistListeners.add(listener) }
    fun unRegisterPlaylistListener(listener: PlaylistListener<I>) { playlistListeners.remove(listener) }
    fun registerProgressListener(listener: ProgressListener) { if (listener !in progressListeners) progressListeners.add(listener) }
    fun unRegisterProgressListener(listener: ProgressListener) { progressListeners.remove(listener) }

    /** Plays the current item from [seekPosition] ms, paused once ready if [startPaused]. */
    fun play(seekPosition: Long, startPaused: Boolean) {
        val item = currentItem ?: return
        val next = mediaPlayers.firstOrNull { it.handlesItem(item) } ?: return
        if (player !== next) stopPlayer()
        player = next
        seekOnPrepared = seekPosition
        pauseOnPrepared = startPaused
        currentItemChange = PlaylistItemChange(item, isPreviousAvailable, isNextAvailable)
        playlistListeners.toList().forEach { it.onPlaylistItemChanged(item, isNextAvailable, isPreviousAvailable) }
        setState(PlaybackState.RETRIEVING)
        next.listener = object : MediaPlayerApi.Listener {
            override fun onPrepared() {
                if (seekOnPrepared > 0) next.seekTo(seekOnPrepared)
                if (pauseOnPrepared) setState(PlaybackState.PAUSED) else { next.play(); setState(PlaybackState.PLAYING) }
                updateProgress()
            }
            override fun onCompletion() { if (isNextAvailable) invokeNext() else invokeStop() }
            override fun onError() { setState(PlaybackState.ERROR) }
        }
        setState(PlaybackState.PREPARING)
        next.playItem(item)
    }

    fun invokePausePlay() {
        val p = player
        when {
            p == null || currentPlaybackState == PlaybackState.STOPPED -> play(0, false)
            p.isPlaying -> { p.pause(); setState(PlaybackState.PAUSED); updateProgress() }
            else -> { p.play(); setState(PlaybackState.PLAYING) }
        }
    }

    fun invokeNext() {
        if (!isNextAvailable) return
        currentPosition++
        play(0, false)
    }

    fun invokePrevious() {
        if (!isPreviousAvailable) return
        currentPosition--
        play(0, false)
    }

    fun invokeStop() {
        stopPlayer()
        setState(PlaybackState.STOPPED)
    }

    fun invokeSeekStarted() {
        if (player != null) setState(PlaybackState.SEEKING)
    }

    fun invokeSeekEnded(seekPosition: Long) {
        val p = player ?: return
        p.seekTo(seekPosition)
        setState(if (p.isPlaying) PlaybackState.PLAYING else PlaybackState.PAUSED)
        updateProgress()
    }

    private fun stopPlayer() {
        player?.let { it.listener = null; it.stop(); it.release() }
        player = null
    }

    private fun setState(state: PlaybackState) {
        currentPlaybackState = state
        playlistListeners.toList().forEach { it.onPlaybackStateChanged(state) }
        handler.removeCallbacks(progressTick)
        if (state == PlaybackState.PLAYING) handler.postDelayed(progressTick, 1000)
    }

    private fun updateProgress() {
        val p = player ?: return
        val progress = MediaProgress(p.currentPosition, p.bufferedPercent, p.duration)
        currentProgress = progress
        progressListeners.toList().forEach { it.onProgressUpdated(progress) }
    }
}
