package centra.com.srigurugranthsahibji.live_kirtan.manager

import android.app.Application
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager

/**
 * The app's one playlist of [MediaItem]s, played through [AudioApi].
 */
class PlaylistManager(application: Application) : ListPlaylistManager<MediaItem>(application) {
    init {
        mediaPlayers.add(AudioApi())
    }
}
