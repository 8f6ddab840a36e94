/*
 * Shows a listening-history screen: recently opened artists, recently played tracks, library
 * tracks, liked artists and tags, and a row of "ultimate" shabads, all read from the local
 * AppDatabase. onCreate builds the database object and the ultimate-shabad row. Each onResume may
 * register the light sensor and open an artist whose id is waiting in the shared preferences. It
 * then runs uiTask, which waits 500 ms and rebuilds every list on the main thread. Two Firebase
 * reads feed local state: key/value pairs under "svaLakh" are copied into the shared preferences,
 * and the "UltimateShabads" audios are inserted into the database once, guarded by the
 * SAVEDuLTIMATES flag. Track and shabad clicks fill the static Samples.audio list before
 * AudioPlayerActivity_sg starts, and light readings switch the colours between a day and a night
 * theme.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.kaopiz.kprogresshud.KProgressHUD

import ir.beigirad.zigzagview.ZigzagView

import java.util.Arrays
import java.util.Collections
import java.util.LinkedList

import org.json.JSONArray
import org.json.JSONObject

import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject

class Historycollection : AppCompatActivity() {


    /**
     * Built fresh by blurRotate on every uiTask progress update and attached to the blur view by
     * playerHideVisi; it stays null until the first update runs.
     */
    var roundAnimation: Animation? = null
    lateinit var hud: KProgressHUD
    lateinit var recyclerView: RecyclerView
    lateinit var recycler_library_tracks: RecyclerView
    lateinit var recycler_artists_tags: RecyclerView
    lateinit var recycler_ultimate: RecyclerView
    private var playlistManager: PlaylistManager? = null
    lateinit var recycler_tracks: RecyclerView
    lateinit var titleArtistsTags: TextView
    lateinit var titleArtists: TextView
    lateinit var titlePlayed: TextView
    lateinit var titleLibrary: TextView
    lateinit var playing: TextView
    lateinit var godFrame: FrameLayout
    lateinit var isPlayingDummy: LinearLayout
    lateinit var under_one: ImageView
    lateinit var under_two: ImageView
    lateinit var under_three: ImageView
    lateinit var libraryLayout: LinearLayout
    lateinit var settingsIcon: ImageView
    lateinit var isPlayingLayout: ZigzagView
    lateinit var liked_artists_tagsBlock: LinearLayout
    lateinit var tracksLastPlayedLayout: LinearLayout
    lateinit var blur: ImageView
    lateinit var appTitle: TextView
    lateinit var ultimateLayout: LinearLayout
    lateinit var searchedLastLayout: LinearLayout
    /**
     * Set only by lightSensorListener. It is passed by value to each adapter when that adapter is
     * created, so a later change reaches only adapters built afterwards.
     */
    var isNight: Boolean = false
    lateinit var ultimateQuery: Query
    val NO_IMAGE_URL = "https://cdn.example/no_image.jpg"
    var noimgNids: Array<String> = arrayOf("46370", "38735", "32339", "12881", "62876", "3282", "3299", "15342", "8709", "14401",
            "26779", "47863", "50746", "83478", "55087", "49258", "61633", "51736", "12026", "13241", "61099",
            "43666", "5528", "13237", "13212", "8423", "2960", "38611", "38577", "37876", "38029", "38035", "7854",
            "4943", "39895", "13096", "16516", "41784", "7881", "9049", "9200", "36733", "44952", "19085", "61929",
            "38637", "24367", "36775", "26832", "44597", "15532", "15265", "44927", "36680", "36670", "8061",
            "8072", "45717", "13402", "13563", "61823", "2742")
    lateinit var mainDb: AppDatabase
    /**
     * Fixed-size list view over noimgNids, filled in onCreate and handed to every artist adapter.
     */
    var nodeIdNoimage: List<String> = ArrayList()
    lateinit var firebaseDatabase: FirebaseDatabase
    lateinit var mDatabase: DatabaseReference
    /**
     * Handle to the live "svaLakh" listener, kept so that printData and onDestroy can unregister
     * it.
     */
    var svaLakhListener: ValueEventListener? = null
    lateinit var context: Context
    var x: Int = 0
    lateinit var progressDialog: ProgressDialog
    lateinit var progressDialogFirst: ProgressDialog
    lateinit var mySensorManager: SensorManager
    /**
     * Filled by readUltimateSnapshot with the entries from a single fetch; snapshot replaces it
     * before each fetch.
     */
    lateinit var ultimateShabads: ArrayList<Ultimate?>
    /**
     * What the ultimate row shows, always reloaded from the database by loadUlFromLocal rather
     * than taken straight from Firebase.
     */
    private lateinit var ultimateList: MutableList<UltimateAudioObject>
    lateinit var listAll: Button
    private var ultimateAdapter: UltimateAdapter? = null
    var punjabiFont: Typeface? = null
    lateinit var radioList: ArrayList<Datas?>
    private var adapter: LastArtistsAdapter? = null
    private var adapterPlaylist: PlaylistAdapter? = null
    /**
     * The list behind the recently opened artists row; its click handler reads this field at click
     * time, so it indexes whatever list fetchNotify assigned last.
     */
    private var albumList: MutableList<DisplayHelperGlide>? = null
    /**
     * Scratch list for the filtered artists; once fetchNotify finds any, albumList points at this
     * same object.
     */
    var albumList2: MutableList<DisplayHelperGlide> = ArrayList()
    /**
     * Replaced with fresh database lists on every uiTask update.
     */
    var tracksList: MutableList<AudioHelper>? = null
    var libTrackList: MutableList<AudioHelper>? = null
    private var trackListAdapter: TrackListAdapter? = null
    private var trackLibAdapter: TrackLibAdapter? = null

    companion object {
        private val TAG = "Collection"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.history_collection)
        // Shared player manager from the App singleton; userClicked and playerHideVisi fetch it
        // again before reading its state.
        playlistManager = App.Singleton.getInstance().playlistManager
        ButterKnife.bind(this)
        // Tapping the "Playing" banner opens the player.
        isPlayingLayout.setOnClickListener { userClicked() }
        // Must be assigned before viewUltimate runs, because viewUltimate sets this button's label
        // and click handler.
        listAll= findViewById(R.id.listAll)
        context = this
        // Arrays.asList wraps the array in a fixed-size list, so nothing can be added to or
        // removed from nodeIdNoimage.
        nodeIdNoimage = Arrays.asList(*noimgNids)
        punjabiFont = Typeface.createFromAsset(assets, "fonts/dukandar.ttf")
        // Created before viewUltimate, because loadUlFromLocal reads the shabads from this
        // database.
        mainDb = AppDatabase(context, "ApplicationNew.db", null, 11)
        albumList = ArrayList()
        Log.e(TAG, "onCreate: sd today date is : " + returnNameDate())
        // Shows cached shabads at once when the SAVEDuLTIMATES flag is set; otherwise it leaves a
        // "Load" button.
        viewUltimate()


    }

    private fun playerAudio1(rc: RecyclerView, listM: List<AudioHelper?>) {

        rc.addOnItemTouchListener(
                RecyclerItemClickListener(
                        this,
                        rc,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                if (AppConstants().checkConnection(this@Historycollection)) {
                                    val list: MutableList<Samples.Sample> = LinkedList()
                                    for (i in 0 until listM.size) {
                                        list.add(
                                                Samples.Sample(i,
                                                        listM[position]!!.getNODE_TITLE(),
                                                        listM[position]!!.getAUDIO_PLAY_LINK(),
                                                        artworkUrl = mainDb.returnArtistImageName(listM[i]!!.getARTIST_NID())[0])
                                        )
                                    }
                                    Samples.audio = ArrayList(list)
                                    val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                                    intent.putExtra("EXTRA_INDEX", position)
                                    intent.putExtra("AUDIO_URL", listM[position]!!.getAUDIO_PLAY_LINK())
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    mainDb.updateTrackAudioOpened(listM[position]!!.getAUDIO_PLAY_LINK() + "")
                                    startActivity(intent)
                                } else {
                                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                                }

                            }


                            override fun onLongItemClick(view: View, position: Int) {
                            }
                        }
                )
        )
    }


    /**
     * Maps each RecyclerView to the click listener that listenOnce attached to it last.
     */
    private val touchListeners = HashMap<RecyclerView, RecyclerView.OnItemTouchListener>()

    /** Lists are rebuilt on every resume: each keeps only its latest click listener. */
    private fun listenOnce(list: RecyclerView, listener: RecyclerView.OnItemTouchListener) {
        // HashMap.put returns the listener stored before, and that one is detached. After a second
        // resume, each list therefore holds one click listener, not two.
        touchListeners.put(list, listener)?.let { list.removeOnItemTouchListener(it) }
        list.addOnItemTouchListener(listener)
    }

    fun collection(view: View) {
        startActivity(Intent(this, collection::class.java))
    }

    fun collection2(view: View) {
        startActivity(Intent(this, Kcollection::class.java))
    }

    fun openSettings(view: View) {
        Toast.makeText(context, "Change dark mode", Toast.LENGTH_SHORT).show()
    }

    fun adi(view: View) {

    }

    fun tags(view: View) {
        startActivity(Intent(this, collectionTag2::class.java))
    }

    private fun fetchNotify() {
        // Fetches artists from the database and orders them newest-opened first before filtering.
        albumList = mainDb.getNids(false)
        sortList(albumList!!)
        // albumList was reassigned on the line above, so clearing albumList2 cannot empty the list
        // just fetched, even though albumList pointed at albumList2 after the previous call.
        albumList2.clear()

        // Keep only artists that have been opened at least once
        for (i in albumList!!.indices) {
            // An artist whose trimmed last-opened time is "0" is skipped. For example, times
            // "1700", "0" and " 0 " keep only the first artist.
            if (albumList!![i].getLastOpenedTime().trim { it <= ' ' } != "0") {
                albumList2.add(albumList!![i])
            }
        }

        // With no opened artists the row is hidden, and albumList stays the full sorted list that
        // the hidden adapter below is given.
        if (albumList2.size == 0) {
            searchedLastLayout.visibility = View.GONE

        } else {
            // From here on, albumList and albumList2 are the same object.
            albumList = albumList2
            searchedLastLayout.visibility = View.VISIBLE
        }

        adapter = LastArtistsAdapter(context, albumList, nodeIdNoimage, isNight, mainDb, "searchedLastArtists", recyclerView)
        adapterPlaylist = PlaylistAdapter(context, albumList, nodeIdNoimage)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // listenOnce replaces any listener left from an earlier resume, so one tap starts LoadRagi
        // once.
        listenOnce(recyclerView,
                RecyclerItemClickListener(
                        context,
                        recyclerView,
                        object : RecyclerItemClickListener.OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                if (AppConstants().checkConnection(this@Historycollection)) {
                                    val intent = Intent(this@Historycollection, LoadRagi::class.java)
                                    // LoadRagi swipes among all artists in name order, so it
                                    // gets the artist's place there, as collection passes it.
                                    intent.putExtra("currentPostionofArtistinLIst", mainDb.artistPlace(albumList!![position].nid))
                                    intent.putExtra("nid", albumList!![position].nid)
                                    intent.putExtra("nameRagi", albumList!![position].title)
                                    intent.putExtra("imageRagiSikhnet", albumList!![position].getImage_filename())
                                    intent.putExtra("isArtistLiked", albumList!![position].isLiked)
                                    Log.e(TAG, "onItemClick: sending nid,nameiage: " + albumList!![position].nid +
                                            "\t" + albumList!![position].title)
                                    startActivity(intent)
                                    // Runs after startActivity. The new open time moves this
                                    // artist to the front on the next fetchNotify.
                                    mainDb.updateTimeArtistOpened(albumList!![position].nid + "")
                                } else {
                                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                                }
                            }


                            override fun onLongItemClick(view: View, position: Int) {
                            }
                        }
                )
        )


    }

    private fun sortList(albumList: List<DisplayHelperGlide>) {
        // Orders the list in place, newest LastOpenedTime first. For example, "300", "0" and "120"
        // become 300, 120, 0. Each time must parse as a Long, and a value with spaces or letters
        // throws NumberFormatException.
        Collections.sort(albumList) { glide, glide1 ->
            if (glide.getLastOpenedTime().toLong() > glide1.getLastOpenedTime().toLong()) {
                -1
            } else if (glide.getLastOpenedTime().toLong() < glide1.getLastOpenedTime().toLong()) {
                1
            } else 0
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen with the same slide-out transition as back, and the item
        // is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Closes the screen directly with the slide-out transition, without calling super.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    override fun onDestroy() {
        // Unregisters the svaLakh listener, if printData registered one, through mDatabase, the
        // reference stored last.
        svaLakhListener?.let { mDatabase.removeEventListener(it) }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        // Resets the "artist" preference to an empty string each time the screen stops.
        App.Singleton.getEditor()!!.putString("artist", "").commit()
    }

    fun printData() {
        Log.e(TAG, "printData: ")
        // Turns the light-sensor preference on. onResume checks it only when it runs, so the
        // sensor is registered from the next resume on.
        App.Singleton.getEditor()!!.putBoolean("isLighSensorON", true).apply()
        App.Singleton.getEditor()!!.putBoolean("ISshakingON", false).apply()
        progressDialogFirst = ProgressDialog(this)
        progressDialogFirst.setTitle("Connecting to server...")
        progressDialogFirst.setCancelable(false)
        // Non-cancelable, so the screen stays blocked until readSvaLakhSnapshot dismisses the
        // dialog.
        progressDialogFirst.show()
        try {
            radioList = ArrayList()
            firebaseDatabase = FirebaseDatabase.getInstance()
            // addValueEventListener stays registered, so onDataChange runs again on every change
            // under "svaLakh" and rewrites the preferences each time. A later resume replaces the
            // earlier listener, and onDestroy removes it.
            svaLakhListener?.let { mDatabase.removeEventListener(it) }
            // Every direct child of "svaLakh" is read as one Datas key/value pair.
            mDatabase = firebaseDatabase.reference.child("svaLakh")
            svaLakhListener = mDatabase.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    readSvaLakhSnapshot(dataSnapshot)
                }

                override fun onCancelled(databaseError: DatabaseError) {}
            })
        } catch (e: Exception) {
            Log.e(TAG, "printData: $e")
        }
    }

    private fun readSvaLakhSnapshot(dataSnapshot: DataSnapshot) {
        try {
            // The listener fires again on each remote change, so the list is emptied first to
            // avoid piling up pairs from earlier snapshots.
            radioList.clear()
            for (snapshot in dataSnapshot.children) {
                // A child that deserializes to null makes the next line throw; the catch below
                // only logs it, ending the loop there.
                val action = snapshot.getValue(Datas::class.java)
                radioList.add(action)
                Log.e(TAG, "onDataChange: saved to db:" + action!!.getKey() + " " + action.getValue())
            }
            // Store every received key/value pair in the shared preferences
            for (i in radioList.indices) {
                Log.e(TAG, "readSvaLakhSnapshot: listitem: " + radioList[i]!!.getKey().toString() + "\t " + radioList[i]!!.getValue())
                // Each pair is written under its own key with a synchronous commit. A key that
                // repeats ends with the last value read.
                App.Singleton.getEditor()!!.putString(radioList[i]!!.getKey(), radioList[i]!!.getValue())
                App.Singleton.getEditor()!!.commit()
            }

            // Reached only when every child was read without an exception.
            progressDialogFirst.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "readSvaLakhSnapshot: exception : $e")
        }
    }


    private fun skySet() {
        // Day theme: black titles, sky gradient background and sky-coloured icons.
        appTitle.setTextColor(resources.getColor(R.color.black))
        titleArtistsTags.setTextColor(resources.getColor(R.color.black))
        titleArtists.setTextColor(resources.getColor(R.color.black))
        titlePlayed.setTextColor(resources.getColor(R.color.black))
        titleLibrary.setTextColor(resources.getColor(R.color.black))
        godFrame.background = ContextCompat.getDrawable(context, R.drawable.grads_sky)
        settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), android.graphics.PorterDuff.Mode.SRC_IN)
        settingsIcon.background = ContextCompat.getDrawable(context, R.drawable.round_borders_button_black_short)
        under_one.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), android.graphics.PorterDuff.Mode.SRC_IN)
        under_two.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), android.graphics.PorterDuff.Mode.SRC_IN)
        under_three.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorSky), android.graphics.PorterDuff.Mode.SRC_IN)
        // Unregistering after the first reading means the theme is chosen once per resume, not on
        // every light change.
        mySensorManager.unregisterListener(lightSensorListener)
    }

    private fun nightSet() {
        // Night theme: the same views as skySet, with white titles and icons and the night
        // gradient.
        appTitle.setTextColor(resources.getColor(R.color.white))
        titleArtists.setTextColor(resources.getColor(R.color.white))
        titlePlayed.setTextColor(resources.getColor(R.color.white))
        titleLibrary.setTextColor(resources.getColor(R.color.white))
        titleArtistsTags.setTextColor(resources.getColor(R.color.white))
        godFrame.background = ContextCompat.getDrawable(context, R.drawable.grads_night)
        settingsIcon.setColorFilter(ContextCompat.getColor(context, R.color.searchIconColorNight), android.graphics.PorterDuff.Mode.SRC_IN)
        settingsIcon.background = ContextCompat.getDrawable(context, R.drawable.round_borders_button_white_short)
        under_one.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
        under_two.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)
        under_three.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN)

        mySensorManager.unregisterListener(lightSensorListener)
    }

    override fun onResume() {
        super.onResume()
        if (App.Singleton.getSharedPreferences()!!.getBoolean("isLighSensorON", false)) {
            // The sensor manager is fetched only when the preference is on; skySet and nightSet
            // use it, and they run only from readings of the listener registered here.
            mySensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
            try {
                val mySensor = mySensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
                if (mySensor != null) {
                    Log.e(TAG, "onCreate: sensor available")
                    mySensorManager.registerListener(lightSensorListener,
                            mySensor,
                            SensorManager.SENSOR_DELAY_NORMAL)
                } else {
                    Log.e(TAG, "onCreate: sensor not available")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onResume: error due to : $e")
            }

        } else {
            Log.e(TAG, "onResume: light sensor if off")
        }

        Log.e(TAG, "onResume: onresume is called.")
        // Shown on every resume and dismissed by uiTask.onPostExecute about 500 ms later, or
        // earlier by the notification branch below.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
        hud.show()
        try {
            // An artist id stored by a notification opens that artist directly
            if (App.Singleton.getSharedPreferences()!!.getString("ragiNodeId", null) != null) {
                val ragiNId = App.Singleton.getSharedPreferences()!!.getString("ragiNodeId", "not found")
                // The returned array holds the image name at index 0 and the artist name at index
                // 1.
                val encodedImageName = mainDb.returnArtistImageName(ragiNId)
                val ragi_name = encodedImageName[1]
                val ragi_image = encodedImageName[0]
                if (AppConstants().checkConnection(this)) {
                    val intent = Intent(this, LoadRagi::class.java)
                    // Always sends position 0, whereas the recently opened row sends
                    // mainDb.artistPlace for the artist.
                    intent.putExtra("currentPostionofArtistinLIst", 0)
                    intent.putExtra("nid", ragiNId)
                    intent.putExtra("nameRagi", ragi_name)
                    intent.putExtra("imageRagiSikhnet", ragi_image)
                    val artistLiked = mainDb.isArtistLiked(ragiNId)
                    Log.e(TAG, "onResume: is artist liked hai: $artistLiked")
                    intent.putExtra("isArtistLiked", artistLiked)

                    mainDb.updateTimeArtistOpened(ragiNId)
                    // The stored id is cleared only on the connected path, so while offline it
                    // stays and is tried again on the next resume.
                    App.Singleton.getEditor()!!.putString("ragiNodeId", null)
                    App.Singleton.getEditor()!!.apply()
                    hud.dismiss()
                    startActivity(intent)
                } else {
                    AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                }
            } else {
                Log.e(TAG, "onResume: khali hai not a notification data")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onResume: error due to : $e")
        }

        // Each resume starts a new task that rebuilds every list; the task itself dismisses the
        // HUD.
        uiTask().execute()

    }

    fun userClicked() {
        val playlistManager = App.Singleton.getInstance().playlistManager
        this.playlistManager = playlistManager
        // Opens the player only while something is playing; in any other state a tap on the banner
        // does nothing.
        if (this.playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            val intent = Intent(this, AudioPlayerActivity_sg::class.java)
            // Index 0 with the current item's title, media URL and artwork, so the player shows
            // what is already playing.
            intent.putExtra("EXTRA_INDEX", 0)
            intent.putExtra("TITLE_OF_SHABAD", (this.playlistManager!!.currentItem as MediaItem).title)
            intent.putExtra("AUDIO_URL", (this.playlistManager!!.currentItem as MediaItem).mediaUrl)
            intent.putExtra("URL", (this.playlistManager!!.currentItem as MediaItem).artworkUrl)

            startActivity(intent)
        }
        Log.e(TAG, "userClicked: called.")
    }

    /**
     * Delays the list building by about 500 ms off the main thread, then does all view work in
     * onProgressUpdate, which runs on the main thread.
     */
    inner class uiTask : AsyncTask<Void, Void, Void>() {

        protected override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun doInBackground(vararg params: Void): Void? {
            try {
                // If the sleep is interrupted, publishProgress is skipped and no list is rebuilt,
                // but onPostExecute still dismisses the HUD.
                Thread.sleep(500)
                publishProgress()

            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Dismisses the HUD shown in onResume, once the progress update has been queued.
            hud.dismiss()
        }

        override fun onProgressUpdate(vararg values: Void) {
            super.onProgressUpdate(*values)
            // blurRotate must come first, because playerHideVisi attaches roundAnimation to the
            // blur view, and the field would be null on the first pass.
            blurRotate()
            playerHideVisi()
            // Unless the isArtistAdded preference is true, the svaLakh values are fetched from
            // Firebase when online; only when it is true is the recently opened artists row built
            // from the database.
            if (App.Singleton.getSharedPreferences()!!.getBoolean("isArtistAdded", false) == false) {
                if (AppConstants().checkConnection(context)) {
                    printData()
                } else {
                    AppConstants().centralToast(context, "Please connect to the internet.")
                }
            } else {
                fetchNotify()
            }

            // Clearing empties the list the old adapter still holds. If the new list is empty,
            // that adapter keeps an empty list inside a hidden layout.
            if (tracksList != null) {
                tracksList!!.clear()
            }
            tracksList = mainDb.allTracks

            // The row shows only when at least one track is stored, sorted newest played first.
            if (tracksList!!.size > 0) {
                tracksLastPlayedLayout.visibility = View.VISIBLE
                sortTracks(tracksList!!)
                trackListAdapter = TrackListAdapter(context, tracksList, mainDb, isNight, recycler_tracks)
                recycler_tracks.layoutManager = LinearLayoutManager(this@Historycollection.context, LinearLayoutManager.HORIZONTAL, false)
                recycler_tracks.adapter = trackListAdapter
                // The listener fills Samples.audio with the whole list before the player opens.
                listenOnce(recycler_tracks, RecyclerItemClickListener(this@Historycollection, recycler_tracks, HistorycollectionTracksClickListener(this@Historycollection)))
            } else {
                tracksLastPlayedLayout.visibility = View.GONE
            }




                if (libTrackList != null) {
                    libTrackList!!.clear()
                }
                // Same rebuild as the played tracks, for the library tracks, with their own
                // adapter and click listener.
                libTrackList = mainDb.libraryTracks

                if (libTrackList!!.size > 0) {
                    libraryLayout.visibility = View.VISIBLE
                    sortTracks(libTrackList!!)
                    trackLibAdapter = TrackLibAdapter(context, libTrackList, mainDb, isNight, recycler_library_tracks)
                    recycler_library_tracks.layoutManager = LinearLayoutManager(this@Historycollection.context, LinearLayoutManager.HORIZONTAL, false)
                    recycler_library_tracks.adapter = trackLibAdapter
                    listenOnce(recycler_library_tracks, RecyclerItemClickListener(this@Historycollection, recycler_library_tracks, HistorycollectionLibTracksClickListener(this@Historycollection)))
                } else {
                    libraryLayout.visibility = View.GONE
                }

                // Liked artists and tags, sorted newest-opened first by sortList, so each time
                // must parse as a Long.
                val likedArtists_tagsList = mainDb.likedArtists_Tags
                for (i in likedArtists_tagsList.indices) {
                    Log.e(TAG, "onResume: like wale: " + likedArtists_tagsList[i].title)
                }
                sortList(likedArtists_tagsList)
                if (likedArtists_tagsList.size > 0) {
                    liked_artists_tagsBlock.visibility = View.VISIBLE
                    adapter = LastArtistsAdapter(context, likedArtists_tagsList, nodeIdNoimage, isNight, mainDb, "lastArtists", recycler_artists_tags)
                    adapterPlaylist = PlaylistAdapter(context, likedArtists_tagsList, nodeIdNoimage)
                    recycler_artists_tags.layoutManager = LinearLayoutManager(this@Historycollection.context, LinearLayoutManager.HORIZONTAL, false)
                    recycler_artists_tags.adapter = adapter

                    // The click listener receives this list so it can index the item that was
                    // tapped.
                    listenOnce(recycler_artists_tags, RecyclerItemClickListener(this@Historycollection, recycler_artists_tags, HistorycollectionArtistClickListener(this@Historycollection, likedArtists_tagsList)))
                } else {
                    liked_artists_tagsBlock.visibility = View.GONE
                }
            }


    }

    /**
     * Sorts in place, newest first by LAST_PLAYED_TIME, and tracks with no time last. For example,
     * "50", null and "20" order as 50, 20, null.
     */
    fun sortTracks(albumList: List<AudioHelper?>) {
        // Elements are dereferenced with !!, so a null element throws, while a null time only
        // moves its track to the end.
        Collections.sort(albumList) { glide, glide1 ->
            var flag = 0
            flag = if (glide!!.getLAST_PLAYED_TIME() != null && glide1!!.getLAST_PLAYED_TIME() != null) {
                if (glide.getLAST_PLAYED_TIME().toLong() > glide1.getLAST_PLAYED_TIME().toLong()) {
                    -1
                } else if (glide.getLAST_PLAYED_TIME().toLong() < glide1.getLAST_PLAYED_TIME().toLong()) {
                    1
                } else {
                    0
                }
            } else {
                // Reached when at least one time is null: both null compare equal, and otherwise
                // the track with a time goes first.
                if (glide.getLAST_PLAYED_TIME() == null) (if (glide1!!.getLAST_PLAYED_TIME() == null) 0 else 1) else -1
            }
            flag
        }
    }

    fun checkShortcuts() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val shortcutManager = getSystemService(ShortcutManager::class.java)
                if (shortcutManager.dynamicShortcuts.size == 0) {
                    shortcutManager.pinnedShortcuts.size
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error due to : $e", Toast.LENGTH_SHORT).show()
        }
    }


    private fun playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.")
        try {
            playlistManager = App.Singleton.getInstance().playlistManager
            // Any exception here, such as the current item not being a MediaItem, is shown in a
            // toast and logged instead of crashing the update.
            if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                isPlayingLayout.visibility = View.VISIBLE
                // Gives the blur view the four-turn rotation built by blurRotate.
                blur.animation = roundAnimation
                playing.text = Html.fromHtml("<b>Playing: </b><i> " + (playlistManager!!.currentItem as MediaItem).title)
                isPlayingDummy.visibility = View.VISIBLE
                try {
                    YoYo.with(Techniques.Bounce)
                            .duration(1000)
                            .playOn(playing)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // INVISIBLE, not GONE, so the banner keeps its space in the layout; isPlayingDummy
                // is never hidden in this code.
                isPlayingLayout.visibility = View.INVISIBLE

            }
        } catch (e: Exception) {
            e.printStackTrace()

            Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show()
            Log.e(TAG, "playerHideVisi: error due to : " + e)
        }

    }

    private fun blurRotate() {
        // Four full turns (1440 degrees) around the view centre in 21000 ms, one turn every 5250
        // ms, restarting without end.
        roundAnimation = RotateAnimation(0f, 1440f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        roundAnimation!!.interpolator = LinearInterpolator()
        roundAnimation!!.duration = 21000
        roundAnimation!!.isFillEnabled = true
        roundAnimation!!.fillAfter = true
        roundAnimation!!.repeatCount = Animation.INFINITE
        roundAnimation!!.repeatMode = Animation.RESTART
    }

    fun snapshot() {
        // ultimateShabads is recreated on each call, so readUltimateSnapshot appends only the entries
        // from this fetch.
        ultimateShabads = ArrayList()
        firebaseDatabase = FirebaseDatabase.getInstance()
        // This points mDatabase at the database root, replacing the "svaLakh" reference that
        // printData stored.
        mDatabase = firebaseDatabase.reference
        try {
            progressDialog = ProgressDialog(this)
            // Cancelable, unlike the svaLakh dialog. readUltimateSnapshot dismisses it after the
            // rows are saved.
            progressDialog.setCancelable(true)
            progressDialog.setMessage("Getting...")
            progressDialog.show()

        } catch (TP: Exception) {
            try {
                TP.printStackTrace()

            } catch (e: Exception) {
                Log.e(TAG, "printData: exception due to : $e")
                return
            }

        }

        try {
            // Each child under SvaLakhItems/UltimateShabads/audios becomes one Ultimate entry.
            ultimateQuery = mDatabase.child("SvaLakhItems").child("UltimateShabads").child("audios")
            // A single read: later remote changes do not trigger it again, so new shabads arrive
            // only when snapshot runs again.
            ultimateQuery.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    readUltimateSnapshot(dataSnapshot)
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "printData: exception due to : $e")
        }

    }

    private fun readUltimateSnapshot(dataSnapshot: DataSnapshot) {
        try {
            for (snapshot in dataSnapshot.children) {
                val action = snapshot.getValue(Ultimate::class.java)
                // Appends to the list that snapshot just created.
                ultimateShabads!!.add(action)
            }
            ultimateList = ArrayList()
            val jsonAlbums = JSONObject()
            val jsonArray = JSONArray()
            // Save each downloaded shabad into the local database
            for (i in ultimateShabads!!.indices) {
                val shabadJson = JSONObject()
                shabadJson.put("title", ultimateShabads!![i]!!.title + "")
                shabadJson.put("photo", ultimateShabads!![i]!!.photo + "")
                shabadJson.put("link", ultimateShabads!![i]!!.link + "")
                jsonArray.put(shabadJson)
                val ultimateAudioObject = UltimateAudioObject()
                ultimateAudioObject.setUL_TITLE(ultimateShabads!![i]!!.title)
                ultimateAudioObject.setUL_PHOTO(ultimateShabads!![i]!!.photo)
                ultimateAudioObject.setUL_LINK(ultimateShabads!![i]!!.link)
                // New rows start unliked with a last-opened time of 0.0.
                ultimateAudioObject.setUL_IS_LIKED("no")
                ultimateAudioObject.setUL_LAST_OPENED_TIME(0.0)
                // Every fetched entry is inserted, so running the load again passes the same
                // entries to insertUltimateShabad a second time.
                mainDb.insertUltimateShabad(ultimateAudioObject)
                Log.e(TAG, "readUltimateSnapshot: ul: $ultimateAudioObject")

            }
            // The row is filled from the database, not from this snapshot, so it shows every
            // stored shabad.
            loadUlFromLocal()
            // Changing the label changes what the button does: the next tap opens ViewAllUltimate
            // instead of fetching.
            listAll.text= "View all"
            // Tells viewUltimate on later launches to load from the database without fetching.
            App.Singleton.getEditor()!!.putBoolean("SAVEDuLTIMATES", true).apply()
            progressDialog.dismiss()
        } catch (e: Exception) {
            Log.e(TAG, "readUltimateSnapshot: exception : $e")
        }

    }

    private fun loadUlFromLocal() {
        ultimateList = ArrayList()
        // The empty list made on the line above is replaced at once by the database result.
        ultimateList = mainDb.ultimateShabads
        // The layout is only ever made visible here, never hidden.
        if (ultimateList.size > 0) {

            ultimateLayout.visibility = View.VISIBLE
        }
        updateUltimateAdapter()
    }

    private fun updateUltimateAdapter() {
        // With stored shabads, builds the horizontal row and its tap handler.
        if (ultimateList.size > 0) {
            recycler_ultimate.visibility = View.VISIBLE
            ultimateAdapter = UltimateAdapter(context, ultimateList, mainDb, isNight, recycler_ultimate)
            recycler_ultimate.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recycler_ultimate.adapter = ultimateAdapter
            listenOnce(recycler_ultimate,
                    RecyclerItemClickListener(
                            this,
                            recycler_ultimate,
                            object : RecyclerItemClickListener.OnItemClickListener {
                                override fun onItemClick(view: View, position: Int) {
                                    if (AppConstants().checkConnection(this@Historycollection)) {
                                        // The whole row, not just the tapped item, becomes the
                                        // player queue: each entry becomes a Sample with its
                                        // index, title, link and photo.
                                        val list: MutableList<Samples.Sample> = LinkedList()
                                        for (i in ultimateList.indices) {
                                            list.add(
                                                    Samples.Sample(i,
                                                            ultimateList[i].getUL_TITLE(),
                                                            ultimateList[i].getUL_LINK(),
                                                            artworkUrl = ultimateList[i].getUL_PHOTO())
                                            )
                                        }
                                        // Samples.audio is a shared static list, so it must be set
                                        // before the player starts; the tapped position picks the
                                        // starting item.
                                        Samples.audio = ArrayList(list)
                                        val intent = Intent(context, AudioPlayerActivity_sg::class.java)
                                        intent.putExtra("EXTRA_INDEX", position)
                                        intent.putExtra("AUDIO_URL", ultimateList[position].getUL_LINK())
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                        startActivity(intent)
                                    } else {
                                        AppConstants().centralToast(this@Historycollection, "Please connect to the internet.")
                                    }
                                }


                                override fun onLongItemClick(view: View, position: Int) {
                                }
                            }
                    )
            )
        } else {

            libraryLayout.visibility = View.GONE

        }

    }

    fun viewUltimate() {
        // The flag is unset until a fetch finishes, so a fresh install shows "Load".
        if (!App.Singleton.getSharedPreferences()!!.getBoolean("SAVEDuLTIMATES", false)) {
            listAll.text= "Load"
        } else {
            listAll.text = "View all"
            loadUlFromLocal()
        }
        // "Load" downloads the shabads, otherwise the full list is opened
        listAll.setOnClickListener {
            // The button's text is its state: "Load", in any letter case, fetches, and any other
            // text opens the full list.
            if (listAll.text.toString().equals("Load", ignoreCase = true)) {
                snapshot()
            } else {
                startActivity(Intent(this, ViewAllUltimate::class.java))
            }
        }
    }

    private fun playerAudio2(rc: RecyclerView, listM: List<AudioHelper?>) {
    }

    private fun returnNameDate(): String {
        return "GotOnDate"
    }

    // Switches between the day and night theme depending on the ambient light
    private val lightSensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_LIGHT) {
                Log.e(TAG, "onSensorChanged: light: " + event.values[0])
                // Readings above 10 choose the day theme and 10 or less the night theme. For
                // example, 10.5 gives sky and 10.0 gives night.
                isNight = if (event.values[0] > 10) {
                    skySet()
                    false
                } else {
                    nightSet()
                    true
                }
            }

        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }
}
