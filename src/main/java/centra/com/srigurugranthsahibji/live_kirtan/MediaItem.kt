/*
 * Adapts a Samples.Sample to the playlist library's PlaylistItem by forwarding its URL, title and
 * artwork, while album, artist and download state are fixed values.
 */
package centra.com.srigurugranthsahibji.live_kirtan

import com.devbrackets.android.playlistcore.api.PlaylistItem

class MediaItem(val sample: Samples.Sample, internal var isAudio: Boolean) : PlaylistItem {

    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    override val id: Long
        get() = 0

    // 1 = audio, 2 = video
    override val mediaType: Int
        get() = if (isAudio) 1 else 2

    override val mediaUrl: String
        get() = sample.mediaUrl

    /**
     * Thumbnail and artwork both return sample.artworkUrl, which may be null.
     */
    override val thumbnailUrl: String?
        get() = sample.artworkUrl

    override val artworkUrl: String?
        get() = sample.artworkUrl

    override val title: String
        get() = sample.title

    override val album: String
        get() = "Sri Guru Granth Sahib Ji"

    override val artist: String
        get() = ""

    /**
     * Items are always reported as not downloaded, with no local URI.
     */
    override val downloaded: Boolean
        get() = false

    override val downloadedMediaUri: String?
        get() = null
}
