// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore): a player the list manager
// plays its items through.
package com.devbrackets.android.playlistcore.api

interface MediaPlayerApi<I : PlaylistItem> {
    /** Told by the player when its item is ready, finished or failed. */
    interface Listener {
        fun onPrepared()
        fun onCompletion()
        fun onError()
    }

    var listener: Listener?
    val isPlaying: Boolean
    val currentPosition: Long
    val duration: Long
    val bufferedPercent: Int

    fun handlesItem(item: I): Boolean
    fun playItem(item: I)
    fun play()
    fun pause()
    fun stop()
    fun seekTo(milliseconds: Long)
    fun release()
}
