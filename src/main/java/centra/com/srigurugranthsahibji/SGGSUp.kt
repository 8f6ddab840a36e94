/*
 * Shows one ang of scripture at a time as a scrolling list of lines, each carrying its Gurmukhi,
 * larivaar, transliterations and translations, and also hosts an audio player for ang-by-ang
 * recordings. Angs 1 to 1429 are fetched as JSON over HTTP by run and turned into PanktiDataClass
 * rows by parseAng, while ang 1430 is built from string resources; both paths refill
 * panktiArrayList and reattach RecyclerAdapter, which reads the display settings from the default
 * SharedPreferences on every bind. indexAng (zero-based) and angInt (the number shown) move
 * together through previousSet and nextSet, and processAng adds one before calling run. For audio,
 * the channels getter loads base URLs from a Firebase node, musicArtistSelection builds a
 * 1430-item playlist on the chosen base, and playingCode hands it to the app-wide PlaylistManager,
 * whose playback and progress callbacks drive the player controls. The activity registers for
 * those callbacks in onResume and unregisters in onPause.
 */
package centra.com.srigurugranthsahibji

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.speech.tts.TextToSpeech
import android.text.Html
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.helpers.PanktiDataClass
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import centra.com.srigurugranthsahibji.pack.ApneAppScroll
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings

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

import java.io.IOException
import java.util.LinkedList
import java.util.regex.Pattern

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

/**
 * The activity is its own PlaylistListener and ProgressListener, so the playlist manager calls
 * straight into onPlaylistItemChanged, onPlaybackStateChanged and onProgressUpdated while it is
 * registered.
 */
class SGGSUp : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    var fullData = ""
    private var scrollTimeSpeed: Long = 3500
    /**
     * Holds the value the scroll speed dialog's seek bar last reported. It is written to the
     * "seekbarPos" preference only when the dialog's OK button is pressed, so moving the bar and
     * then cancelling changes nothing.
     */
    var SEEKBAR_SPEED_FROM_DIALOG = 3500
    /**
     * Both typefaces are loaded from assets in onCreate before any row is bound; parbhaki is
     * applied to the Gurmukhi-script fields and regular to the Latin-script ones and to the
     * dialogs.
     */
    var parbhaki: Typeface? = null
    var regular: Typeface? = null
    /**
     * Zero-based ang index: the ang number is indexAng + 1, and navigation keeps it between 0 and
     * 1429. It is also the value the bookmark stores and the playlist start position.
     */
    var indexAng = 0

    /**
     * Header showing "Ang N"; it is refreshed from angInt only after the rows for that ang are
     * ready, so during a fetch it still shows the previous number.
     */
    var textAngDisplayed: TextView? = null

    /**
     * Takes a one-based ang number. Numbers up to 1429 are fetched asynchronously and parsed; any
     * larger number is treated as the last ang and filled from string resources right away on the
     * calling thread.
     */
    @Throws(IOException::class)
    fun run(ang: Int) {
        Log.e(TAG, "run: shabad id : " + ang)

        if (ang <= 1429) {
            // A blocking progress dialog stays up until the HTTP call succeeds or fails; both
            // callbacks dismiss it on the UI thread.
            val progressDialog = ProgressDialog(this@SGGSUp)
            progressDialog.setMessage("Please wait...")
            progressDialog.show()

            // A new client is built for each request; enqueue runs the call on an OkHttp
            // background thread, so neither callback may touch views directly.
            val client = OkHttpClient()
            val request = Request.Builder()
                    .url("https://api.gurbaninow.com/v2/ang/" + ang)
                    .build()

            // The callbacks fire on a background thread, which is why each one hops to the UI
            // thread through runOnUiThread before touching the dialog, the list or a toast.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    call.cancel()
                    Log.e(TAG, "onFailure: run")
                    // On failure the list is left as it was, so the previous ang stays on screen
                    // while indexAng and angInt already point at the new one.
                    this@SGGSUp.runOnUiThread {
                        progressDialog.dismiss()
                        AppConstants().centralToast(this@SGGSUp, "Could not load Ang $ang.")
                    }
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    // The body is read fully into a string here on the background thread; the HTTP
                    // status is not checked, so an error body reaches parseAng and fails there as
                    // JSON.
                    val data = response.body!!.string()
                    Log.e(TAG, "onResponse: data" + data)
                    this@SGGSUp.runOnUiThread {
                        progressDialog.dismiss()

                        Log.e(TAG, "run: data a ;" + data)
                        // Parsing runs on the UI thread because parseAng clears and refills
                        // panktiArrayList, which the adapter reads while binding.
                        parseAng(data)
                    }
                }
            })
        } else {
            // Last-ang path: the list is replaced by a single row built from string resources
            // instead of a network response.
            panktiArrayList!!.clear()
            textAngDisplayed!!.setText("Ang " + angInt)
            val unicode = getString(R.string.lastUnicode)
            // Removing every space from the Gurmukhi text gives the larivaar form, where the words
            // run together.
            val larivarPankti = getString(R.string.unicode_1430).replace(" ", "")
            val englishPankti = getString(R.string.eng_transliteration_1430)
            val hindiPankti = getString(R.string.devangri_1430)
            val punjabiTranslation = getString(R.string.punj_trans_1430)
            val englishTranslation = getString(R.string.eng_trans_1430)
            // With only one row, the text read aloud on a tap is just this row's English
            // translation.
            allEnglishTextJustToTTS = englishTranslation
            val spanish_translation = getString(R.string.spanish1430)
            val pageNoS = "1430"

            val urdu = "rwg mwlw ]"
            val raag_english = "Raag Mala"
            val writer_akhar = ""
            val writer_english = ""

            // The argument order matches the constructor call in parseAng, so adapter fields such
            // as englishTranslation and pageNo line up the same way for both paths.
            panktiArrayList!!.add(PanktiDataClass(unicode, larivarPankti, englishPankti, hindiPankti, punjabiTranslation, englishTranslation, spanish_translation, pageNoS, urdu, raag_english, writer_akhar, writer_english))
            // The list is made fully transparent, reattached to the adapter and faded back in;
            // setting the adapter again forces every visible row to be rebound from the new list.
            mRecyclerView.setAlpha(0f)
            mRecyclerView.setAdapter(adapter)
            mRecyclerView.animate().alphaBy(1f)
            mRecyclerView.setLayoutManager(mLinearLayoutManager)
        }
    }

    /**
     * KAR PARSE
     */

    private fun parseAng(data: String) {
        // The list and the TTS text are cleared first, so if parsing fails partway they hold only
        // the lines read before the failure.
        panktiArrayList!!.clear()
        allEnglishTextJustToTTS = ""
        try {
            // Expected shape: an object with a "page" array, each element holding a "line" object
            // with pageno, raag, writer, gurmukhi, larivaar, translation and transliteration
            // entries. Any missing key throws JSONException, and the catch below only logs it.
            val obj = JSONObject(data)
            val jsonArray = obj.getJSONArray("page")
            var pageNoS: String
            var urdu: String
            var raag_english: String
            var writer_akhar: String
            var writer_english: String

            for (i in 0 until jsonArray.length()) {

                // Every field of a line is read before the row is added, so a line missing any one
                // field adds nothing, and the rest of the page is skipped too.
                val jsonObject = jsonArray.getJSONObject(i).getJSONObject("line")
                pageNoS = jsonObject.getString("pageno")
                val jsonObjectraag = jsonObject.getJSONObject("raag")
                urdu = jsonObjectraag.getString("akhar")
                raag_english = jsonObjectraag.getString("english")
                val jsonObjectWriter = jsonObject.getJSONObject("writer")
                writer_akhar = jsonObjectWriter.getString("akhar")
                writer_english = jsonObjectWriter.getString("english")
                // These go into the activity's member fields rather than locals, so after the loop
                // they hold the values of the page's last line.
                unicode = jsonObject.getJSONObject("gurmukhi").getString("akhar")
                Log.e(TAG, "parseAng: unicode of path : i : $i and value is : $unicode")
                larivaar = jsonObject.getJSONObject("larivaar").getString("akhar")
                Log.e(TAG, "parseAng: LARIVAAR$larivaar")
                val englishObject = jsonObject.getJSONObject("translation")
                english_mean = englishObject.getJSONObject("english").getString("default")
                Log.e(TAG, "parseAng: ENGLISH$english_mean")
                // The Punjabi translation sits two levels deep (punjabi, then default, then
                // akhar), unlike the English one, which is a plain string under english.default.
                unicode_punjabi_meaning = englishObject.getJSONObject("punjabi").getJSONObject("default").getString("akhar")
                Log.e(TAG, "parseAng: LARIVAAR$unicode_punjabi_meaning")
                spanish_potra = englishObject.getString("spanish")
                Log.e(TAG, "parseAng: LARIVAAR$spanish_potra")
                val translitObject = jsonObject.getJSONObject("transliteration")
                english_transliteration = translitObject.getJSONObject("english").getString("text")
                Log.e(TAG, "parseAng: english_transliteration$english_transliteration")
                hindi_transliteration = translitObject.getJSONObject("devanagari").getString("text")
                Log.e(TAG, "parseAng: hindi_transliteration$hindi_transliteration")

                panktiArrayList!!.add(PanktiDataClass(unicode, larivaar, english_transliteration, hindi_transliteration, unicode_punjabi_meaning, english_mean, spanish_potra, pageNoS, urdu, raag_english, writer_akhar, writer_english))
                // Each English translation of this ang is appended with two tabs after it. This
                // string is what a tap on any English translation row reads aloud.
                allEnglishTextJustToTTS = allEnglishTextJustToTTS + english_mean + "\t\t"

            }
            // The header, adapter and fade-in run only once the whole page has parsed; a parse
            // failure jumps to the catch and leaves them untouched.
            textAngDisplayed!!.setText("Ang " + angInt)
            // Reattaching the adapter instead of calling notifyDataSetChanged rebinds from
            // scratch; the layout manager is set again on every load.
            mRecyclerView!!.setAlpha(0f)

            mRecyclerView!!.setAdapter(adapter)
            mRecyclerView!!.animate().alphaBy(1f)
            mRecyclerView!!.setLayoutManager(mLinearLayoutManager)
        } catch (e: Exception) {
            // Any failure here is only logged; no toast tells the user that the ang could not be
            // shown.
            Log.e(TAG, "parseAng: exception due to : $e")
        }

    }

    /**
     * Rebuilt from scratch by each load: parseAng concatenates every line's translation, and the
     * last-ang path uses its single translation. MyViewHolder.onClick reads this whole string
     * aloud.
     */
    var allEnglishTextJustToTTS = ""
    //------------------------parseAng

    var angInt = 1
    /**
     * Converts the zero-based index to the one-based ang number run expects, but only when
     * AppConstants reports a connection; otherwise a dialog asks the user to connect and nothing
     * loads.
     */
    private fun processAng(ang: Int) {
        if (AppConstants().checkConnection(this)) {
            try {
                // For example indexAng 5 calls run(6), which requests ang 6; indexAng 1429 calls
                // run(1430), which takes the local last-ang branch.
                this@SGGSUp.run(ang + 1)
            } catch (e: IOException) {

                // The IOException declared on run can only come from this synchronous part;
                // network failures arrive later through onFailure.
                e.printStackTrace()
            }

        } else {
            // indexAng and angInt have already been changed by the caller, so the header and list
            // stay on the old ang until a later successful load.
            notNetAlert()
        }

    }

    /**
     * Set to the position of every row the adapter binds, so it ends up at the most recently bound
     * row; the auto-scroll toggle scrolls back to it.
     */
    var doneUptilIndex = 0

    /**
     * While audio is playing, back opens the Minimize/Stop dialog instead of leaving, because
     * finishing the activity is how playback is stopped from here.
     */
    override fun onBackPressed() {
        if (this.playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            backPress()
        } else {
            // With "DoubleToExit2" on, the first press only arms the flag and shows a toast; a
            // second press within 2000 ms calls the default back behaviour.
            val b = sharedPreferences!!.getBoolean("DoubleToExit2", false)
            if (b) {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }

                this@SGGSUp.doubleBackToExitPressedOnce = true
                AppConstants().centralToast(this, "Double tap to exit.\n\tDear User!\t")

                // Disarms the flag 2 seconds later, so a second press after that counts as a new
                // first press.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            } else {
                // Without the double-tap setting, one press finishes the activity through the
                // overridden finish, which also stops speech.
                finish()
            }
        }
    }

    /**
     * True only in the 2-second window after a first back press when double-tap-to-exit is on.
     */
    var doubleBackToExitPressedOnce = false

    /**
     * 1 while auto-scroll is on, 0 otherwise; onPrepareOptionsMenu reads it to start or stop
     * scrolling.
     */
    var scroll = 0

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.display_shabad_id_sggs, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * This is where auto-scroll actually starts or stops: onOptionsItemSelected only flips scroll
     * and calls invalidateOptionsMenu, which leads here.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItem = menu.findItem(R.id.auto_scroll)
        if (scroll == 1) {
            menuItem.title = "Stop Scroll"
            // The speed comes from the "seekbarPos" preference saved by the scroll speed dialog,
            // with 18 when none has been saved.
            mRecyclerView.speed = sharedPreferences!!.getInt("seekbarPos", 18)
            mRecyclerView.mIsOpenAuto = true
            mRecyclerView.openAutoScroll()
        } else {
            menuItem.title = "Scroll"
            mRecyclerView.stopScroll()
            mRecyclerView.mIsOpenAuto = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {

            R.id.auto_scroll -> {
                // Flips between 0 and 1. invalidateOptionsMenu makes onPrepareOptionsMenu start or
                // stop scrolling, and the list jumps back to the last bound row.
                scroll = if (scroll == 1) 0 else 1
                invalidateOptionsMenu()
                mRecyclerView.scrollToPosition(doneUptilIndex)
            }
            // The up button behaves like back without the double-tap option: the Minimize/Stop
            // dialog while playing, otherwise finish.
            android.R.id.home -> if (this.playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                backPress()
            } else {
                finish()
            }
            R.id.bookmark -> {
                // Saves the zero-based indexAng with commit so it is written at once; the toast
                // reads it back and adds one, so bookmarking index 41 shows "Ang: 42".
                editor!!.putInt("activieAngAndBookmark", indexAng).commit()
                val toast = Toast.makeText(this@SGGSUp, Html.fromHtml("<b>Ang: " + (sharedPreferences!!.getInt("activieAngAndBookmark", 0) + 1) + " Bookmarkd!"), Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            // Enters immersive full screen; no menu item here brings the bars back.
            R.id.fullscreen -> hideSystemUI()
            R.id.scrollSpeed -> {
                scrollTimeSpeed = 2500
                scrollSpeed()
            }

            R.id.fontplus -> {
                // Steps of 2 from the default 25 reach 35 after five presses (27, 29, 31, 33, 35);
                // at 35 or more a toast appears and the size stays.
                if (fontSizeA < 35) {
                    fontSizeA = fontSizeA + 2
                } else {
                    AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")
                }
                // The size is committed before the adapter refreshes because onBindViewHolder
                // reads "fonts_size" from preferences, not fontSizeA.
                editor!!.putInt("fonts_size", fontSizeA).commit()
                adapter!!.notifyDataSetChanged()
            }

            R.id.fontminus -> {
                // Going down, 25 reaches 5 after ten presses; at 5 or below the toast appears
                // instead.
                if (fontSizeA > 5) {
                    fontSizeA = fontSizeA - 2
                } else {
                    AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")
                }
                editor!!.putInt("fonts_size", fontSizeA).commit()
                adapter!!.notifyDataSetChanged()
            }

            R.id.music -> {
                if (AppConstants().checkConnection(this)) {
                    // Reading the channels property is what runs the Firebase lookup; its getter
                    // has side effects and returns Unit, so this bare expression starts the whole
                    // music flow.
                    channels
                } else {
                    notNetAlert()
                }
            }

            R.id.settings -> {
                // Returning from settings runs onResume, whose notifyDataSetChanged rebinds rows
                // with the changed visibility and colours.
                val intent = Intent(applicationContext, PanktiViewSettings::class.java)
                startActivity(intent)
            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Created in onCreate and reattached to the RecyclerView after each load; it reads
     * panktiArrayList directly, so the list must be filled before it is attached.
     */
    var adapter: RecyclerAdapter? = null

    /**
     * The custom scrolling list; auto-scroll is driven through its speed, mIsOpenAuto,
     * openAutoScroll and stopScroll members from onPrepareOptionsMenu.
     */
    internal lateinit var mRecyclerView: ApneAppScroll
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Loaded from "fonts_size" (25 by default) in onCreate and changed in steps of 2 by the font
     * menu items; rows take their size from the preference, not from this field.
     */
    var fontSizeA: Int = 0
    private fun setFontSize(fontSizeA: Int) {
        editor!!.putInt("fonts_size", fontSizeA).commit()
    }

    /**
     * The rows currently shown; both load paths clear and refill it, and the adapter's count and
     * binds read it.
     */
    var panktiArrayList: ArrayList<PanktiDataClass>? = null

    /**
     * Filled by readChannelsSnapshot with the entries under the SGGSChannels node; its first three
     * entries become the three audio base URLs.
     */
    var channelLinks: ArrayList<ChannelString?>? = null

    /**
     * Per-line values written by parseAng during its loop and passed on to the row it builds.
     */
    var unicode: String? = null
    var larivaar: String? = null
    var english_mean: String? = null
    var unicode_punjabi_meaning: String? = null
    var spanish_potra: String? = null
    var english_transliteration: String? = null
    var hindi_transliteration: String? = null

    /**
     * Order matters here: the layout must be set before any view lookup, and preferences must
     * exist before makeAllTextsVisibleTrueOnFirstTimeSeen and retrieveViews, which both read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        panktiArrayList = ArrayList()
        channelLinks = ArrayList()
        setContentView(R.layout.activity_searched_shabad_result_display_up_sggs)
        Log.e(TAG, "onCreate: SggsUP running.")
        mRecyclerView = findViewById(R.id.recyclerview)
        // gotoNextPrev has to be found before retrieveViews, which may hide it according to the
        // saved refresh setting.
        gotoNextPrev = findViewById(R.id.gotoNextPrev)
        textAngDisplayed = findViewById(R.id.textAngDisplayed)
        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = this.sharedPreferences!!.edit()
        // The typefaces must exist before the first bind, since onBindViewHolder applies them to
        // every row.
        parbhaki = Typeface.createFromAsset(this.getAssets(), "fonts/GurbaniAkharThick.ttf")
        regular = Typeface.createFromAsset(this.getAssets(), "fonts/regular.ttf")

        // Seeds the default visibility preferences on first launch, before anything binds a row.
        makeAllTextsVisibleTrueOnFirstTimeSeen()

        decorView = getWindow().getDecorView()


        fontSizeA = this.sharedPreferences!!.getInt("fonts_size", 25)

        retrieveViews()

        // Fills the screen height used by footerAnimation; it is measured again each time that
        // animation runs.
        screenDimensions()

        // The init listener is empty, so a speak call made before the engine is ready is not
        // retried.
        tts = TextToSpeech(applicationContext) { }

        setIntent(intent)

        // The caller passes a zero-based index as "AngInt"; without it the activity opens at index
        // 0, which is ang 1.
        indexAng = intent.getIntExtra("AngInt", 0)
        // angInt starts at 1, so it becomes indexAng + 1; for example index 41 shows "Ang 42".
        angInt = angInt + indexAng
        textAngDisplayed!!.setText("Ang " + angInt)
        Log.e(TAG, "onCreate: working on ang; $indexAng")
        // Index 1429 is the last ang and is built from string resources here, mirroring run's
        // local branch, so no network is needed.
        if (indexAng == 1429) {
            val unicode = getString(R.string.lastUnicode)
            val larivarPankti = getString(R.string.unicode_1430).replace(" ", "")
            val englishPankti = getString(R.string.eng_transliteration_1430)
            val hindiPankti = getString(R.string.devangri_1430)
            val punjabiTranslation = getString(R.string.punj_trans_1430)
            val englishTranslation = getString(R.string.eng_trans_1430)
            allEnglishTextJustToTTS = englishTranslation
            val spanish_translation = getString(R.string.spanish1430)
            val ang = "1430"

            val urdu = "rwg mwlw ]"
            val raag_english = "Raag Mala"
            val writer_akhar = ""
            val writer_english = ""

            panktiArrayList!!.add(PanktiDataClass(unicode, larivarPankti, englishPankti, hindiPankti, punjabiTranslation, englishTranslation, spanish_translation, ang, urdu, raag_english, writer_akhar, writer_english))
            mRecyclerView.setAlpha(0f)
            mRecyclerView.setAdapter(adapter)
            mRecyclerView.animate().alphaBy(1f)
            mRecyclerView.setLayoutManager(mLinearLayoutManager)
        } else {
            // Every other index goes through the connection check and the HTTP fetch.
            processAng(indexAng)
        }

        // Three 500 ms Tada animations on the next and previous buttons draw attention to them
        // when the screen opens.
        YoYo.with(Techniques.Tada).duration(500).repeat(3).playOn(findViewById(R.id.nextGo))
        YoYo.with(Techniques.Tada).duration(500).repeat(3).playOn(findViewById(R.id.prevGo))

    }

    /**
     * Uses a fixed normal speech rate; QUEUE_FLUSH drops whatever is still being spoken, so a
     * second tap restarts the reading instead of queuing it.
     */
    fun speak(speakTxt: String?) {
        tts!!.setSpeechRate(1.0f)
        tts!!.speak(speakTxt, TextToSpeech.QUEUE_FLUSH, null)

    }

    /**
     * Click handler for the previous button; it only delegates.
     */
    fun gotoPrevAng(view: View?) {
        previousSet()
    }

    fun previousSet() {
        // At index 0 (ang 1) only a toast appears; otherwise both counters go back by one and the
        // earlier ang loads.
        if (indexAng > 0 && indexAng <= 1430) {
            angInt--
            this.indexAng = indexAng - 1
            processAng(this.indexAng)
        } else {
            AppConstants().centralToast(this, "You are at 1 Ang")
        }
    }

    /**
     * Click handler for the next button. angInt is raised here before nextSet checks indexAng,
     * while for previous both counters change inside previousSet.
     */
    fun gotoNexAng(view: View?) {
        // At angInt 1430 the number is not raised; nextSet then refuses to move because indexAng
        // is 1429.
        if (angInt < 1430)
            angInt++
        nextSet()
    }

    /**
     * Moves forward one ang when indexAng is below 1429; at 1429 a toast says this is the last
     * ang.
     */
    private fun nextSet() {
        Log.e(TAG, "nextSet: indexang: $indexAng")
        // Indexes below 1429 may step forward. Index 1429 is the last ang, which run's local
        // branch shows.
        if (indexAng >= 0 && indexAng < 1429) {
            this.indexAng = indexAng + 1
            processAng(this.indexAng)
        } else {
            AppConstants().centralToast(this, "You are at Last Ang")
        }
    }

    /**
     * Every exit path passes through here, including the Stop button in the back dialog and a
     * STOPPED playback state, so speech always stops when the activity closes.
     */
    override fun finish() {
        super.finish()
        tts!!.stop()

        // Replaces the default closing transition with the activity sliding down.
        if (Build.VERSION.SDK_INT > 10) {
            this@SGGSUp.overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Created in onCreate with an empty init listener; used by speak and stopped in finish.
     */
    var tts: TextToSpeech? = null

    /**-----------------------------------------------------------------------------------------------------------------------**/

    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        /**
         * Built once from the activity's context and reused for every row.
         */
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@SGGSUp)
        }


        /**
         * All rows use one layout, which holds every text field; onBindViewHolder decides which
         * ones show.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(TAG, "onCreateViewHolder: ")

            val view = inflater.inflate(R.layout.all_in_onelayout, parent, false)
            val myViewHolder = MyViewHolder(view)

            return myViewHolder
        }

        /**
         * Reapplies every display preference on each bind, so a settings change shows up once rows
         * are rebound, as onResume's notifyDataSetChanged and the font menu items do.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

            Log.e(TAG, "onBindViewHolder: postion: $position")
            // Records the last bound position for the auto-scroll toggle's scrollToPosition.
            doneUptilIndex = position

            // Each field has its own visibility key, and all default to visible;
            // makeAllTextsVisibleTrueOnFirstTimeSeen turns most of them off on first launch.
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


            // raagAkhar is never looked up in the holder, so it may be null
            if (sharedPreferences!!.getBoolean("otherInformation", false)) {
                holder.writerAkhar.visibility = View.VISIBLE
                holder.writerEnglish.visibility = View.VISIBLE
                holder.pageNo.visibility = View.VISIBLE
                holder.raagAkhar?.visibility = View.VISIBLE
                holder.raagEnglish.visibility = View.VISIBLE
            } else {
                holder.writerAkhar.visibility = View.GONE
                holder.writerEnglish.visibility = View.GONE
                holder.pageNo.visibility = View.GONE
                holder.raagAkhar?.visibility = View.GONE
                holder.raagEnglish.visibility = View.GONE
            }
            // Indexed straight into panktiArrayList, so the list must not shrink while
            // RecyclerView still holds the older count.
            val pankti = panktiArrayList!![position]
            holder.punjabiPankti.text = pankti.punjabiPankti
            holder.larivarPankti.text = pankti.larivaarPankti
            holder.englishPankti.text = pankti.englishPankti
            holder.hindiPankti.text = pankti.hindiPankti
            holder.punjabiTranslation.text = pankti.punjabiTranslation
            holder.englishTranslation.text = pankti.englishTranslation
            holder.spanishTranslation.text = pankti.spanishTranslation


            // Text and background colours come from "TC" and "BC" preference keys, one pair per
            // field; only the Gurmukhi line has a non-black default text colour.
            holder.punjabiPankti.setTextColor(sharedPreferences!!.getInt("TCppg", Color.parseColor("#004a2f")))
            holder.larivarPankti.setTextColor(sharedPreferences!!.getInt("TCppl", Color.BLACK))
            holder.englishPankti.setTextColor(sharedPreferences!!.getInt("TCppe", Color.BLACK))
            holder.hindiPankti.setTextColor(sharedPreferences!!.getInt("TCpph", Color.BLACK))
            holder.punjabiTranslation.setTextColor(sharedPreferences!!.getInt("TCpt", Color.BLACK))
            holder.englishTranslation.setTextColor(sharedPreferences!!.getInt("TCet", Color.BLACK))
            holder.spanishTranslation.setTextColor(sharedPreferences!!.getInt("TCst", Color.BLACK))

            holder.punjabiPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppg", Color.WHITE))
            holder.larivarPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppl", Color.WHITE))
            holder.englishPankti.setBackgroundColor(sharedPreferences!!.getInt("BCppe", Color.WHITE))
            holder.hindiPankti.setBackgroundColor(sharedPreferences!!.getInt("BCpph", Color.WHITE))
            holder.punjabiTranslation.setBackgroundColor(sharedPreferences!!.getInt("BCpt", Color.WHITE))
            holder.englishTranslation.setBackgroundColor(sharedPreferences!!.getInt("BCet", Color.WHITE))
            holder.spanishTranslation.setBackgroundColor(sharedPreferences!!.getInt("BCst", Color.WHITE))

            holder.pageNo.text = "Ang : " + pankti.pageNo
            holder.raagAkhar?.text = pankti.urdu
            holder.raagEnglish.text = pankti.raagEnglish
            holder.writerAkhar.text = pankti.writerAkhar
            holder.writerEnglish.text = pankti.writerEnglish

            // The Gurmukhi-script fields get the parbhaki typeface; the Hindi transliteration,
            // raag English and writer English fields keep the typeface set in the layout.
            holder.raagAkhar?.typeface = parbhaki
            holder.writerAkhar.typeface = parbhaki
            holder.punjabiPankti.typeface = parbhaki
            holder.larivarPankti.typeface = parbhaki
            holder.punjabiTranslation.typeface = parbhaki

            holder.englishPankti.typeface = regular
            holder.spanishTranslation.typeface = regular
            holder.englishTranslation.typeface = regular
            holder.pageNo.typeface = regular

            // The size is reread from preferences rather than fontSizeA and applied in sp to the
            // main text fields; the raag, writer and page fields keep their layout size.
            val fontSize = sharedPreferences!!.getInt("fonts_size", 25).toFloat()


            holder.punjabiPankti.textSize = fontSize
            holder.larivarPankti.textSize = fontSize
            holder.englishPankti.textSize = fontSize
            holder.hindiPankti.textSize = fontSize
            holder.punjabiTranslation.textSize = fontSize
            holder.englishTranslation.textSize = fontSize
            holder.larivarPankti.textSize = fontSize
            holder.spanishTranslation.textSize = fontSize



        }

        /**
         * The row count is whatever the last load left in panktiArrayList, so it is 0 until a load
         * succeeds.
         */
        override fun getItemCount(): Int {
            return panktiArrayList!!.size
        }


        override fun onClick(v: View) {

        }

        /**
         * Looks up every field once when created so binds only set values. Only the English
         * translation view gets this holder as its click listener.
         */
        inner class MyViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
            var raagAkhar: TextView? = null
            var typeName: String? = null
            var punjabiPankti: TextView
            var larivarPankti: TextView
            var englishPankti: TextView
            var hindiPankti: TextView
            var punjabiTranslation: TextView
            var englishTranslation: TextView
            var spanishTranslation: TextView

            var pageNo: TextView
            var raagEnglish: TextView
            var writerAkhar: TextView
            var writerEnglish: TextView

            /**
             * pageNo is looked up twice with the same id; the second lookup returns the same view.
             */
            constructor(itemView: View) : super(itemView) {
                punjabiPankti = itemView.findViewById(R.id.punjabiPankti)
                larivarPankti = itemView.findViewById(R.id.larivarPankti)
                englishPankti = itemView.findViewById(R.id.englishPankti)
                hindiPankti = itemView.findViewById(R.id.hindiPankti)
                punjabiTranslation = itemView.findViewById(R.id.punjabiTranslation)
                englishTranslation = itemView.findViewById(R.id.englishTranslation)
                spanishTranslation = itemView.findViewById(R.id.spanishTranslation)
                pageNo = itemView.findViewById(R.id.pageNo)
                raagEnglish = itemView.findViewById(R.id.raagEnglish)
                writerAkhar = itemView.findViewById(R.id.writerAkhar)
                writerEnglish = itemView.findViewById(R.id.writerEnglish)
                pageNo = itemView.findViewById(R.id.pageNo)
                // Only the English translation row is tappable. A tap reads the whole ang's
                // English text, not just this line.
                englishTranslation.setOnClickListener(this)
            }


            /**
             * Whatever line is tapped, this reads allEnglishTextJustToTTS, the English text of the
             * whole ang.
             */
            override fun onClick(view: View) {
                speak(allEnglishTextJustToTTS)
            }
        }
    }

    /**----------------------------------------------------------------------------------------------------------------------**/

    fun makeAllTextsVisibleTrueOnFirstTimeSeen() {
        // The flag defaults to true, so this runs on the very first launch and then sets the flag
        // false. Despite the method name, it leaves only the Gurmukhi line and the Punjabi
        // translation visible.
        val b = sharedPreferences!!.getBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", true)
        if (b == true) {
            // Turns on the daily hukam notification setting as part of first-launch defaults.
            editor!!.putBoolean("notifyHukamKey", true).commit()
            editor!!.putBoolean("ppgText", true)
            editor!!.putBoolean("pplText", false)
            editor!!.putBoolean("ppeText", false)
            editor!!.putBoolean("pphText", false)
            editor!!.putBoolean("ptText", true)
            editor!!.putBoolean("etText", false)
            editor!!.putBoolean("stText", false)
            editor!!.putBoolean("otherInformation", false)

            // Clearing the flag makes later launches skip this block, so choices made in settings
            // are not overwritten.
            editor!!.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false).commit()

            // Writes the visibility values put above; they are held in the editor until a commit.
            editor!!.commit()
        }
    }


    var shabadTitle: String? = null
    var artistName: String? = null
    var urlOfShabad: String? = null
    var imageOfArtist: String? = null

    var currentUrl = ""


    /**-----------------------------------------------------------------------------------------------------------------------**/

    /**
     * Hide show system
     */

    var decorView: View? = null


    private fun hideSystemUI() {
        // Enables regular immersive mode.
        // For "lean back" mode, remove SYSTEM_UI_FLAG_IMMERSIVE.
        // Or for "sticky immersive," replace it with SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView!!.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide the nav bar and status bar
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)


    }

    // Shows the system bars by removing all the flags
    // except for the ones that make the content appear under the system bars.
    private fun showSystemUI() {
        decorView!!.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // The listener only logs the new flags; nothing here reacts to the bars coming back.
        decorView!!.setOnSystemUiVisibilityChangeListener { i -> Log.e(TAG, "onSystemUiVisibilityChange: i $i") }
    }

    /**
     * Flips the status bar, navigation bar and sticky immersive flags together; an XOR on the
     * current bitfield switches each flag that is set off and each flag that is clear on.
     */
    fun toggleHideyBar() {


        // The UI options currently enabled are represented by a bitfield.
        // getSystemUiVisibility() gives us that bitfield.
        val uiOptions = window.decorView.systemUiVisibility
        var newUiOptions = uiOptions
        // OR-ing in the sticky flag leaves the value unchanged only when that flag is already set,
        // so this is true exactly when sticky immersive mode is active.
        val isImmersiveModeEnabled = uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY == uiOptions
        if (isImmersiveModeEnabled) {
            Log.i(TAG, "Turning immersive mode mode off. ")
        } else {
            Log.i(TAG, "Turning immersive mode mode on.")
        }

        // Navigation bar hiding
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Status bar hiding
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // Sticky immersive mode; it only augments the behavior of HIDE_NAVIGATION and
        // FLAG_FULLSCREEN, so all three flags are toggled together.
        if (Build.VERSION.SDK_INT >= 18) {
            newUiOptions = newUiOptions xor View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        window.decorView.systemUiVisibility = newUiOptions


    }

    /**
     * HIDE SHOW SYSTEM
     */


    /**
     * Globals from AudioPlayer
     */

    var sendByNotication = false
    /**
     * The playlist position playback should start from; playingCode sets it through retrieveExtras
     * to the ang currently shown.
     */
    private var selectedIndex: Int = 0
    private var glide: RequestManager? = null
    /**
     * Shows the title of the current playlist item, for example "Ang 42".
     */
    private var angPlayingTextview: TextView? = null
    var audio_player_controls_container: LinearLayout? = null
    /**
     * The previous and next ang bar; hidden while the refresh checkbox is ticked.
     */
    var gotoNextPrev: LinearLayout? = null
    private var durationView: TextView? = null


    /**
     * Set when the playlist item changes, so the next progress update with a known duration sets
     * the seek bar's range once.
     */
    private var shouldSetDuration: Boolean = false
    /**
     * True while the user is dragging the seek bar, which stops progress updates from moving the
     * thumb under their finger.
     */
    private var userInteracting: Boolean = false

    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var volumeUp: ImageButton? = null
    private var volumeDown: ImageButton? = null

    private var currentPositionView: TextView? = null
    private var seekBar: SeekBar? = null
    var checkboxRefresh: CheckBox? = null

    /**
     * The app-wide manager, fetched again in onResume and playingCode; back handling and the media
     * callbacks use it with !!, so they rely on onResume having run first.
     */
    private var playlistManager: PlaylistManager? = null
    private var loadingBar: ProgressBar? = null
    var play_text: TextView? = null
    var stop: Button? = null
    private var thisOneIsPlaying = ""
    var radioGroup: RadioGroup? = null
    /**
     * Kept in a field so the OK button's listener, created before the dialog exists, can dismiss
     * it.
     */
    var dialogScrollSpeed: Dialog? = null


    /**
     * Called by the manager on each item change: it enables skip buttons from hasNext and
     * hasPrevious, shows the item title and asks for the new duration. The title is forced
     * non-null, so an item without a title throws here.
     */
    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        shouldSetDuration = true
        nextButton!!.isEnabled = hasNext
        previousButton!!.isEnabled = hasPrevious
        thisOneIsPlaying = currentItem!!.title!!
        angPlayingTextview!!.setText(thisOneIsPlaying + "")
        // Visibility also follows next and previous availability, so a button at either end of the
        // playlist is hidden rather than merely disabled.
        hidingButtons()
        return true
    }

    /**
     * Maps playback states onto the controls: paused and playing finish loading with the matching
     * icon, the three loading states show the spinner, and other states change nothing.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            // A stopped playback closes the whole activity, not just the player.
            PlaybackState.STOPPED -> {
                finish()
            }
            PlaybackState.PAUSED -> {
                doneLoading(false)
            }
            PlaybackState.PLAYING -> {
                doneLoading(true)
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
     * loadCompleted makes all three buttons visible, so hidingButtons must run after it to hide
     * the skip buttons that have nowhere to go.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
        hidingButtons()
        sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)

    }

    /**
     * Shows the pause icon while playing and the play icon otherwise, so the button always offers
     * the opposite action.
     */
    private fun updatePlayPauseImage(isPlaying: Boolean) {
        playPauseButton!!.setImageResource(if (isPlaying) R.drawable.pause else R.drawable.pla)
    }

    /**
     * Durations and positions are in milliseconds and are used directly as seek bar units, so the
     * bar's range equals the track length.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        // The duration is applied only once per item and only after it becomes known; an update
        // with duration 0 leaves the flag set for the next one.
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }

        if (!userInteracting) {
            // The secondary progress shows how much has buffered: a 200000 ms track at 0.5
            // buffered sets it to 100000.
            seekBar!!.setSecondaryProgress((mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt())
            seekBar!!.setProgress(mediaProgress.position.toInt())

            currentPositionView!!.text = mediaProgress.position.millisToFormattedDuration()
        }

        return true
    }

    /**
     * Shows the three controls and hides the loading spinner; hidingButtons is expected to run
     * afterwards to trim the skip buttons.
     */
    fun loadCompleted() {
        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the controls' space, so the panel does not jump while the
     * spinner shows.
     */
    fun restartLoading() {
        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
    }

    /**
     * Sets the seek bar's range to the track length in milliseconds and shows it formatted; a
     * length over Int.MAX_VALUE would not fit toInt.
     */
    private fun setDuration(duration: Long) {
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    /**
     * When returning to this activity, for example from settings, this updates the current playback
     * information and makes sure the UI matches that information.
     */
    private fun updateCurrentPlaybackInformation() {
        // Replays the manager's stored state through the same callbacks the manager would call, so
        // the controls match playback that went on while the activity was away.
        val itemChange = playlistManager!!.currentItemChange
        if (itemChange != null) {
            onPlaylistItemChanged(itemChange.currentItem, itemChange.hasNext, itemChange.hasPrevious)
        }

        // A stopped state is not replayed, because onPlaybackStateChanged would finish the
        // activity as soon as it returned.
        if (playlistManager!!.currentPlaybackState != PlaybackState.STOPPED) {
            onPlaybackStateChanged(playlistManager!!.currentPlaybackState)
        }

        val progress = playlistManager!!.currentProgress
        if (progress != null) {
            onProgressUpdated(progress)
        }
    }

    /**
     * Stores the index of the item playback should start from.
     */

    private fun retrieveExtras(selectedIndexLocal: Int) {
        // Only copies the given index into selectedIndex; nothing here can throw.
        try {
            val extras = selectedIndexLocal
            selectedIndex = extras
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "retrieveExtras: exception: $e")
        }

    }

    /**
     * Sets up the [PlaylistManager] for use.  The [Samples] audio is used to populate the manager
     * unless it already holds this playlist.
     *
     * @return True if the manager was populated, false if it already held this playlist.
     */
    private fun setupPlaylistManager(): Boolean {
        // The id works as a marker: a manager already at id 4 is left alone and false is returned.
        // Otherwise the current Samples.audio list is loaded at selectedIndex and the id becomes
        // 4, so a repeat call finds the marker.
        playlistManager = (applicationContext as App).playlistManager
        if (playlistManager!!.id != 4L) {

            // Turns each sample built by playingCode into a MediaItem for the manager; the list
            // must be filled before this runs.
            val mediaItems = Samples.audio
                    .map { MediaItem(it, true) }

            playlistManager!!.setParameters(mediaItems, selectedIndex)
            playlistManager!!.id = 4L
            return true
        }

        return false
    }

    /**
     * Sets up all of the listeners used to interact with the audio.  This includes the playback
     * controls such as the previous, play/pause and next buttons, and the seek bar.
     */
    private fun setupListeners() {
        /**
         * A simple SeekBar change listener so we can alter the current position as the user
         * desires.
         */
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())

        //Sets up the skip buttons


        previousButton!!.setOnClickListener { playlistManager!!.invokePrevious() }
        // The controls only send commands to the manager; the resulting state changes come back
        // through the listener callbacks.
        playPauseButton!!.setOnClickListener { playlistManager!!.invokePausePlay() }
        nextButton!!.setOnClickListener { playlistManager!!.invokeNext() }

    }

    /**
     * Retrieves the media controls and other views from the view xml layout
     */
    private fun retrieveViews() {
        // Also wires the refresh checkbox, so it must run after sharedPreferences, editor and
        // gotoNextPrev are set in onCreate.
        loadingBar = findViewById(R.id.audio_player_loading)

        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        angPlayingTextview = findViewById(R.id.angPlayingTextview)
        seekBar = findViewById(R.id.audio_player_seek)
        checkboxRefresh = findViewById(R.id.checkboxRefresh)

        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)

        audio_player_controls_container = findViewById(R.id.panel_layout)

        // The saved setting is applied before the listener is attached, so setting the checkbox
        // here does not write the preference again.
        val b = sharedPreferences!!.getBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false)
        if (b == true) {
            checkboxRefresh!!.isChecked = true
            gotoNextPrev!!.visibility = View.GONE
        }
        // Ticking hides the previous/next ang bar and saves true; unticking shows it and saves
        // false, each committed at once.
        checkboxRefresh!!.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                gotoNextPrev!!.visibility = View.GONE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", true).commit()
                Log.e(TAG, "onCheckedChanged: trueeed")
            } else {
                gotoNextPrev!!.visibility = View.VISIBLE
                editor!!.putBoolean("refresh_onceuser_changes_next_audio_update_text_below_too", false).commit()
                Log.e(TAG, "onCheckedChanged: falsed")
            }
        })

    }


    /**
     * If [PlaylistManager.isNextAvailable] or [PlaylistManager.isPreviousAvailable] returns false then we should hide the
     * skip buttons so the user doesn't click them.
     */
    private fun hidingButtons() {
        // Keeps each skip button visible only when the manager has an item in that direction.
        if (playlistManager!!.isNextAvailable) {
            nextButton!!.visibility = View.VISIBLE
        } else {
            nextButton!!.visibility = View.GONE
        }

        if (playlistManager!!.isPreviousAvailable) {
            previousButton!!.visibility = View.VISIBLE
        } else {
            previousButton!!.visibility = View.GONE
        }
    }

    /**
     * A freshly populated manager forces playback; otherwise the call does nothing when the
     * manager is already at selectedIndex, so reopening on the same ang does not restart it.
     */
    private fun startPlayback(forcePlay: Boolean) {
        if (!forcePlay && playlistManager!!.currentPosition == selectedIndex) {
            return
        }

        playlistManager!!.currentPosition = selectedIndex
        // Starts at 0 ms of the selected item and begins playing instead of starting paused.
        playlistManager!!.play(0, false)
    }

    /**
     * Handles user drags on the seek bar; seekPosition holds the dragged position in milliseconds
     * and is -1 when no drag is under way.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made by onProgressUpdated calling setProgress are ignored here; only user
            // drags update the time shown.
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView!!.text = seekPosition.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // Blocks progress updates for the length of the drag and tells the manager a seek has
            // begun.
            userInteracting = true
            seekPosition = seekBar.progress
            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            // The seek happens only when the finger lifts, at the last dragged position, not on
            // each move.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    /**------------BackPress---------------------**/

    private fun backPress() {

        // The Stop button closes the dialog and finishes the activity; leaving the dialog any
        // other way keeps the activity and playback going.
        val dialog = CustomDialog.Builder(this, "Minimize/Stop", "").build()
        val view = layoutInflater.inflate(R.layout.back_popup, null)
        play_text = view.findViewById(R.id.play_text)!!
        stop = view.findViewById(R.id.stop)
        // finish stops speech, and the activity then closes with its slide-down transition.
        stop!!.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
        })
        stop!!.setTypeface(regular)
        play_text!!.setTypeface(regular)

        dialog.setCustomView(view)

        dialog.show()
    }


    /**-------------Back press-----------------------**/

    private fun musicArtistSelection() {

        // Each choice builds a playlist of all 1430 angs on one of the three channel base URLs and
        // starts it at the ang now shown; the dialog closes after any choice.
        val dialog = CustomDialog.Builder(this, "Select Playing type: ", "").build()
        val view = layoutInflater.inflate(R.layout.music_selection, null)
        radioGroup = view.findViewById(R.id.radioKb)
        val slow = view.findViewById<RadioButton>(R.id.slow)
        val fast = view.findViewById<RadioButton>(R.id.fast)
        val fast2 = view.findViewById<RadioButton>(R.id.fast2)

        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.slow -> {
                    val mediaItems = LinkedList<Samples.Sample>()

                    // Item ids run 0 to 1429 and titles "Ang 1" to "Ang 1430", so list position
                    // equals indexAng.
                    for (i in 0..1429) {
                        // This source names files by four-digit ang numbers: i = 6 becomes "0007",
                        // giving "…/0007.mp3" after CHANNEL1 and the fixed folder path.
                        val paddedAng = String.format("%04d", i + 1)
                        val xx = Samples.Sample(i, "Ang " + (i + 1),
                                AppConstants.CHANNEL1 + "Sehaj_Paath_Pagewise/Sehaj_Paath_32kbps/" + paddedAng + ".mp3",
                                artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg")

                        mediaItems.add(xx)
                    }
                    // Passing indexAng makes playback start on the ang now on screen.
                    playingCode(mediaItems, indexAng)
                }
                R.id.fast -> {
                    val mediaItems2 = LinkedList<Samples.Sample>()

                    for (i in 0..1429) {
                        // This source uses the plain ang number: i = 6 gives CHANNEL2 + "7.mp3".
                        val xx = Samples.Sample(i, "Ang " + (i + 1),
                                AppConstants.CHANNEL2 + (i + 1) + ".mp3",
                                artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg")
                        mediaItems2.add(xx)
                    }
                    playingCode(mediaItems2, indexAng)
                }

                R.id.fast2 -> {
                    music3()
                }
            }
            // Dismissal happens on every checked change, including ids that match none of the
            // three options.
            dialog.dismiss()
        }

        slow.setTypeface(regular)
        fast.setTypeface(regular)
        fast2.setTypeface(regular)
        dialog.setCustomView(view)
        dialog.show()
    }

    /**
     * Unregisters so the manager stops calling into this activity while it is not visible;
     * onResume registers it again.
     */
    override fun onPause() {
        super.onPause()

        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()
        /**
         * Retrieves the PlaylistManager instance of the app and sets the listener to receive the
         * events.  This class must implement [PlaylistListener] and its
         * contained methods.  This is important to do before updating the playback information
         * so we don't miss any information.
         */
        adapter!!.notifyDataSetChanged()
        // Registration comes before updateCurrentPlaybackInformation, so no event can slip in
        // between reading the state and listening for changes.
        playlistManager = App.getInstance().playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        // Updates the UI based on the current playback state
        updateCurrentPlaybackInformation()

    }

    /**
     * Slides the player panel into place: it starts screen height above its final spot and moves
     * down over 1000 ms, for example from -1920 px to 0 on a 1920 px tall screen.
     */
    fun footerAnimation(view: View?) {
        screenDimensions()
        // positionY is reset to 0 at the end of each run, so dk works out to minus the screen
        // height.
        val dk = positionY - HEIGHT_SCREEN
        Log.e(TAG, "footerAnimation: dk is :" + dk)
        // ABSOLUTE means pixel offsets from the view's laid-out position, so only the vertical
        // start (dk) differs from the resting place.
        val slide = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, dk.toFloat(), Animation.ABSOLUTE, 0.0f)
        slide.duration = 1000
        slide.interpolator = AccelerateDecelerateInterpolator()
        slide.fillAfter = true // Needed to keep the result of the animation

        view!!.animation = slide
        positionY = 0
    }

    /**
     * Start offset used by footerAnimation; the code here only ever resets it to 0.
     */
    var positionY: Int = 0
    var positionX: Int = 0
    var HEIGHT_SCREEN: Int = 0
    var WIDTH_SCREEN: Int = 0

    /**
     * Reads the current display size in pixels into HEIGHT_SCREEN and WIDTH_SCREEN; called again
     * before each footer animation so a rotation is taken into account.
     */
    fun screenDimensions() {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        HEIGHT_SCREEN = 0
        HEIGHT_SCREEN = dm.heightPixels
        WIDTH_SCREEN = dm.widthPixels
    }

    /**
     * Shows and animates the player panel, then replaces the shared playlist with the given items
     * and starts at the given position.
     */
    private fun playingCode(mediaItems: List<Samples.Sample>, position: Int) {
        audio_player_controls_container!!.setVisibility(View.VISIBLE)
        YoYo.with(Techniques.Shake).duration(500).repeat(6).playOn(findViewById(R.id.audio_player_previous))
        YoYo.with(Techniques.Shake).duration(500).repeat(6).playOn(findViewById(R.id.audio_player_next))
        footerAnimation(audio_player_controls_container)
        playlistManager = App.getInstance().playlistManager
        // Resets the manager before the new list is stored, so the previous playlist is dropped
        // first.
        playlistManager!!.reset()

        // the playlist expects an ArrayList
        Samples.audio = ArrayList(mediaItems)

        // The position must be stored before init, because startPlayback reads selectedIndex.
        retrieveExtras(position)
        init()
        // Registering again here, as well as in onResume, lets the callbacks reach the controls as
        // soon as the new playlist starts.
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        // Updates the UI based on the current playback state
        updateCurrentPlaybackInformation()
    }

    /**
     * Listeners are attached before playback starts, so the controls work from the first callback
     * on.
     */
    private fun init() {
        setupListeners()

        glide = Glide.with(applicationContext)

        //Makes sure the Playlist has the desired information, then performs the audio initialization
        startPlayback(setupPlaylistManager())
    }

    var mainList: ArrayList<String>? = null

    var firebaseDatabase: FirebaseDatabase? = null
    var mDatabase: DatabaseReference? = null
    var progressDialog: ProgressDialog? = null

    /**
     * The builder's build is called twice; only the second dialog is shown.
     */
    private fun notNetAlert() {
        val dialog = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        dialog.darkTheme(true)    // toggle dark theme
        dialog.typeface(regular)
        dialog.titleTextSize(20) // sp
        dialog.contentTextSize(15) // sp
        dialog.titleColor("#000000")
        dialog.positiveColor("#000000")
        dialog.titleAlignment(BaseDialog.Alignment.CENTER) // header alignment
        dialog.build()
        val customDialog = dialog.build()
        customDialog.show()
    }

    /**
     * Same as the third radio option: a 1430-item playlist on CHANNEL3 named by plain ang numbers,
     * starting at the ang now shown.
     */
    fun music3() {
        val mediaItems = LinkedList<Samples.Sample>()

        for (i in 0..1429) {
            val xx = Samples.Sample(i, "Ang " + (i + 1),
                    AppConstants.CHANNEL3 + (i + 1) + ".mp3",
                    artworkUrl = "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg")

            mediaItems.add(xx)
        }
        playingCode(mediaItems, indexAng)
    }

    /**
     * A property getter used as an action: each read queries the SGGSChannels node once and, after
     * the data arrives, stores the channel URLs and opens the source selection dialog.
     */
    val channels: Unit
        get() {
            try {
                firebaseDatabase = FirebaseDatabase.getInstance()

                mDatabase = firebaseDatabase!!.reference.child("SGGSChannels")
                progressDialog = ProgressDialog(this)
                progressDialog!!.setMessage("Getting Channels...Please wait.")
                // The progress dialog can be cancelled, which only hides it; the pending read
                // still completes and opens the selection dialog.
                progressDialog!!.setCancelable(true)
                progressDialog!!.show()
                // A single-value read delivers its data once; the channels must be stored before
                // musicArtistSelection builds URLs from them, hence the order inside onDataChange.
                mDatabase!!.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        readChannelsSnapshot(dataSnapshot)
                        progressDialog!!.dismiss()
                        // The dialog opens even when readChannelsSnapshot failed and showed its
                        // toast.
                        musicArtistSelection()
                    }

                    override fun onCancelled(databaseError: DatabaseError) {

                    }
                })

            } catch (e: Exception) {

            }
        }


    /**
     * Appends each child of the node to channelLinks, then copies the entries at positions 0, 1
     * and 2 into CHANNEL1, CHANNEL2 and CHANNEL3; entries beyond the third are kept but not used.
     */
    private fun readChannelsSnapshot(dataSnapshot: DataSnapshot) {
        try {
            for (postSnapshot in dataSnapshot.children) {
                // A child that cannot be read as ChannelString gives null, and the !! on the next
                // line throws into the catch, which shows a toast.
                val channel = postSnapshot.getValue<ChannelString>(ChannelString::class.java)
                channelLinks!!.add(channel)
                Log.e(TAG, "onDataChange: saved to db:" + channel!!.channel)
            }

            var cnt = 0

            // the first three channels become the three playback sources
            for (sggs in channelLinks!!) {
                // With fewer than three entries, the channels past the end keep their earlier
                // values.
                when (cnt) {
                    0 -> AppConstants.CHANNEL1 = channelLinks!![cnt]!!.channel
                    1 -> AppConstants.CHANNEL2 = channelLinks!![cnt]!!.channel
                    2 -> AppConstants.CHANNEL3 = channelLinks!![cnt]!!.channel
                }

                cnt++
            }

        } catch (e: Exception) {
            Log.e(TAG, "readChannelsSnapshot: exception : $e")
            AppConstants().centralToast(this, "Some error occured. Please restart app.")
        }
    }

    /**
     * Opens a dialog whose seek bar shows the saved "seekbarPos" (0 if never saved); only OK
     * stores the new value, and auto-scroll picks it up the next time it is started.
     */
    private fun scrollSpeed() {
        try {
            val inflater = layoutInflater
            val view = inflater.inflate(R.layout.scroll_speed_dialog, null)

            val fontSize = view.findViewById<TextView>(R.id.textView)
            val seek = view.findViewById<SeekBar>(R.id.seekbar)
            // Seeds both the bar and the pending value, so pressing OK without moving the bar
            // saves the same number again.
            val seekbarPos = sharedPreferences!!.getInt("seekbarPos", 0)
            seek.progress = seekbarPos
            // OK without a move keeps the saved speed.
            SEEKBAR_SPEED_FROM_DIALOG = seekbarPos
            fontSize.text = "Scroll Speed: $seekbarPos"

            seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    fontSize.text = "Scroll Speed: $progress"
                    SEEKBAR_SPEED_FROM_DIALOG = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            val ok = view.findViewById<Button>(R.id.ok)
            ok.setOnClickListener {
                scrollTimeSpeed = 4500
                // apply writes in the background; a later onPrepareOptionsMenu still sees the new
                // value, since the preferences object is updated in memory at once.
                editor!!.putInt("seekbarPos", SEEKBAR_SPEED_FROM_DIALOG)
                editor!!.apply()
                dialogScrollSpeed!!.dismiss()
            }

            val alertDialogBuilder = AlertDialog.Builder(this@SGGSUp)
            alertDialogBuilder.setView(view)
            dialogScrollSpeed = alertDialogBuilder.create()
            dialogScrollSpeed!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogScrollSpeed!!.setCancelable(true)
            dialogScrollSpeed!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "showDialogForFontSize: error due to : $e")
        }

    }

    companion object {

        const val PLAYLIST_ID = 16

        fun extractUrls(input: String): ArrayList<String> {
            val result = ArrayList<String>()
            // A match needs one of the listed schemes, a colon and one or more "//" or "\\" pairs,
            // then a run of allowed characters that stops at the first space. CASE_INSENSITIVE
            // also accepts "HTTP".
            val patternPotra = Pattern.compile("((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)", Pattern.CASE_INSENSITIVE)
            val m = patternPotra.matcher(input)
            while (m.find()) {

                // m.group(0) would give the same text; substring on the match bounds copies the
                // full match.
                val urlStr = input.substring(m.start(0), m.end(0))
                result.add(urlStr)
            }
            return result
        }

        private const val TAG = "Sggsup"
    }

}
