/*
 * Holds one shared list of Sample entries, each pairing an index with a media URL plus defaulted
 * title, category and optional artwork.
 */
package centra.com.srigurugranthsahibji.live_kirtan

import java.util.ArrayList

object Samples {
    /**
     * The list starts empty and, being a var on a singleton, can be replaced by any caller.
     */
    var audio = ArrayList<Sample>()

    class Sample (val indexItem: Int, val title: String = "Sri Guru Granth Sahib Ji",
                  val mediaUrl: String,
                  val category: String = "Sri Guru Granth Sahib Ji",
                  val artworkUrl: String? = null
    ) {
        enum class Category {
            AUDIO
        }
    }

    private val audioImage = "https://ia902708.us.archive.org/3/items/count_monte_cristo_0711_librivox/Count_Monte_Cristo_1110.jpg?cnt=0"
}
