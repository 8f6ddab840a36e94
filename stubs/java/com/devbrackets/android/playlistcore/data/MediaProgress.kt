// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore): where playback stands.
package com.devbrackets.android.playlistcore.data

class MediaProgress(val position: Long, bufferPercent: Int, val duration: Long) {
    val bufferPercentFloat: Float = bufferPercent.coerceIn(0, 100) / 100f
}
