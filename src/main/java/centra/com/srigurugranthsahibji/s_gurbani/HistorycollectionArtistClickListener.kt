package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Intent
import android.view.View
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.RecyclerItemClickListener

class HistorycollectionArtistClickListener(internal var historycollection: Historycollection,private val likedArtistsTags: ArrayList<DisplayHelperGlide>) : RecyclerItemClickListener.OnItemClickListener {


    override fun onItemClick(view: View, position: Int) {

        // Without a connection, the artist page is not opened and its open time is not updated.
        if (AppConstants().checkConnection(historycollection)) {


            val intent = Intent(historycollection, LoadRagi::class.java)

            // Position indexes likedArtistsTags, so that list must stay in the same order as the
            // rows shown. LoadRagi swipes among all artists in name order, so it gets the artist's
            // place there, as collection passes it.
            intent.putExtra("currentPostionofArtistinLIst", historycollection.mainDb.artistPlace(likedArtistsTags[position].nid))
            intent.putExtra("nid", likedArtistsTags[position].nid)
            intent.putExtra("nameRagi", likedArtistsTags[position].title)
            intent.putExtra("imageRagiSikhnet", likedArtistsTags[position].image_filename)
            intent.putExtra("isArtistLiked", likedArtistsTags[position].IsLiked)

            historycollection.startActivity(intent)
            // The open time is updated after the launch request, keyed by nid as a string.
            historycollection.mainDb!!.updateTimeArtistOpened("" + likedArtistsTags[position].nid)
        } else {
            AppConstants().centralToast(historycollection, "Please connect to the internet.")
        }

    }

    override fun onLongItemClick(view: View, position: Int) {
    }
}
