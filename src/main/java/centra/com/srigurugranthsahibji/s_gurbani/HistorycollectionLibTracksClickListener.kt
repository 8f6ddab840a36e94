/*
 * Turns a tap on one of Historycollection's library-track rows into playback. When a connection is
 * present, it rebuilds the shared Samples.audio list from every entry of libTrackList, in list
 * order. It then opens AudioPlayerActivity_sg at the tapped position and records that track as
 * opened in mainDb. Without a connection it only shows a toast, and nothing else changes.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import java.util.LinkedList

class HistorycollectionLibTracksClickListener(internal var historycollection: Historycollection) : RecyclerItemClickListener.OnItemClickListener {


    override fun onItemClick(view: View, position: Int) {


        if (AppConstants().checkConnection(historycollection)) {

            val audioSamples = LinkedList<Samples.Sample>()

            // One Sample is built for each entry, so index i in Samples.audio is row i, and the
            // tapped position points at the same track in both lists.
            for (index in 0 until historycollection.libTrackList!!.size) {

                // The id is the list index, so the third row gets id 2.
                val id: Int = index
                val name = historycollection.libTrackList!![index].NODE_TITLE
                val link = historycollection.libTrackList!![index].AUDIO_PLAY_LINK
                var url = historycollection.mainDb!!.returnArtistImageName(historycollection.libTrackList!![index].ARTIST_NID)

                val sample = Samples.Sample(
                    id,
                    name,
                    link,
                    artworkUrl = url[0]
                )

                audioSamples.add(sample)
            }


            // The whole shared list is replaced, so the player sees only these tracks.
            Samples.audio = ArrayList(audioSamples)

            val intent = Intent(historycollection.context, AudioPlayerActivity_sg::class.java)
            intent.putExtra("EXTRA_INDEX", position)
            intent.putExtra("AUDIO_URL", historycollection.libTrackList!![position].AUDIO_PLAY_LINK)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The play is recorded before the player opens, keyed by the track's play link as a
            // string.
            historycollection.mainDb!!.updateTrackAudioOpened(historycollection.libTrackList!![position].AUDIO_PLAY_LINK.toString() + "")
            historycollection.startActivity(intent)

        } else {

            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }

    }

    override fun onLongItemClick(view: View, position: Int) {
    }
}
