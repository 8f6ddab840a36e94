// Stand-in for PlaylistCore (com.devbrackets.android.playlistcore): the current item and its
// neighbours, as last told to the listeners.
package com.devbrackets.android.playlistcore.data

import com.devbrackets.android.playlistcore.api.PlaylistItem

class PlaylistItemChange<out T : PlaylistItem>(val currentItem: T?, val hasPrevious: Boolean, val hasNext: Boolean)
