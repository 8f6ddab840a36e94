/*
 * Does the same job as the library-track listener, but reads tracksList. When a connection is
 * present, each tap copies every track of tracksList, in order, into the shared Samples.audio
 * list. It then opens AudioPlayerActivity_sg at the tapped index with that track's link, and marks
 * the track as opened in mainDb. Without a connection, a toast is shown and the shared list is
 * left as it was.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import java.util.LinkedList

class HistorycollectionTracksClickListener(internal var historycollection: Historycollection) : RecyclerItemClickListener.OnItemClickListener {


    override fun onItemClick(view: View, position: Int) {


        if (AppConstants().checkConnection(historycollection)) {

            val audioSamples = LinkedList<Samples.Sample>()

            // The loop covers the whole list, not just the tapped row, so the player can move on
            // to other tracks; it keeps list order so that position still matches.
            for (index in 0 until historycollection.tracksList!!.size) {

                // Sample ids run 0, 1, 2 in row order.
                val id: Int = index
                val name = historycollection.tracksList!![index].NODE_TITLE
                val link = historycollection.tracksList!![index].AUDIO_PLAY_LINK
                var url = historycollection.mainDb!!.returnArtistImageName(historycollection.tracksList!![index].ARTIST_NID)

                // The artwork is the first element of what returnArtistImageName gives for that
                // track's artist.
                val sample = Samples.Sample(
                    id,
                    name,
                    link,
                    artworkUrl = url[0]
                )

                audioSamples.add(sample)
            }


            // Samples.audio is a shared list; assigning a new ArrayList drops whatever an earlier
            // screen put there.
            Samples.audio = ArrayList(audioSamples)

            val intent = Intent(historycollection.context, AudioPlayerActivity_sg::class.java)
            intent.putExtra("EXTRA_INDEX", position)
            intent.putExtra("AUDIO_URL", historycollection.tracksList!![position].AUDIO_PLAY_LINK)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            // The record is keyed by the play link, turned into a string.
            historycollection.mainDb!!.updateTrackAudioOpened(historycollection.tracksList!![position].AUDIO_PLAY_LINK.toString() + "")
            historycollection.startActivity(intent)

        } else {

            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }

    }

    override fun onLongItemClick(view: View, position: Int) {
    }
}
