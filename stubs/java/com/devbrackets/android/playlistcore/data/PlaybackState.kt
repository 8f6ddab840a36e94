// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore): the list manager's states.
package com.devbrackets.android.playlistcore.data

enum class PlaybackState {
    RETRIEVING, PREPARING, SEEKING, PLAYING, PAUSED, STOPPED, ERROR
}
