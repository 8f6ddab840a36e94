/*
 * Shows one ang's lines in a list and plays an audio file per ang through the app's shared
 * playlist manager. The ang number comes from the launching intent. process shows that ang from
 * the local AppDatabase, or first reads it once from Firebase Realtime Database and saves every
 * row locally, and then refreshList rebuilds the list and adapter from the database. Each bind
 * reads SharedPreferences for visibility, colours and size, so a setting change needs only a
 * rebind. The music menu builds a 1430-entry playlist from channel prefixes, fills the shared
 * Samples.audio, restarts the manager and receives its playback and progress callbacks while
 * registered, from playingCode or onResume until onPause.
 */
package centra.com.srigurugranthsahibji

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.Samples.Sample
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.pack.ApneAppScroll
import centra.com.srigurugranthsahibji.remove.AngDB
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import centra.com.srigurugranthsahibji.settings.SettingHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import java.io.File
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.regex.Pattern

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

/**
 * Registered with the playlist manager as both a PlaylistListener and a ProgressListener, so while
 * registered the manager drives the audio panel through onPlaylistItemChanged,
 * onPlaybackStateChanged and onProgressUpdated. Most fields are nullable and are filled in
 * onCreate, retrieveViews or playingCode, and the !! accesses rely on that order.
 */
class SGGSUp2 : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    /**
     * Its checked state is stored in preferences. When it is checked, the previous/next ang
     * buttons in gotoNextPrev are hidden, both when retrieveViews restores the state and on each
     * change.
     */
    var checkboxRefresh: CheckBox? = null
    var textAngDisplayed: TextView? = null
    var fullData = ""
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var tts: TextToSpeech? = null
    var adapter: RecyclerAdapter? = null
    var unicode: String? = null
    var larivaar: String? = null
    var english_mean: String? = null
    var unicode_punjabi_meaning: String? = null
    var spanish_potra: String? = null
    var english_transliteration: String? = null
    /**
     * Title of the playlist item last reported by onPlaylistItemChanged, mirrored into
     * angPlayingTextview.
     */
    private var thisOneIsPlaying = ""
    var hindi_transliteration: String? = null
    /**
     * Rebuilt by refreshList from the current rows and read at click time by MyViewHolder.onClick,
     * so it belongs to the ang most recently loaded.
     */
    var allEnglishTextJustToTTS = ""
    /**
     * Rows of the ang on screen, replaced as a whole by refreshList. The adapter indexes it on
     * every bind and reports its size as the item count, so it must be set before a list is
     * attached.
     */
    var panktiArrayList: ArrayList<AngDB>? = null
    private var scrollTimeSpeed = 3500L
    var localDb: AppDatabase? = null
    /**
     * Playlist position to start from. It is set through retrieveExtras from playingCode's
     * position argument and read by startPlayback and setupPlaylistManager.
     */
    private var selectedIndex: Int = 0
    private var volumeUp: ImageButton? = null
    private var volumeDown: ImageButton? = null
    var currentUrl: String? = ""
    /**
     * One-based ang number of the page on screen, kept between 1 and 1430 by previousSet and
     * nextSet. It is used as the Firebase child key, the local database key, the bookmark value,
     * the LASTOPENED value and part of the capture file name.
     */
    var indexAng: Int = 0
    var decorView: View? = null
    var audio_player_controls_container: LinearLayout? = null
    var gotoNextPrev: LinearLayout? = null
    private var playlistManager: PlaylistManager? = null
    private var loadingBar: ProgressBar? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var angPlayingTextview: TextView? = null
    private var seekBar: SeekBar? = null
    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    /**
     * True only while the seek bar thumb is being dragged. onProgressUpdated then leaves the bar
     * and position text alone, so playback ticks do not pull the thumb away from the finger.
     */
    private var userInteracting: Boolean = false
    /**
     * Set on every item change and cleared by the first progress report with a positive duration,
     * so the seek bar maximum is set once per item rather than on every tick.
     */
    private var shouldSetDuration = false
    /**
     * Position most recently bound by the adapter. Scrolling back lowers it again, so it is the
     * last bound row, not the furthest one.
     */
    var doneUptilIndex = 0

    var parbhaki: Typeface? = null
    var regular: Typeface? = null
    /**
     * Display size in pixels, filled by screenDimensions. footerAnimation uses the height as the
     * slide distance.
     */
    var HEIGHT_SCREEN: Int = 0
    var WIDTH_SCREEN: Int = 0
    /**
     * Start offset for footerAnimation, reset to 0 after each animation.
     */
    var positionY: Int = 0
    var positionX: Int = 0

    /**
     * Channel rows read from Firebase by readChannelsSnapshot. Only the first three entries are
     * used, as CHANNEL1 to CHANNEL3.
     */
    var channelLinks: ArrayList<ChannelString?>? = null

    var context: Context? = null

    var dialogScrollSpeed: Dialog? = null
    /**
     * Value chosen in the scroll speed dialog but not yet saved. OK writes it under seekbarPos.
     */
    var SEEKBAR_SPEED_FROM_DIALOG: Int = 3500

    var mDatabase: DatabaseReference? = null
    var firebaseDatabase: FirebaseDatabase? = null
    var progressDialog: ProgressDialog? = null
    /**
     * True for 2000 ms after a first back press when double-tap exit is on. A second press within
     * that time exits.
     */
    var doubleBackToExitPressedOnce = false

    var sendByNotication = false
    var imageOfArtist: String? = null
    var shabadTitle: String? = null
    var urlOfShabad: String? = null
    var artistName: String? = null


    companion object {
        const val PLAYLIST_ID = 16
        /**
         * Request code for the storage permission. onRequestPermissionsResult matches it, so other
         * results go to the superclass.
         */
        private const val STORAGE_CODE: Int = 1253
        private const val TAG = "Sggsup"

        fun extractUrls(text: String): ArrayList<String> {
            val list = ArrayList<String>()
            val matcher = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE).matcher(text)
            while (matcher.find()) {
                list.add(text.substring(matcher.start(0), matcher.end(0)))
            }
            return list
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the activity's theme provides no support action bar. The up arrow is handled
        // as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        panktiArrayList = ArrayList()
        context = this

        channelLinks = ArrayList()
        setContentView(R.layout.activity_searched_shabad_result_display_up_sggs)
        localDb = AppDatabase(this.applicationContext, "ApplicationNew.db", null, 11)
        Log.e(TAG, "onCreate: SggsUP running.")

        //SOME INITIALISATION
        mRecyclerView = findViewById<ApneAppScroll>(R.id.recyclerview)
        gotoNextPrev = findViewById(R.id.gotoNextPrev) as LinearLayout
        textAngDisplayed=findViewById(R.id.textAngDisplayed) as TextView
        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()
        // Preferences and the shared editor are created before
        // makeAllTextsVisibleTrueOnFirstTimeSeen and retrieveViews, because both dereference them
        // with !!.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        parbhaki = Typeface.createFromAsset(assets, "fonts/GurbaniAkharThick.ttf")
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        // Must run before the first bind, because the adapter's visibility checks treat a missing
        // key as visible for most texts.
        makeAllTextsVisibleTrueOnFirstTimeSeen()
        decorView = window.decorView
        // Starting value for the font menu steps. The adapter itself reads fonts_size from
        // preferences on every bind, with the same default of 25.
        fontSizeA = sharedPreferences!!.getInt("fonts_size", 25)

        // Needs gotoNextPrev, found above, because a saved checked state hides it immediately.
        retrieveViews()
        screenDimensions()

        // Created once per activity and reused by speak for every utterance.
        tts = TextToSpeech(applicationContext, TextToSpeech.OnInitListener {})
        intent = intent
        indexAng = getIntent().getIntExtra("AngInt", 0)
        // The extra is one less than the ang to show. AngInt 0, or a missing extra, opens ang 1,
        // and AngInt 11 opens ang 12.
        indexAng += 1
        Log.e(TAG, "onCreate: working on ang; $indexAng")
        // Both getters open the database up front, so process below queries an opened file.
        localDb!!.readableDatabase
        localDb!!.writableDatabase
        // Loads the ang before the storage permission prompt. The permission only matters later,
        // for image capture.
        process()


        // Image capture writes to public storage, so on API 23 and above the permission is asked
        // at start. The answer arrives in onRequestPermissionsResult with STORAGE_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isStorageGranted(applicationContext)) {
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_CODE
                )
            }
        }

    }

    /**
     * Chooses the source for indexAng. A locally stored ang is shown at once, and an unstored one
     * is fetched when a connection is reported. With neither, the no-internet dialog is shown and
     * panktiArrayList and the adapter are left as they were. Called from onCreate and after each
     * previous/next step.
     */
    private fun process() {
        textAngDisplayed!!.setText("Ang "+indexAng)
        if (localDb!!.isThisAngOffline("" + indexAng)) {
            Log.e(TAG, "process: ang is offline.")
            refreshList()
        } else {
            if (AppConstants().checkConnection(this)) {
                printData()
            } else {
                notNetAlert()
            }
        }
    }


    /**
     * Reads the ang once from Firebase under SggsAngWise/angs/<indexAng> and saves each child as a
     * local row. It then rebuilds the list from the database rather than from the snapshot, so the
     * screen shows what was stored.
     */
    fun printData() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance()
            progressDialog = ProgressDialog(this)
            progressDialog!!
                .setMessage(
                    "" + "Please wait...\nGetting Ang no: " +
                            " " + indexAng +
                            " & Saving Locally (Read Without Internet) \n\n\u0a25\u0a4b\u0a5c\u0a4d\u0a39\u0a3e \u0a07\u0a70\u0a24\u0a5b\u0a3e\u0a30 \u0a15\u0a30\u0a4b \u0a1c\u0a40 "
                )
            // Not cancelable, so the user cannot act until a Firebase callback or the catch below
            // dismisses it.
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()
            mDatabase =
                firebaseDatabase!!.reference.child("SggsAngWise").child("angs").child("" + indexAng)


            Log.e(
                TAG,
                "printData: " +
                        "hit: " + "fireabse: " + indexAng
            )
            // Single-value read: the listener fires once with the current data, or onCancelled on
            // failure, and is then removed. Later server changes do not refresh the screen.
            mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {
                // A failed read only dismisses the dialog and shows the database error text. The
                // list is not refreshed.
                override fun onCancelled(p0: DatabaseError) {
                    progressDialog!!.dismiss()
                    AppConstants().centralToast(this@SGGSUp2, p0.message)
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    try {
                        // Failures are caught here and in `readAngsSnapshot`. The dialog is
                        // dismissed and the list rebuilt from whatever rows were saved, even after
                        // an error.
                        readAngsSnapshot(dataSnapshot)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e(TAG, "onDataChange: error due to: $e")
                    }

                    progressDialog!!
                        .dismiss()
                    refreshList()
                }


            })
        } catch (e: Exception) {
            // An exception while setting up the read also dismisses the dialog and falls back to
            // whatever rows are stored locally for this ang.
            progressDialog!!
                .dismiss()
            refreshList()
        }

    }


    /**
     * Reloads the current ang's rows from the local database and attaches a fresh adapter, so
     * every row is rebound with the current settings.
     */
    private fun refreshList() {
        panktiArrayList = localDb!!.returnAngOffline("" + indexAng)
        // Tapping an English line speaks the whole ang's English translation.
        allEnglishTextJustToTTS = panktiArrayList!!.joinToString("\t\t") { it.englishTranslation.toString() }

        // Saved under LASTOPENED through App.Singleton's editor rather than this activity's
        // editor, each time an ang is shown.
        App.Singleton.getEditor()!!.putInt("LASTOPENED", indexAng).apply()

        adapter = RecyclerAdapter()
        // The list is made transparent, and animate().alphaBy(1f) brings it back to fully opaque,
        // so each new ang fades in.
        mRecyclerView!!.alpha = 0f
        mRecyclerView!!.setAdapter(adapter)
        mRecyclerView!!.animate().alphaBy(1f)
        mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
    }

    /**
     * Each child is mapped to AngDB and saved before the next is read. When one child fails, the
     * earlier rows stay stored and are shown, and the list is refreshed here and again by
     * onDataChange.
     */
    private fun readAngsSnapshot(dataSnapshot: DataSnapshot) {
        try {
            for (snap in dataSnapshot.children) {
                val dbObject = snap.getValue(AngDB::class.java)
                localDb!!.saveAngsggsOffline(dbObject)
                Log.e(TAG, "onDataChange: saved to db:" + dbObject!!.angNo)
            }

        } catch (e: Exception) {
            Log.e(TAG, "readAngsSnapshot: exception : " + e.toString())
            progressDialog!!.dismiss()
            refreshList()

        }
    }

    /**
     * While audio plays, back opens the Minimize/Stop dialog instead of leaving. Otherwise, with
     * DoubleToExit2 on, the first press only arms doubleBackToExitPressedOnce for 2000 ms, and a
     * second press inside that window calls finishCode. With it off, finishCode runs at once.
     */
    override fun onBackPressed() {
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            backPress()
        } else if (sharedPreferences!!.getBoolean("DoubleToExit2", false)) {
            if (doubleBackToExitPressedOnce) {
                finishCode()
            }
            this.doubleBackToExitPressedOnce = true
            AppConstants().centralToast(this, "Double tap to exit.\n\tDear User!\t")
            // Posted on a Handler for the main thread, so the flag clears 2 s later even if no
            // second press comes.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        } else {
            finishCode()
        }
    }

    /**
     * For users without proUser, the exit counter showPopup (starting at 1) is incremented on
     * every exit, and the Subscribe screen opens when the new count is a multiple of 7. The first
     * exit writes 2, the sixth writes 7 and opens it, and the thirteenth writes 14 and opens it
     * again. super.finish skips this class's finish override, so its slide-down transition is not
     * applied on these exits.
     */
    private fun finishCode() {
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            val xi = sharedPreferences!!.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: $xi")
            editor!!.putInt("showPopup", xi + 1).apply()
            if ((xi + 1) % 7 == 0) {
                val i = Intent(this, Subscribe::class.java)
                startActivity(i)
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.display_shabad_id_sggs, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.auto_scroll -> {
                // Only flips the flag between 0 and 1. invalidateOptionsMenu makes
                // onPrepareOptionsMenu run, which retitles the item and starts or stops the auto
                // scroll.
                scroll = if (scroll == 1) 0 else 1
                invalidateOptionsMenu()
            }
            R.id.gi -> startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://youtu.be/dkbK0E5ewKM")
                )
            )
            R.id.fontplus -> {

                // Steps of 2 keep the parity of the size: from the default 25 it rises 27, 29 and
                // so on up to 75, where the next press only shows the limit toast.
                if (fontSizeA < 75) {
                    fontSizeA += 2
                } else {
                    AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")

                }
                // commit writes synchronously before notifyDataSetChanged, because
                // onBindViewHolder reads fonts_size from preferences rather than from fontSizeA.
                editor!!.putInt("fonts_size", fontSizeA).commit()

                adapter!!.notifyDataSetChanged()
            }
            R.id.fontminus -> {

                // From 25 it falls through 3 to 1. At 1 or 2 it stops with the limit toast, so
                // with odd sizes 1 is the smallest.
                if (fontSizeA > 2) {
                    fontSizeA -= 2
                } else AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")

                editor!!.putInt("fonts_size", fontSizeA).commit()


                adapter!!.notifyDataSetChanged()
            }
            R.id.settings -> {
                val pp = Intent(applicationContext, PanktiViewSettings::class.java)
                startActivity(pp)
            }
            // The toast reads the value back from preferences, so it reports what was committed
            // under activieAngAndBookmark.
            R.id.bookmark -> {
                editor!!.putInt(
                    "activieAngAndBookmark",
                    indexAng
                ).commit()
                AppConstants().centralToast(
                    this,
                    "Ang: " + sharedPreferences!!.getInt("activieAngAndBookmark", 0) + " Bookmarkd!"
                )
            }
            R.id.sharing -> {

                // apply updates the in-memory preferences at once, so the rebind below already
                // sees the new sharePanktiButtons value, which shows or hides the share buttons
                // and the dotted row background.
                if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                    editor!!.putBoolean("sharePanktiButtons", false).apply()
                } else {
                    editor!!.putBoolean("sharePanktiButtons", true).apply()
                }
                adapter!!.notifyDataSetChanged()
            }
            // Opens the dialog that stores seekbarPos. The new speed is applied the next time
            // onPrepareOptionsMenu runs with scrolling on.
            R.id.scrollSpeed -> {
                scrollTimeSpeed = 2500L
                scrollSpeed()
            }


            // A connection is required before either path. The prefixes are fetched from Firebase
            // only until IS_CHANNELS_SAVED has been stored; after that the saved ones are used.
            R.id.music -> if (AppConstants().checkConnection(this)) {
                if (sharedPreferences!!.getBoolean("IS_CHANNELS_SAVED", false)) {
                    musicArtistSelection()
                } else
                    getChannels()
            } else {
                notNetAlert()
            }

            R.id.randomCol -> randomColors()

            R.id.fullscreen -> hideSystemUI()
            // The up arrow follows the back rule while audio plays. Otherwise it calls finish
            // directly, so the double-tap and Subscribe logic of finishCode do not apply here.
            android.R.id.home -> if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                backPress()
            } else finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Writes the size with commit under fonts_size, the key onBindViewHolder reads.
     */
    private fun setFontSize(i: Int) {
        editor!!.putInt("fonts_size", i).commit()
    }


    /**
     * QUEUE_FLUSH stops any utterance in progress and replaces it with this text. The rate is
     * reset to normal on each call.
     */
    fun speak(text: String) {
        tts!!.setSpeechRate(1.0f)
        tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null)

    }

    fun gotoPrevAng(view: View?) {

        previousSet()

    }

    /**
     * Steps back only from angs 2 to 1430: ang 2 becomes 1, and ang 1 shows a toast. process then
     * loads the new ang from storage or the network.
     */
    fun previousSet() {
        if (indexAng > 1 && indexAng <= 1430) {
            indexAng--
            process()
        } else {
            AppConstants().centralToast(this, "You are at 1 Ang")
        }
    }

    fun gotoNexAng(view: View?) {
        nextSet()
    }

    /**
     * Allows 0 to 1429, so the result is 1 to 1430. At 1430 a toast is shown and nothing loads.
     */
    private fun nextSet() {
        Log.e(TAG, "nextSet: indexang: $indexAng")
        if (indexAng >= 0 && indexAng <= 1429) {
            indexAng++
            process()
        } else {
            AppConstants().centralToast(this, "You are at Last Ang")
        }
    }

    /**
     * Every finish through this override plays a slide-down exit. The condition holds on all
     * devices newer than API 10.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

            this.overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Writes only while the first-launch flag is still true, then sets it false, so this happens
     * once unless preferences are cleared. It turns on only ppgText and ptText and switches the
     * other texts off. The first commit writes all pending puts on the shared editor, so the
     * second commit has nothing new.
     */
    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {
        if (sharedPreferences!!.getBoolean(
        "SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited",
                true
            )
        ) {
            editor!!.putBoolean("ppgText", true)
            editor!!.putBoolean("pplText", false)
            editor!!.putBoolean("ppeText", false)
            editor!!.putBoolean("pphText", false)
            editor!!.putBoolean("ptText", true)
            editor!!.putBoolean("etText", false)
            editor!!.putBoolean("stText", false)
            editor!!.putBoolean("stTextuRDU", false)
            editor!!.putBoolean("otherInformation", false)
            editor!!.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false).commit()
            editor!!.commit()
        }
    }

    // This snippet hides the system bars.
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        decorView!!.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE
        )
    }


    // This snippet shows the system bars. It does this by removing all the flags
    // except for the ones that make the content appear under the system bars.
    private fun showSystemUI() {
        decorView!!.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )

        // The listener only logs the new visibility bits and changes no state.
        decorView!!
            .setOnSystemUiVisibilityChangeListener { visibility ->
                Log.e(TAG, "onSystemUiVisibilityChange: i $visibility")
            }
    }

    //Toggle hide bars
    fun toggleHideyBar() {

        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        val uiOptions = window.decorView.systemUiVisibility
        // Starts from the current bits, so flags other than the three toggled below are preserved.
        var newUiOptions = uiOptions
        // The named infix or binds tighter than ==, so this tests whether the sticky bit is
        // already set: OR-ing in a bit that is present leaves the value unchanged. The result is
        // only logged.
        val isImmersiveModeEnabled = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == uiOptions
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ")
        } else {
            Log.i(TAG, "Turning immersive mode mode on.")
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // xor flips the bit instead of setting it, so calling this twice in a row restores the
            // original bars.
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Sticky immersive mode is toggled together with the two hiding flags above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        // All flipped bits are written in one call, so the bars change together.
        window.decorView.systemUiVisibility = newUiOptions
    }

    /**
     * Called by the manager when the current item changes, and replayed by
     * updateCurrentPlaybackInformation. It arms shouldSetDuration so the next progress report
     * sizes the seek bar for the new item. It enables the skip buttons from hasNext/hasPrevious
     * before hidingButtons removes the unavailable ones.
     */
    override fun onPlaylistItemChanged(item: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        shouldSetDuration = true
        nextButton!!.isEnabled = hasNext
        previousButton!!.isEnabled = hasPrevious
        thisOneIsPlaying = item!!.title
        angPlayingTextview!!.text = "" + thisOneIsPlaying
        hidingButtons()
        return true
    }

    /**
     * Maps each state to the panel. PLAYING and PAUSED show the controls with the matching icon;
     * retrieving, preparing and seeking show only the spinner; STOPPED closes the activity; any
     * other state changes nothing.
     */
    override fun onPlaybackStateChanged(currentState: PlaybackState): Boolean {

        when (currentState) {
            PlaybackState.PLAYING -> {
                doneLoading(true)

            }
            PlaybackState.PAUSED -> {
                doneLoading(false)
            }
            // Ending playback also ends this screen, through the finish override.
            PlaybackState.STOPPED -> {
                finish()
            }
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> {
                restartLoading()

            }
            else -> {
            }
        }
        return true
    }

    /**
     * loadCompleted makes all three buttons visible first, so hidingButtons must run after it to
     * hide the skip buttons that have no target.
     */
    private fun doneLoading(playing: Boolean) {
        loadCompleted()
        updatePlayPauseImage(playing)
        hidingButtons()
        sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)

    }

    /**
     * The icon shows the action a press would take: pause while playing, play otherwise.
     */
    private fun updatePlayPauseImage(playing: Boolean) {
        val resId = if (playing) R.drawable.pause else R.drawable.pla
        playPauseButton!!.setImageResource(resId)
    }


    /**
     * Inverse of restartLoading. The buttons were INVISIBLE rather than GONE, so the row keeps its
     * size while loading.
     */
    fun loadCompleted() {
        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
    }

    fun restartLoading() {
        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
    }

    /**
     * Milliseconds are used directly as seek bar units, the same units onProgressUpdated sets as
     * progress.
     */
    private fun setDuration(duration: Long) {
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    /**
     * Runs on every progress tick from the manager. The secondary bar is the duration scaled by
     * bufferPercentFloat, so 200000 ms at 0.25 gives 50000. The main bar and position text follow
     * the play position unless the user is dragging.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }

        if (!userInteracting) {
            seekBar!!.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar!!.progress = mediaProgress.position.toInt()
            currentPositionView!!.text = mediaProgress.position.millisToFormattedDuration()
        }
        return true
    }

    /**
     * Replays the manager's current item, state and progress into this activity's callbacks. This
     * makes the panel match playback that went on while the screen was not registered, as after
     * onResume or a new playlist from playingCode.
     */
    private fun updateCurrentPlaybackInformation() {
        Log.e(TAG, "updateCurrentPlaybackInformation: ")
        //Update the UI information
        playlistManager!!.let { playlistManager ->
            //Updates the item information
            playlistManager.currentItemChange?.let {
                onPlaylistItemChanged(it.currentItem, it.hasNext, it.hasPrevious)
                // Records the current item's media URL after the item callback has updated the
                // panel.
                currentUrl = it.currentItem!!.mediaUrl
            }

            //Updates the media state information
            val currentState = playlistManager.currentPlaybackState
            // STOPPED is not replayed, because onPlaybackStateChanged finishes the activity for it
            // and resuming would close the screen.
            if (currentState != PlaybackState.STOPPED) {
                onPlaybackStateChanged(currentState)
            }

            //Updates the media progress information
            playlistManager.currentProgress?.let {
                onProgressUpdated(it)
            }

        }
    }

    var mainList: ArrayList<String>? = null

    /**
     * Only stores the playlist position; startPlayback and setupPlaylistManager read it later.
     */
    private fun retrieveExtras(selectedIndexLocal: Int) {
        try {
            selectedIndex = selectedIndexLocal
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "retrieveExtras: exception: $e")
        }

    }


    /**
     * Listeners are attached before playback starts, so the first state and progress events find
     * working buttons. setupPlaylistManager's result decides whether startPlayback must restart.
     */
    private fun init() {
        setupListeners()
        glide = Glide.with(applicationContext)

        startPlayback(setupPlaylistManager())
    }

    /**
     * Without forceStart, nothing happens when the manager is already at selectedIndex, so the
     * same position is not restarted. Otherwise the position is set and play(0, false) starts from
     * 0 ms.
     */
    private fun startPlayback(forceStart: Boolean) {
        if (!forceStart && playlistManager!!.currentPosition == selectedIndex) {
            return
        }
        playlistManager!!.currentPosition = selectedIndex
        playlistManager!!.play(0, false)
    }

    /**
     * Marks the manager with id 4 once it has been loaded from Samples.audio. If the id is already
     * 4, the existing items are kept and false is returned. Otherwise every sample becomes a
     * MediaItem, the list and start index are handed over, and true forces startPlayback.
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (applicationContext as App).getPlaylistManager()
        if (playlistManager!!.id == 4L) {
            return false
        }
        //Iterates through the samples to add them to the playlists items
        val items = mutableListOf<MediaItem>()
        for (sample: Sample in Samples.audio) {
            items.add(MediaItem(sample, true))
        }
        playlistManager!!.setParameters(items, selectedIndex)
        playlistManager!!.id = 4L
        return true
    }

    /**
     * Only ever hides buttons. loadCompleted shows them again, so after an item change a skip
     * button reappears only when loading finishes.
     */
    private fun hidingButtons() {

        if (playlistManager!!.isNextAvailable == false) {
            nextButton!!.visibility = View.GONE
        }

        if (playlistManager!!.isPreviousAvailable == false) {
            previousButton!!.visibility = View.GONE
        }
        Log.e(TAG, "hidingButtons: N" + playlistManager!!.isNextAvailable)
        Log.e(TAG, "hidingButtons: P" + playlistManager!!.isPreviousAvailable)


    }

    private var glide: RequestManager? = null

    /**
     * Looks up the audio panel views once. It needs sharedPreferences and gotoNextPrev, both set
     * in onCreate before it runs.
     */
    private fun retrieveViews() {
        loadingBar = findViewById(R.id.audio_player_loading)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        angPlayingTextview = findViewById(R.id.angPlayingTextview)
        seekBar = findViewById(R.id.audio_player_seek)
        checkboxRefresh=findViewById(R.id.checkboxRefresh)
        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
        audio_player_controls_container = findViewById(R.id.panel_layout)
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a write.
        if(sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)) {
            checkboxRefresh!!.isChecked=true
            gotoNextPrev!!.visibility=View.GONE

        }
        // Each change is committed at once and toggles gotoNextPrev, the previous/next ang
        // buttons.
        checkboxRefresh!!.setOnCheckedChangeListener { compoundButton, b ->

            if(b){
                gotoNextPrev!!.visibility=View.GONE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", true).commit()
                Log.e(TAG, "onCheckedChanged: trueeed")
            }else{
                gotoNextPrev!!.visibility=View.VISIBLE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false).commit()
                Log.e(TAG, "onCheckedChanged: falsed")
            }
        }
    }

    /**
     * Turns seek bar drags into manager seeks. seekPosition holds the dragged position in
     * milliseconds and is -1 when no drag is in progress.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Ignores changes made by onProgressUpdated. Only user drags update the pending
            // position and the time label.
            if (!fromUser) {
                return
            }
            seekPosition = progress
            currentPositionView!!.text = progress.toLong().millisToFormattedDuration()
        }

        /**
         * Setting userInteracting stops onProgressUpdated from moving the thumb during the drag.
         * The drag starts from the current progress, so a release without movement seeks to where
         * the thumb already is.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress
            playlistManager!!.invokeSeekStarted()
        }

        /**
         * The seek is sent once, on release, with the last dragged position. Then userInteracting
         * is cleared so progress updates resume.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1

        }

    }

    /**
     * Every control delegates to the manager's invoke methods. State changes come back through the
     * registered listener callbacks.
     */
    private fun setupListeners() {
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())
        previousButton!!.setOnClickListener {
            playlistManager!!.invokePrevious()

        }
        playPauseButton!!.setOnClickListener {
            playlistManager!!.invokePausePlay()

        }
        nextButton!!.setOnClickListener {
            playlistManager!!.invokeNext()

        }

    }

    /**
     * Working copy of the font size for the menu steps. Each step is also written to fonts_size,
     * which the adapter reads.
     */
    var fontSizeA = 0
    var play_text: TextView? = null
    var stop: Button? = null

    var radioGroup: RadioGroup? = null

    /**
     * Shown instead of leaving while audio plays. Stop dismisses the dialog and ends this activity
     * through the finish override.
     */
    private fun backPress() {
        val backPressDialog = CustomDialog.Builder(this, "Minimize/Stop", "")
            .build()
        val bgDialog = layoutInflater
            .inflate(R.layout.back_popup, null)
        play_text = bgDialog.findViewById(R.id.play_text)
        stop = bgDialog.findViewById(R.id.stop)
        stop!!.setOnClickListener {
            backPressDialog.dismiss()
            this@SGGSUp2.finish()
        }

        stop!!.typeface = regular
        play_text!!.typeface = regular
        backPressDialog.setCustomView(bgDialog)
        backPressDialog.show()

    }

    /**
     * Copies the three saved channel prefixes into AppConstants, then asks which one to play. Each
     * choice builds one entry per ang, 1 to 1430, whose media URL is the prefix followed by the
     * ang number and .mp3. The dialog closes after any choice.
     */
    private fun musicArtistSelection() {
        AppConstants.CHANNEL1 = sharedPreferences!!.getString("channel1", "")
        AppConstants.CHANNEL2 = sharedPreferences!!.getString("channel2", "")
        AppConstants.CHANNEL3 = sharedPreferences!!.getString("channel3", "")


        val musicSelectionDialog = CustomDialog.Builder(this, "Select Playing type: ", "")
            .build()
        val bgDialog = layoutInflater
            .inflate(R.layout.music_selection, null)
        radioGroup = bgDialog.findViewById(R.id.radioKb)
        val slow = bgDialog.findViewById<RadioButton>(R.id.slow)
        val fast = bgDialog.findViewById<RadioButton>(R.id.fast)
        val fast2 = bgDialog.findViewById<RadioButton>(R.id.fast2)

        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {

                R.id.slow -> {

                    val list = LinkedList<Sample>()

                    var b = 1
                    // Builds 1430 entries, b = 1 to 1430, with titles "Ang 1" to "Ang 1430".
                    while (b <= 1430) {
                        // Slow channel file names are zero-padded to four digits. For example, b =
                        // 7 gives CHANNEL1 + "0007.mp3", and b = 1430 gives "1430.mp3".
                        val paddedAng = String.format("%04d", b)
                        list.add(
                            Sample(
                                b - 1,
                                "Ang " + b,
                                AppConstants.CHANNEL1 + paddedAng + ".mp3",
                                artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                            )
                        )
                        b++
                    }
                    // List index i holds "Ang i + 1", so passing `indexAng - 1` as the position
                    // starts the file for the ang on screen. For example, ang 12 plays entry 11.
                    playingCode(list, indexAng - 1)

                }
                // Unlike the first channel, the number is not padded: b = 7 gives CHANNEL2 +
                // "7.mp3".
                R.id.fast -> {

                    val list = LinkedList<Sample>()

                    var b = 1
                    while (b <= 1430) {
                        list.add(
                            Sample(
                                b - 1,
                                "Ang " + b,
                                AppConstants.CHANNEL2 + b + ".mp3",
                                artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                            )
                        )
                        b++
                    }
                    playingCode(list, indexAng - 1)



                }

                // The third channel is built by music3 the same way, with CHANNEL3 and unpadded
                // numbers.
                R.id.fast2 -> {

                    music3()

                }
            }
            musicSelectionDialog.dismiss()
        }
        slow.typeface = regular
        fast.typeface = regular
        fast2.typeface = regular
        musicSelectionDialog.setCustomView(bgDialog)
        musicSelectionDialog.show()

    }

    /**
     * Unregistering stops the manager's callbacks from touching this screen's views while it is in
     * the background.
     */
    override fun onPause() {
        super.onPause()
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    /**
     * Rebinding picks up settings changed in other screens, such as PanktiViewSettings, since
     * every bind reads preferences. The manager is fetched again, this activity registers for both
     * callback kinds, and the current playback is replayed into the panel.
     */
    override fun onResume() {
        super.onResume()
        adapter!!.notifyDataSetChanged()

        playlistManager = App.Singleton.getInstance().getPlaylistManager()

        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }


    /**
     * Slides the audio panel in from above. With positionY at its initial 0, the start offset is
     * minus the screen height, so on a 1920-pixel screen the panel starts 1920 pixels up and moves
     * into place over 1000 ms. fillAfter keeps it at the end position, and positionY is reset
     * afterwards.
     */
    fun footerAnimation(audio_player_controls_container: View?) {
        screenDimensions()
        var updownY=0;
        updownY = positionY - HEIGHT_SCREEN;
        Log.e(TAG, "footerAnimation: dk is :" + updownY)
        val animate = TranslateAnimation(
            0f, // fromXDelta
            0f, // toXDelta
            updownY.toFloat(), // fromYDelta
            0f
        ) // toYDelta
        animate.duration = 1000
        animate.interpolator = AccelerateDecelerateInterpolator()
        animate.fillAfter = true
        audio_player_controls_container!!.animation = animate
        positionY = 0

    }

    /**
     * Reads the pixel size of the default display on each call, so footerAnimation uses the
     * current orientation.
     */
    fun screenDimensions() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        HEIGHT_SCREEN = 0
        HEIGHT_SCREEN = displayMetrics.heightPixels
        WIDTH_SCREEN = displayMetrics.widthPixels

    }


    /**
     * Reads SGGSChannels once from Firebase, stores the channel prefixes through
     * readChannelsSnapshot and then opens the playing-type dialog. The progress dialog is
     * cancelable. On a cancelled read nothing is dismissed here, and an exception while setting up
     * is ignored.
     */
    fun getChannels(): Unit {

        try {

            firebaseDatabase = FirebaseDatabase.getInstance()
            mDatabase = firebaseDatabase!!.reference.child("SGGSChannels")
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Getting Channels...Please wait.")
            progressDialog!!.setCancelable(true)
            progressDialog!!.show()

            mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {

                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    readChannelsSnapshot(dataSnapshot)
                    progressDialog!!
                        .dismiss()
                    musicArtistSelection()
                }
            })

        } catch (e: Exception) {

        }


    }

    /**
     * Appends every child as a ChannelString, then assigns the first three, in snapshot order, to
     * CHANNEL1, CHANNEL2 and CHANNEL3 and their preference keys. Extra children are ignored, and
     * with fewer than three the missing channels keep their previous values.
     */
    private fun readChannelsSnapshot(dataSnapshot: DataSnapshot) {
        try {
            for (snap in dataSnapshot.children) {
                val dbObject = snap.getValue(ChannelString::class.java)
                channelLinks!!.add(dbObject)
                Log.e(TAG, "onDataChange: saved to db:" + dbObject!!.channel)
            }

            var i = 0
            while (i < channelLinks!!.size) {
                when (i) {
                    0 -> {
                        AppConstants.CHANNEL1 = channelLinks!![i]!!.channel
                        editor!!.putString("channel1", AppConstants.CHANNEL1)
                    }
                    1 -> {
                        AppConstants.CHANNEL2 = channelLinks!![i]!!.channel
                        editor!!.putString("channel2", AppConstants.CHANNEL2)
                    }
                    2 -> {
                        AppConstants.CHANNEL3 = channelLinks!![i]!!.channel
                        editor!!.putString("channel3", AppConstants.CHANNEL3)
                    }
                }
                i++
            }

            // This commit also writes the channel strings put above. IS_CHANNELS_SAVED makes later
            // music taps use the saved prefixes instead of fetching again. On an exception the
            // flag stays unset, so the next tap fetches once more.
            editor!!.putBoolean("IS_CHANNELS_SAVED", true).commit()

        } catch (e: Exception) {
            Log.e(TAG, "readChannelsSnapshot: exception : " + e.toString())
            AppConstants().centralToast(this, "Some error occured. Please restart app.")

        }
    }


    /**
     * One row per entry of panktiArrayList. Every bind reads visibility, colours, font size and
     * share mode from preferences, so a setting change only needs notifyDataSetChanged.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")
            val itemView = inflater.inflate(R.layout.all_in_onelayout_2, parent, false)
            return MyViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            Log.e(TAG, "onBindViewHolder: postion: $position")
            doneUptilIndex = position
            // In the visibility checks below, a missing key counts as visible for every text
            // except otherInformation. makeAllTextsVisibleTrueOnFirstTimeSeen writes explicit
            // values on first launch.
            val dbAng = panktiArrayList!![position]

            //SET VISIBILITY
            if (sharedPreferences!!.getBoolean("ppgText", true)) {
                holder.punjabiPankti.visibility = View.VISIBLE
            } else {
                holder.punjabiPankti.visibility = View.GONE
            }

            if (sharedPreferences!!.getBoolean("pplText", true)) {
                holder.larivarPankti.visibility = View.VISIBLE
            } else {
                holder.larivarPankti.visibility = View.GONE
            }

            if (sharedPreferences!!.getBoolean("ppeText", true)) {
                holder.englishPankti.visibility = View.VISIBLE
            } else {
                holder.englishPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("pphText", true)) {
                holder.hindiPankti.visibility = View.VISIBLE
            } else {
                holder.hindiPankti.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("ptText", true)) {
                holder.punjabiTranslation.visibility = View.VISIBLE
            } else {
                holder.punjabiTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("etText", true)) {
                holder.englishTranslation.visibility = View.VISIBLE
            } else {
                holder.englishTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("stText", true)) {
                holder.spanishTranslation.visibility = View.VISIBLE
            } else {
                holder.spanishTranslation.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("stTextuRDU", true)) {
                holder.shahmukhi.visibility = View.VISIBLE
            } else {
                holder.shahmukhi.visibility = View.GONE
            }
            if (sharedPreferences!!.getBoolean("otherInformation", false)) {
                holder.writerEnglish.visibility = View.VISIBLE
                holder.pageNo.visibility = View.VISIBLE
                holder.raagEnglish.visibility = View.VISIBLE
            } else {
                holder.writerEnglish.visibility = View.GONE
                holder.pageNo.visibility = View.GONE
                holder.raagEnglish.visibility = View.GONE
            }
            holder.punjabiPankti.text = dbAng.kivenPadhnaGurmukhi
            holder.larivarPankti.text = dbAng.gurmukhiLarivaarBani
            holder.englishPankti.text = dbAng.kivenPadhnaEng
            holder.hindiPankti.text = dbAng.kivenPadhnaHindi
            // The Punjabi translation is blanked when it is the literal text null or has at most
            // one character after trimming spaces and control characters. For example, " x " trims
            // to "x" and shows nothing.
            if (dbAng.gurmukhiTranslation.trim { it <= ' ' } != "null") {
                if (dbAng.gurmukhiTranslation.trim { it <= ' ' }.length > 1) {
                    holder.punjabiTranslation.text = dbAng.gurmukhiTranslation
                } else {
                    holder.punjabiTranslation.text = ""
                }
            } else {
                holder.punjabiTranslation.text = ""
            }


            holder.englishTranslation.text = dbAng.englishTranslation
            holder.spanishTranslation.text = dbAng.spanishTrans
            holder.shahmukhi.text = dbAng.kivenPadhnaUrdu
            // Colours are ARGB ints saved by the settings screens or randomColors. Each key falls
            // back to the colour parsed here.
            holder.punjabiPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppg",
                    Color.parseColor("#004a2f")
                )
            )
            holder.larivarPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppl",
                    Color.parseColor("#000000")
                )
            )
            holder.englishPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCppe",
                    Color.parseColor("#000000")
                )
            )
            holder.hindiPankti.setTextColor(
                sharedPreferences!!.getInt(
                    "TCpph",
                    Color.parseColor("#2c003e")
                )
            )
            holder.punjabiTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCpt",
                    Color.parseColor("#000000")
                )
            )
            holder.englishTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCet",
                    Color.parseColor("#000000")
                )
            )
            holder.spanishTranslation.setTextColor(
                sharedPreferences!!.getInt(
                    "TCst",
                    Color.parseColor("#000000")
                )
            )
            holder.shahmukhi.setTextColor(
                sharedPreferences!!.getInt(
                    "TCstURDU",
                    Color.parseColor("#000000")
                )
            )
            holder.punjabiPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppg",
                    Color.parseColor("#ffffff")
                )
            )
            holder.larivarPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppl",
                    Color.parseColor("#ffffff")
                )
            )
            holder.englishPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCppe",
                    Color.parseColor("#ffffff")
                )
            )
            holder.hindiPankti.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCpph",
                    Color.parseColor("#ffffff")
                )
            )
            holder.punjabiTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCpt",
                    Color.parseColor("#ffffff")
                )
            )
            holder.englishTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCet",
                    Color.parseColor("#ffffff")
                )
            )
            holder.spanishTranslation.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCst",
                    Color.parseColor("#ffffff")
                )
            )
            holder.shahmukhi.setBackgroundColor(
                sharedPreferences!!.getInt(
                    "BCstURDU",
                    Color.parseColor("#ffffff")
                )
            )
            holder.pageNo.text = "Ang : " + dbAng.angNo
            // Shown only when the raag field has no "null" and contains &&. All spaces are
            // removed, then each && becomes a space, so "Raag && Name" becomes "Raag Name".
            if (!dbAng.raagData.contains("null") && dbAng.raagData.contains("&&")) {
                holder.raagEnglish.text =
                    dbAng.raagData.replace(" ".toRegex(), "").replace("&&", " ").trim { it <= ' ' }
            }
            // The writer line keeps only the text between the first and second &&, trimmed: "a &&
            // b" shows "b", and "a && b && c" also shows "b".
            if (!dbAng.writer.contains("null") && dbAng.writer.contains("&&"))
                holder.writerEnglish.text =
                    dbAng.writer.split("&&".toRegex()).toTypedArray()[1].trim { it <= ' ' }
            // The two Gurmukhi lines and the Punjabi translation use the Gurmukhi asset font. The
            // English and Spanish texts and the page number use the regular one, and the other
            // views keep the layout's font.
            holder.punjabiPankti.typeface = parbhaki
            holder.larivarPankti.typeface = parbhaki
            holder.punjabiTranslation.typeface = parbhaki
            holder.englishPankti.typeface = regular
            holder.spanishTranslation.typeface = regular
            holder.englishTranslation.typeface = regular
            holder.pageNo.typeface = regular
            // TextView.textSize takes scaled pixels, so the stored number is applied as sp to all
            // eight texts.
            val size = sharedPreferences!!.getInt("fonts_size", 25)
            holder.punjabiPankti.textSize = size.toFloat()
            holder.larivarPankti.textSize =size.toFloat()
            holder.englishPankti.textSize = size.toFloat()
            holder.hindiPankti.textSize = size.toFloat()
            holder.punjabiTranslation.textSize = size.toFloat()
            holder.englishTranslation.textSize = size.toFloat()
            holder.larivarPankti.textSize =size.toFloat()
            holder.spanishTranslation.textSize = size.toFloat()
            holder.shahmukhi.textSize = size.toFloat()
            try {
                // Fades the row in on each bind, so rows fade again after every
                // notifyDataSetChanged. Animation errors are only logged.
                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .playOn(holder.layout)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "onBindViewHolder: error due to: $e")

            }

            // Share mode shows both share buttons and the dotted background. Otherwise the row
            // gets a plain white background.
            if (sharedPreferences!!.getBoolean("sharePanktiButtons", false)) {
                holder.shareImage.visibility = View.VISIBLE
                holder.shareText.visibility = View.VISIBLE
                holder.layout.background = this@SGGSUp2.resources.getDrawable(R.drawable.dotted)
            } else {
                holder.shareImage.visibility = View.GONE
                holder.shareText.visibility = View.GONE
                holder.layout.setBackgroundColor(this@SGGSUp2.resources.getColor(R.color.white))
            }



            // The toast appears before any capture. When the permission is missing it is only
            // requested and nothing is captured; after granting, the user presses again.
            holder.shareImage.setOnClickListener {
                Toast.makeText(this@SGGSUp2, "Captured.", Toast.LENGTH_SHORT).show()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isStorageGranted(applicationContext)) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            STORAGE_CODE
                        )
                    } else {
                        captureImageLayout(holder)
                    }
                } else {
                    captureImageLayout(holder)
                }

            }

            // Shares the row at the bound position, built from the texts visible at click time.
            holder.shareText.setOnClickListener {
                shareAsText(panktiArrayList!![position], holder)
            }
            // For the Gurmukhi line, larivaar and Punjabi translation, the shared text is the
            // Unicode field, because the views show other fields in the Gurmukhi asset font. The
            // other views share the text they show at bind time.
            toucher(holder.punjabiPankti, dbAng.kivenPadhnaGurmukhiUnicode)
            toucher(holder.larivarPankti, dbAng.unicodeLarivaarBani)
            toucher(holder.spanishTranslation, holder.spanishTranslation.text.toString())
            toucher(holder.hindiPankti, holder.hindiPankti.text.toString())
            toucher(holder.englishPankti, holder.englishPankti.text.toString())
            toucher(holder.englishTranslation, holder.englishTranslation.text.toString())
            toucher(holder.punjabiTranslation, dbAng.gurmukhiUnicodeTranslation)
            toucher(holder.shahmukhi, dbAng.kivenPadhnaUrdu)



            // When no text is visible, the share buttons are hidden as well.
            if(holder.punjabiPankti.visibility==View.GONE&&  holder.larivarPankti.visibility==View.GONE
                    &&  holder.spanishTranslation.visibility==View.GONE&& holder.hindiPankti.visibility==View.GONE
                    &&holder.englishPankti.visibility==View.GONE
                    && holder.englishTranslation.visibility==View.GONE&& holder.punjabiTranslation.visibility==View.GONE
                    && holder.shahmukhi.visibility==View.GONE){
                holder.shareText.visibility=View.GONE
                holder.shareImage.visibility=View.GONE
                // This check runs per bind, so with every text hidden each bound row shows the
                // toast.
                Toast.makeText(this@SGGSUp2, "Customize Views from Settings.", Toast.LENGTH_SHORT).show()

            }
        }

        /**
         * Saves the row as an image in the public Pictures folder, creating the folder if it is
         * missing, then hands the file to shareImage. The file name depends only on the ang, so a
         * later capture from the same ang replaces the earlier file.
         */
        private fun captureImageLayout(holder: MyViewHolder) {
            val mPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
            val f = File(mPath)

            if (!f.exists()) {
                f.mkdirs()
                Toast.makeText(this@SGGSUp2, "Directory made.", Toast.LENGTH_SHORT).show()
            }

            val file = File(mPath, "Captured Image of ang" + indexAng + ".jpg")

            try {
                val outputStream = FileOutputStream(file)

                //Write the Screenshot to the file

                holder.topLayout.visibility = View.GONE
                // topLayout is hidden only while drawing, so it is left out of the bitmap, and is
                // shown again right after.
                this@SGGSUp2.getScreenShot(holder.layout).compress(Bitmap.CompressFormat.PNG, 85, outputStream)
                holder.topLayout.visibility = View.VISIBLE

                outputStream.flush()
                outputStream.close()

                Toast.makeText(this@SGGSUp2, "Ready to share.", Toast.LENGTH_SHORT).show()
                shareImage(file)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Looks up every view of the row once. Only the English translation gets this holder as
         * its click listener, and toucher turns single taps into that click.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            var typeName: String? = null
            lateinit var punjabiPankti: TextView
            lateinit var larivarPankti: TextView
            lateinit var englishPankti: TextView
            lateinit var hindiPankti: TextView
            lateinit var punjabiTranslation: TextView
            lateinit var englishTranslation: TextView
            lateinit var spanishTranslation: TextView
            lateinit var pageNo: TextView
            lateinit var raagEnglish: TextView
            lateinit var writerEnglish: TextView
            lateinit var shahmukhi: TextView
            lateinit var layout: LinearLayout
            lateinit var topLayout: LinearLayout
            lateinit var shareImage: Button
            lateinit var shareText: Button


            init {

                layout = itemView.findViewById(R.id.layout)
                topLayout = itemView.findViewById(R.id.topLayout)
                punjabiPankti = itemView.findViewById(R.id.punjabiPankti) as TextView
                larivarPankti = itemView.findViewById(R.id.larivarPankti) as TextView
                englishPankti = itemView.findViewById(R.id.englishPankti) as TextView
                hindiPankti = itemView.findViewById(R.id.hindiPankti) as TextView
                punjabiTranslation = itemView.findViewById(R.id.punjabiTranslation) as TextView
                englishTranslation = itemView.findViewById(R.id.englishTranslation)as TextView
                spanishTranslation = itemView.findViewById(R.id.spanishTranslation)as TextView
                pageNo = itemView.findViewById(R.id.pageNo) as TextView
                raagEnglish = itemView.findViewById(R.id.raagEnglish) as TextView
                writerEnglish = itemView.findViewById(R.id.writerEnglish)as TextView
                pageNo = itemView.findViewById(R.id.pageNo) as TextView
                shahmukhi = itemView.findViewById(R.id.shahmukhi) as TextView
                shareImage = itemView.findViewById(R.id.shareImage)
                shareText = itemView.findViewById(R.id.shareText)
                englishTranslation.setOnClickListener(this)
            }

            /**
             * Speaks allEnglishTextJustToTTS as it stands at click time, so it covers the ang
             * loaded last.
             */
            override fun onClick(v: View) {
                speak(allEnglishTextJustToTTS)
            }

        }

        /**
         * Builds the share text from the row's visible sections in a fixed order: Gurmukhi,
         * larivaar, Punjabi translation, English translation, transliteration, Hindi, Spanish and
         * Shahmukhi, then the install message. trimIndent drops the blank first and last lines and
         * the common indent. An English translation T therefore becomes T, a newline, the language
         * label and three newlines, and an unlabelled section X becomes X and two newlines.
         */
        private fun shareAsText(dbAng: AngDB, holder: MyViewHolder) {
            var all:String=""
            // Gurmukhi and the Punjabi translation are skipped when they hold the literal text
            // null or are empty. The other sections are added whenever their view is visible.
            if(holder.punjabiPankti.visibility==View.VISIBLE  && dbAng.kivenPadhnaGurmukhiUnicode != "null")
                if (dbAng.kivenPadhnaGurmukhiUnicode.length > 0) {
                    all += ("\n     " + dbAng.kivenPadhnaGurmukhiUnicode + "\n     \n     \n     ").trimIndent()
                }
            if(holder.larivarPankti.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.unicodeLarivaarBani +
                        "\n                    \n                    \n                    ").trimIndent()
            if(holder.punjabiTranslation.visibility==View.VISIBLE && dbAng.gurmukhiUnicodeTranslation != "null")
                if (dbAng.gurmukhiUnicodeTranslation.length > 0) {
                    all += ("\n     " + dbAng.gurmukhiUnicodeTranslation +
                            "\n     (𝗣𝘂𝗻𝗷𝗮𝗯𝗶)\n     \n     \n     \n     ").trimIndent()
                }
            if(holder.englishTranslation.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.englishTranslation +
                        "\n                    (𝗘𝗻𝗴𝗹𝗶𝘀𝗵)\n                    \n                    \n                    \n                    ").trimIndent()
            if(holder.englishPankti.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.kivenPadhnaEng +
                        "\n                    (𝗧𝗿𝗮𝗻𝘀𝗹𝗶𝘁𝗲𝗿𝗮𝘁𝗶𝗼𝗻)\n                    \n                    \n                    \n                    ").trimIndent()
            if(holder.hindiPankti.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.kivenPadhnaHindi +
                        "\n                    (𝗛𝗶𝗻𝗱𝗶)\n                    \n                    \n                    \n                    ").trimIndent()

            if(holder.spanishTranslation.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.spanishTrans +
                        "\n                    (𝗦𝗽𝗮𝗻𝗶𝘀𝗵)\n                    \n                    \n                    \n                    ").trimIndent()
            if(holder.shahmukhi.visibility==View.VISIBLE)
                all += ("\n                    " + dbAng.kivenPadhnaUrdu +
                        "\n                    (𝗦𝗵𝗮𝗵𝗺𝘂𝗸𝗵𝗶)\n                    \n                    \n                    \n                    ").trimIndent()

            all += "Install app and Read Guru Granth Sahib Ji in 5 languages with Audio support.\n\n Get this app from this link:\n\nhttps://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji"
            this@SGGSUp2.sharePankti(all)

        }



        private fun shareImage(file: File) {
            // Other apps read the capture through the app's FileProvider.
            val uri = FileProvider.getUriForFile(this@SGGSUp2, "$packageName.fileprovider", file)
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.type = "image/*"
            share.putExtra(Intent.EXTRA_SUBJECT, "")
            // Bundle extras replace earlier values of the same key, so the later EXTRA_TEXT with
            // the store link replaces this empty one.
            share.putExtra(Intent.EXTRA_TEXT, "")
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji")
            // When no app can take the share, the ActivityNotFoundException is shown as a toast.
            try {
                startActivity(Intent.createChooser(share, "Share Screenshot"))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@SGGSUp2, "No App Available", Toast.LENGTH_SHORT).show()

            }

        }

        /**
         * Reads the current list on each call, so after refreshList replaces it the count follows
         * the new list.
         */
        override fun getItemCount(): Int {
            return panktiArrayList!!.size

        }

        private val inflater: LayoutInflater

        /**
         * Created once per adapter from the activity context, so inflated rows use the activity's
         * theme.
         */
        init {
            inflater = LayoutInflater.from(this@SGGSUp2)
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * Auto scroll flag, 1 for on and 0 for off, read by onPrepareOptionsMenu.
     */
    var scroll = 0

    /**
     * Runs when the menu is prepared, including after invalidateOptionsMenu, and applies the
     * scroll flag. On sets the speed from seekbarPos (default 18) and opens auto scroll; off stops
     * it.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.auto_scroll)
        if (scroll == 1) {
            menuItem.title = "Stop Scroll"
            mRecyclerView!!.speed = sharedPreferences!!.getInt("seekbarPos", 18)
            Log.e(TAG, "onPrepareOptionsMenu: so mRecyclerView " + mRecyclerView!!.speed)
            mRecyclerView!!.mIsOpenAuto = true
            mRecyclerView!!.openAutoScroll()
        } else {
            menuItem.title = "Scroll"
            mRecyclerView!!.stopScroll()
            mRecyclerView!!.mIsOpenAuto = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Found from the layout in onCreate. Its speed, mIsOpenAuto, openAutoScroll and stopScroll are
     * driven only by onPrepareOptionsMenu here.
     */
    internal var mRecyclerView: ApneAppScroll? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null

    /**
     * Lets the user pick a scroll speed. The value is stored under "seekbarPos" only when OK is
     * pressed, and cancelling keeps the old value.
     */
    private fun scrollSpeed() {
        try {

            val li = layoutInflater
            val promptsView = li.inflate(R.layout.scroll_speed_dialog, null)

            val text = promptsView.findViewById<TextView>(R.id.textView)
            val seekBar = promptsView.findViewById<SeekBar>(R.id.seekbar)
            // Starts at the saved speed, or 0 when none is saved.
            val seekbarPos = sharedPreferences!!.getInt("seekbarPos", 0)
            seekBar.progress = seekbarPos
            // OK without a move keeps the saved speed.
            SEEKBAR_SPEED_FROM_DIALOG = seekbarPos
            text.text = "Scroll Speed: $seekbarPos"
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    text.text = "Scroll Speed: $progress"
                    // Every move updates the label and the pending value. Nothing is saved until
                    // OK.
                    SEEKBAR_SPEED_FROM_DIALOG = progress

                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {

                }

            })

            // OK saves the pending speed with apply. It does not touch the running scroll, which
            // picks up the value the next time the menu is prepared with scrolling on.
            val ok = promptsView.findViewById<Button>(R.id.ok)
            ok.setOnClickListener {
                scrollTimeSpeed = 4500L
                editor!!.putInt("seekbarPos", SEEKBAR_SPEED_FROM_DIALOG)
                editor!!.apply()

                dialogScrollSpeed!!.dismiss()
            }
            // context is the activity itself, set in onCreate.
            val alertDialogBuilder = AlertDialog.Builder(context!!)

            alertDialogBuilder.setView(promptsView)
            dialogScrollSpeed = alertDialogBuilder.create()

            // Transparent window, so only the inflated layout's own background shows.
            dialogScrollSpeed!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogScrollSpeed!!.setCancelable(true)

            dialogScrollSpeed!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "showDialogForFontSize: error due to : $e")
        }

    }


    /**
     * A dark dialog with only the title and an OK button.
     */
    private fun notNetAlert() {
        val fontSize = CustomDialog.Builder(this, "Please connect to the internet", "OK")

        fontSize.darkTheme(true)
        fontSize.typeface(regular)
        fontSize.titleTextSize(20)
        fontSize.contentTextSize(15)
        fontSize.titleColor("#000000")
        fontSize.positiveColor("#000000")
        fontSize.titleAlignment(BaseDialog.Alignment.CENTER)
        fontSize.build()
        fontSize.build().show()
    }

    /**
     * Builds the third channel's 1430 entries with unpadded ang numbers and plays from the ang on
     * screen, like the other choices.
     */
    fun music3() {

        val list = LinkedList<Sample>()

        var b = 1
        while (b <= 1430) {
            list.add(
                Sample(
                    b - 1,
                    "Ang " + b,
                    AppConstants.CHANNEL3 + b + ".mp3",
                    artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"
                )
            )
            b++
        }
        playingCode(list, indexAng - 1)
    }

    /**
     * Starts a new playlist from list at position. The entries are copied into the shared
     * Samples.audio with fresh ids from 0 and the audio category; setupPlaylistManager reads that
     * list, so the copy must come before init. Then the manager is reset, the panel shown, the
     * start index stored, playback started, its state replayed and this activity registered. For
     * ang 12 the position is 11, the entry titled Ang 12.
     */
    private fun playingCode(list: List<Sample>?, position: Int) {

        Samples.audio.clear()
        for ((b, sample1) in list!!.withIndex()) {
            Samples.audio.add(
               Sample(
                    b,
                    sample1.title,
                    sample1.mediaUrl,
                    Sample.Category.AUDIO.toString(),
                    sample1.artworkUrl
                )
            )
        }

        playlistManager = App.Singleton.getInstance().getPlaylistManager()
        playlistManager!!.reset()

        audio_player_controls_container!!.visibility = View.VISIBLE
        retrieveExtras(position)
        init()
        updateCurrentPlaybackInformation()
        this.playlistManager!!.registerPlaylistListener(this)
        this.playlistManager!!.registerProgressListener(this)
        // Both skip buttons shake six times for 500 ms each, and then the panel slides in.
        YoYo.with(Techniques.Shake)
            .duration(500)
            .repeat(6)
            .playOn(findViewById(R.id.audio_player_previous))
        YoYo.with(Techniques.Shake)
            .duration(500)
            .repeat(6)
            .playOn(findViewById(R.id.audio_player_next))
        footerAnimation(audio_player_controls_container)

    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap. A view with zero width or
     * height makes createBitmap throw.
     */
    fun getScreenShot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the permission that image capture needs.
     */
    private fun isStorageGranted(applicationContext: Context): Boolean {
        val result2 = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return result2 == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Handles only STORAGE_CODE. A grant does not resume the capture, so the user is asked to
     * press again. On a denial the prompt is repeated while the system still offers a rationale;
     * when it no longer does, as after "don't ask again", the denial is only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == STORAGE_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { // Checking whether user granted the permission or not.
                AppConstants().centralToast(this, "Please press the button again.")
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(this, "You need to grant the requested permission..", Toast.LENGTH_SHORT).show()
                val showRationale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    TODO("VERSION.SDK_INT < M")
                }
                if (!showRationale) {
                    // user also checked "never ask again"
                    Log.e(TAG, "onRequestPermissionsResult: READ_CONTACTS DENIED")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            STORAGE_CODE
                        )
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * Replaces the view's touch handling with a tap counter kept per view. A tap is a press
     * shorter than the tap timeout, and the count rises only while each tap comes within the
     * double-tap timeout of the previous one; each tap cancels the action posted by the one
     * before. With two quick taps, the first posts a click and the second cancels it and posts the
     * share. A third tap cancels the share and does nothing, and a fourth posts a click again.
     */
    fun toucher(view: View, content: String) {
        view.setOnTouchListener(object : View.OnTouchListener {

            // Each listener has its own Handler on the thread that bound the row, so pending
            // actions of different views do not cancel each other.
            private var handler: Handler = Handler()

            private var numberOfTaps = 0
            private var lastTapTimeMs: Long = 0
            private var touchDownMs: Long = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchDownMs = System.currentTimeMillis()
                    MotionEvent.ACTION_UP -> {
                        handler.removeCallbacksAndMessages(null)

                        // A press held past the tap timeout restarts counting, so it is handled as
                        // a first tap.
                        if (System.currentTimeMillis() - touchDownMs > ViewConfiguration.getTapTimeout()) {//it was not a tap
                            numberOfTaps = 0
                            lastTapTimeMs = 0
                        }

                        numberOfTaps = if (numberOfTaps > 0 && System.currentTimeMillis() - lastTapTimeMs < ViewConfiguration.getDoubleTapTimeout()) {
                            numberOfTaps + 1
                        } else {
                            1
                        }

                        lastTapTimeMs = System.currentTimeMillis()

                        // Three taps do nothing, since the earlier pending action was already
                        // removed above.
                        if (numberOfTaps == 3) {
                        } else if (numberOfTaps == 2) {
                            // a double tap shares the text

                            handler.postDelayed({
                                // The shared text is the content given at bind time with the
                                // install message appended.
                                this@SGGSUp2
                                    .sharePankti("\n" + content
                                        + "\n\n" + "Install app and Read Guru Granth Sahib Ji in 5 languages with Audio support.\n" +
                                        "\n" +
                                        " Get this app from this link:\n" +
                                        "\n" +
                                        "https://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji"
                                    )
                            }, ViewConfiguration.getDoubleTapTimeout().toLong())
                        } else {
                            // A single tap is the view's click (the English line speaks), unless a
                            // second tap follows within the double-tap timeout.
                            handler.postDelayed({ v.performClick() }, ViewConfiguration.getDoubleTapTimeout().toLong())
                        }
                    }
                }
                // Returns true for every event, so this listener consumes all touches on the view
                // and passes single taps on as clicks.
                return true
            }
        })

    }

    /**
     * Sends plain text through a chooser with a fixed subject.
     */
    private fun sharePankti(txt: String?) {
        val sharePankti = Intent()
        sharePankti.action = Intent.ACTION_SEND
        sharePankti.type = "text/plain"
        val shareBody = "Guru Granth Sahib Ji"
        sharePankti.putExtra(Intent.EXTRA_SUBJECT, shareBody)
        sharePankti.putExtra(Intent.EXTRA_TEXT, txt)
        startActivity(Intent.createChooser(sharePankti, resources.getString(R.string.share_using)))
    }

    /**
     * Gives each of the eight texts a new background from returnDarkColor and a new text colour
     * from returnLightColor, stored under the BC and TC keys the adapter reads, then rebinds.
     */
    fun randomColors() {
        val settingHelperList = ArrayList<SettingHelper>()
        settingHelperList.clear()

        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Gurmukhi",
                "BCppg",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Larivaar",
                "BCppl",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti English",
                "BCppe",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Paavan Pankti Hindi",
                "BCpph",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Punjabi Translation",
                "BCpt",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "English Translation",
                "BCet",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Spanish Translation",
                "BCst",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "BackgroundColor",
                "Shahmukhi Translation",
                "BCstURDU",
                AppConstants.returnDarkColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Gurmukhi",
                "TCppg",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Larivaar",
                "TCppl",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti English",
                "TCppe",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Paavan Pankti Hindi",
                "TCpph",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Punjabi Translation",
                "TCpt",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "English Translation",
                "TCet",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Spanish Translation",
                "TCst",
                AppConstants.returnLightColor(context)
            )
        )
        settingHelperList.add(
            SettingHelper(
                "TextColor",
                "Shahmukhi Translation",
                "TCstURDU",
                AppConstants.returnLightColor(context)
            )
        )

        // Two more entries are written under their own keys. -0x1 is -1, which as an ARGB int is
        // opaque white. The adapter here reads neither key.
        settingHelperList.add(SettingHelper("Reset", "Reset to Defaults", "background color to defulat color", -0x1))
        settingHelperList.add(SettingHelper("Random Colors", "Random Colors", "RandomBack", AppConstants.returnDarkColor(context)))
        // Each put is followed by apply, which updates the in-memory preferences before
        // notifyDataSetChanged rebinds.
        for (settingHelper in settingHelperList) {
            editor!!.putInt(settingHelper.preferenceKey, settingHelper.colorCode)
            editor!!.apply()
        }
        adapter!!.notifyDataSetChanged()
    }

}
