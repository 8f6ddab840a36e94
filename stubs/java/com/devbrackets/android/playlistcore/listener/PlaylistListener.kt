// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore).
package com.devbrackets.android.playlistcore.listener

import com.devbrackets.android.playlistcore.api.PlaylistItem
import com.devbrackets.android.playlistcore.data.PlaybackState

interface PlaylistListener<in T : PlaylistItem> {
    fun onPlaylistItemChanged(currentItem: T?, hasNext: Boolean, hasPrevious: Boolean): Boolean
    fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean
}
