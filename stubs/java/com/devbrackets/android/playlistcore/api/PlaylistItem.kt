// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore), which no registry here
// serves: an item of a playlist, with the members the app's MediaItem gives.
package com.devbrackets.android.playlistcore.api

interface PlaylistItem {
    val id: Long
    val mediaType: Int
    val mediaUrl: String
    val thumbnailUrl: String?
    val artworkUrl: String?
    val title: String
    val album: String
    val artist: String
    val downloaded: Boolean
    val downloadedMediaUri: String?
}
