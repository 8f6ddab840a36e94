/*
 * Lists the santhya audios stored in the local AppDatabase as coloured rows and plays the one that
 * is tapped. onCreate first hands off to santhyaSnapshot when the allSanthyaAddedd preference is
 * not yet true. It then sets up the toolbar and loads allSanthyaFiles into arrayList, which
 * becomes the RecyclerAdapter's own list. When a connection is present, a tap on a row resets the
 * shared playlist manager and refills Samples.audio from arrayList in the same order. It then
 * opens AudioPlayerActivity on the chosen sample; without a connection it shows noNetAlert.
 */
package centra.com.srigurugranthsahibji.santhya

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.BaseActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class SanthyaAudios : BaseActivity() {

    /**
     * The adapter is given this same list object, so a row's position indexes both the adapter and
     * the loop that fills Samples.audio.
     */
    var arrayList: ArrayList<SanthyaObject>? = null
    private var mRecyclerView: RecyclerView? = null
    var localDb: AppDatabase? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var adapter: RecyclerAdapter? = null
    private var glide: RequestManager? = null
    private var playlistManager: PlaylistManager? = null
    var au: ArrayList<String>? = null
    var TAG = "akj"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        } catch (e: Exception) {
        }

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_santhya_types)

        localDb = AppDatabase(applicationContext, "ApplicationNew.db", null, 11)

        val sp = sharedPreferences!!
        // Until the snapshot screen has stored every santhya file and set this flag, this screen
        // sends the user there. finish() only marks the activity to close, so the setup below
        // still runs on this pass.
        if (!sp.getBoolean("allSanthyaAddedd", false)) {
            startActivity(Intent(this, santhyaSnapshot::class.java))
            this.finish()
        }

        // Setting ActionBar
        val santhyaAudioToolbar = findViewById<Toolbar>(R.id.toolbar)
        santhyaAudioToolbar.setTitleTextColor(resources.getColor(R.color.black))

        // The !! requires the toolbar to already have an overflow icon; SRC_ATOP tints it black to
        // match the title.
        santhyaAudioToolbar.overflowIcon!!.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.black
            ), PorterDuff.Mode.SRC_ATOP
        )

        title = "Santhya Audios"

        setSupportActionBar(santhyaAudioToolbar)
        supportActionBar!!.setElevation(0f)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        arrayList = ArrayList()
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mLinearLayoutManager = LinearLayoutManager(this)
        mRecyclerView!!.layoutManager = mLinearLayoutManager
        glide = Glide.with(applicationContext)

        localDb!!.readableDatabase

        arrayList = localDb!!.allSanthyaFiles

        adapter = RecyclerAdapter(arrayList!!)
        // The list starts fully transparent, and alphaBy(1f) fades it from 0 up to full opacity.
        mRecyclerView!!.alpha = 0f
        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.animate().alphaBy(1f)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen with the slide_out exit animation; the call still
            // goes on to super afterwards.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.slide_out)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each SanthyaObject is bound to a santhya_item_audio row that shows its name on a random
     * background. Taps are handled in MyViewHolder, and the adapter's own onClick does nothing.
     */
    inner class RecyclerAdapter(var items: ArrayList<SanthyaObject>) :
        RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@SanthyaAudios)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")

            val view = inflater.inflate(R.layout.santhya_item_audio, parent, false)
            return MyViewHolder(view)
        }


        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val santhya = items[position]
            Log.e(TAG, "onBindViewHolder: postion: $position and data" + santhya.name)

            holder.type.text = santhya.name

            // A new colour is drawn on every bind, so a row can change colour when it scrolls back
            // into view.
            val color = returnRandomColor()
            holder.mainLayout.setBackgroundColor(color)

        }


        override fun getItemCount(): Int {
            return items.size
        }

        override fun onClick(v: View) {

        }


        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var type: TextView
            var mainLayout: LinearLayout


            init {

                type = itemView.findViewById<TextView>(R.id.type)
                mainLayout = itemView.findViewById<LinearLayout>(R.id.mainLayout)
                // Only mainLayout listens for taps, so the tappable area is that layout.
                mainLayout.setOnClickListener(this)

            }

            override fun onClick(view: View) {


                if (AppConstants().checkConnection(this@SanthyaAudios)) {

                    // Samples.audio is shared, so it is cleared first; otherwise rows from an
                    // earlier list would stay before these. The manager drops the old playlist.
                    App.Singleton.instance.playlistManager.reset()
                    Samples.audio.clear()

                    // Ids count up from 0 in arrayList order, so Samples.audio[i] is row i; the
                    // third row gets id 2.
                    var id = 0
                    for (obj in arrayList!!) {
                        // Each sample takes the row's name and its trimmed link, the AUDIO
                        // category, and the same fixed cover image.
                        Samples.audio.add(
                            Samples.Sample(
                                id++,
                                obj.name.toString(),
                                obj.link.toString().trim(),
                                Samples.Sample.Category.AUDIO.toString(),
                                "http://media.example/santhya/cover.jpg"
                            )
                        )
                    }


                    // Here intent is still the activity's own intent: an idGot extra on it wins,
                    // and otherwise the tapped row's position is used. An index outside
                    // Samples.audio would throw.
                    val idGot = intent.getIntExtra("idGot", position)
                    // AudioPlayerActivity.intent builds the launch intent for the chosen sample;
                    // this local name hides the activity's intent only from this line on.
                    val intent = AudioPlayerActivity.intent(this@SanthyaAudios, Samples.audio[idGot])
                    startActivity(intent)

                } else {
                    noNetAlert()
                }
            }
        }

    }

    companion object {


        /**
         * Picks one of the hex strings below at random and parses it with a leading #. Each entry
         * has six digits, so the result is a fully opaque colour.
         */
        fun returnRandomColor(): Int {

            var itemArray =
                arrayOf(
                    "0074D9",
                    "39CCCC",
                    "2ECC40",
                    "85144b",
                    "cc3399",
                    "ff3385",
                    "ff5c33",
                    "86b300",
                    "00cccc",
                    "751aff",
                    "b30000",
                    "0028ff",
                    "a773c3",
                    "fe5f55",
                    "8a00d4",
                    "d527b7",
                    "ffc46b",
                    "bdf2d5",
                    "7ad9f5",
                    "5d13e7",
                    "ff5d9e",
                    "87c0cd",
                    "226597",
                    "f3f9fb",
                    "113f67",
                    "048998",
                    "3bb4c1",
                    "e9e4e6",
                    "fff8cd",
                    "ffa0d2",
                    "ff78ae",
                    "f54291",
                    "8f1537",
                    "c7004c",
                    "ffaaaa",
                    "cdffeb",
                    "3a9679",
                    "e16262",
                    "11144c",
                    "7fe7cc",
                    "fcd307",
                    "1c1259",
                    "ee4266",
                    "49beb7",
                    "33313b",
                    "62374e",
                    "dfe38e"
                )
            // With 47 entries and Math.random() = 0.5, 0.5 * 47 = 23.5, which truncates to 23; every
            // entry is picked alike.
            val index = (Math.random() * itemArray.size).toInt()

            return Color.parseColor("#" + itemArray[index])
        }
    }

}
