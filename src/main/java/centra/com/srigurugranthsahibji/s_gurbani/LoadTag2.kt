/*
 * Shows the tracks stored for one entry, identified by the "TIDIS" extra, as a searchable list
 * with a bookmark toggle and a banner for whatever the shared playlist manager is playing.
 * onCreate binds the views, reads the extras and, if a preference keyed by that id is true, runs
 * loadFromLocal. That task fills traksList off the main thread, attaches RecyclerAdapter and then
 * installs the search watcher. Horizontal flings step through albumList by relaunching the
 * activity at the next or previous index. Each onResume starts uiTask, which waits one second and
 * then builds the rotation animation and refreshes the now-playing banner. traksList is the state
 * that the adapter, the watcher and the background task all share.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.kaopiz.kprogresshud.KProgressHUD

import ir.beigirad.zigzagview.ZigzagView

import java.util.Collection
import java.util.LinkedList
import java.util.Locale

/**
 * Also listens for audio focus changes, which only act on the mediaPlayer field.
 */
class LoadTag2 : AppCompatActivity(), AudioManager.OnAudioFocusChangeListener {

    /**
     * Entry id read from the "TIDIS" extra. It is the preference key that decides whether tracks
     * load, and the key for the bookmark state and for every track query.
     */
    var tid: String? = null
    var title: String? = null
    var image: String? = null
    /**
     * When image matches this value, onCreate hides the image frame instead of loading the picture
     * through Glide.
     */
    var NO_IMAGE_URL = "https://images.example/no_image.jpg"

    /**
     * Null until blurRotate runs from uiTask. playerHideVisi then attaches it to the blur view.
     */
    var roundAnimation: Animation? = null

    var context: Context? = null
    @JvmField var contentEditText: EditText? = null
    @JvmField var nid_image: ImageView? = null
    @JvmField var like: ImageView? = null
    @JvmField var mRecyclerView: RecyclerView? = null
    @JvmField var artistName: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var totalTime: TextView? = null
    @JvmField var layoutMedia: LinearLayout? = null
    @JvmField var minimizedView: ProgressBar? = null
    @JvmField var topBox: LinearLayout? = null
    @JvmField var searchIcon: ImageView? = null
    @JvmField var searchLayout: LinearLayout? = null
    @JvmField var imgFrame: FrameLayout? = null
    @JvmField var isPlayingDummy: LinearLayout? = null
    @JvmField var llayout: LinearLayout? = null
    @JvmField var dadLayout: FrameLayout? = null
    @JvmField var isPlayingLayout: ZigzagView? = null
    @JvmField var textviewNowPlaying: TextView? = null
    @JvmField var blur: ImageView? = null
    @JvmField var playing: TextView? = null
    var hud: KProgressHUD? = null
    var maindb: AppDatabase? = null
    /**
     * Rows the adapter shows, by position. loadFromLocal and every search callback replace the
     * whole list, and the adapter must be notified or re-set after each replacement.
     */
    var traksList: ArrayList<AudioHelper>? = null
    /**
     * Used only by onAudioFocusChange, which releases it and sets it to null on a permanent focus
     * loss.
     */
    var mediaPlayer: MediaPlayer? = null
    var editor: SharedPreferences.Editor? = null
    var sharedPreferences: SharedPreferences? = null
    /**
     * Entries from getNids(true). currentPostionArtist indexes into this list when swiping and
     * when building the relaunch intent.
     */
    @JvmField var albumList: List<DisplayHelperGlide>? = null
    /**
     * Comes from the "currentPostionofArtistinLIst" extra and defaults to 0. The fling handler
     * keeps it within 0 to albumList.size - 1.
     */
    var currentPostionArtist: Int = 0
    var adapter: RecyclerAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null

    var mySensorManager: SensorManager? = null
    private var playlistManager: PlaylistManager? = null
    /**
     * Chooses between the night and sky colour sets when a row is bound.
     */
    var isNight = false

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the up arrow that onOptionsItemSelected handles. The !! throws if the theme
        // supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        albumList = ArrayList()
        setContentView(R.layout.activity_load_tag_two)
        this.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Must run before hud.show() further down, which would otherwise throw on the null HUD.
        initLoader()
        context = this@LoadTag2
        intent = intent
        // LOADING RECYCLER
        mLinearLayoutManager = LinearLayoutManager(context)
        adapter = RecyclerAdapter()
        traksList = ArrayList()
        // One database handle that the bookmark toggle, the track load, the search and the
        // opened-track update all share.
        maindb = AppDatabase(context!!, "ApplicationNew.db", null, 11)

        albumList = maindb!!.getNids(true)
        for (i in albumList!!.indices) {
        }

        currentPostionArtist = intent.getIntExtra("currentPostionofArtistinLIst", 0)

        // Every @JvmField view is bound from here on. The view accesses below depend on this
        // order.
        ButterKnife.bind(this)
        mRecyclerView!!.layoutManager = mLinearLayoutManager
        tid = intent.getStringExtra("TIDIS")
        image = "https://i.imgur.com/NGjo3x9.png"
        title = intent.getStringExtra("nameRagi")
        // On a match the frame is removed with GONE. Otherwise Glide loads the picture into
        // nid_image.
        if (image == NO_IMAGE_URL) {
            Toast.makeText(context, "No image", Toast.LENGTH_SHORT).show()
            imgFrame!!.visibility = View.GONE
        } else {
            Glide.with(this).load(image).into(nid_image!!)
        }


        // The inner try treats a failed database lookup as "not bookmarked". The outer try logs
        // any failure while setting the icon, so onCreate keeps going.
        try {
            intent.getStringExtra("isArtistLiked")
            var artistLiked: Boolean
            try {
                artistLiked = maindb!!.isArtistLiked(tid)
            } catch (e: Exception) {
                e.printStackTrace()
                artistLiked = false
            }
            if (artistLiked) {//true
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
            } else {//false
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onCreate: error due to : $e")
        }

        // Each tap reads the current state from the database rather than a cached flag. It stores
        // the opposite value and swaps the icon. Un-bookmarking plays Shake and bookmarking plays
        // StandUp, each for 700 ms.
        like!!.setOnClickListener {
            if (maindb!!.isArtistLiked(tid)) {
                maindb!!.updateLikeDislikeArtist(tid, false)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
                YoYo.with(Techniques.Shake).duration(700).playOn(like)
            } else {
                maindb!!.updateLikeDislikeArtist(tid, true)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
                YoYo.with(Techniques.StandUp).duration(700).playOn(like)
            }
        }

        artistName!!.text = title

        // Hidden so the animation chain below can reveal it. It becomes visible again only when
        // the name animation ends.
        imgFrame!!.visibility = View.INVISIBLE

        topBox!!.visibility = View.INVISIBLE


        hud!!.show()

        // Tracks load only when the preference keyed by tid is true. The HUD shown above is closed
        // when that load finishes, or at once when there is nothing to load.
        if (sharedPreferences!!.getBoolean(tid, false)) {//true
            loadFromLocal().execute()
        } else {
            hud!!.dismiss()
        }

        // This starts a three-step entrance. The name slides left to right, then the image frame
        // is shown and slides right to left, then the top box is shown and drops top to bottom.
        // Each step starts from the previous step's onAnimationEnd.
        val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right)
        artistName!!.startAnimation(animation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val animation1 = AnimationUtils.loadAnimation(
                    applicationContext,
                    R.anim.right_to_left
                )
                // Made visible just before its own animation starts, so it never shows in its
                // final place ahead of the slide.
                imgFrame!!.visibility = View.VISIBLE
                imgFrame!!.startAnimation(animation1)
                animation1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {

                        topBox!!.visibility = View.VISIBLE
                        val animation1 =
                            AnimationUtils.loadAnimation(applicationContext, R.anim.top_bottom)
                        topBox!!.startAnimation(animation1)


                        animation1.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation) {

                            }

                            override fun onAnimationEnd(animation: Animation) {

                            }

                            override fun onAnimationRepeat(animation: Animation) {

                            }
                        })
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })

            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        gesturing()
    }

    /**
     * Every touch on dadLayout goes to a GestureDetector. onTouch returns true, so the layout
     * takes the whole gesture from the first down event, which the detector needs in order to
     * recognise a fling.
     */
    fun gesturing() {
        dadLayout!!.setOnTouchListener(object : View.OnTouchListener {
            internal var flingActionVar: GestureDetector = GestureDetector(
                applicationContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Thresholds are in pixels for distance and in pixels per second for speed. A
                    // fling counts only when both are exceeded on the same axis.
                    internal val flingActionMinDstVac = 120
                    internal val flingActionMinSpdVac = 200

                    override fun onFling(
                        fstMsnEvtPsgVal: MotionEvent, lstMsnEvtPsgVal: MotionEvent,
                        flingActionXcoSpdPsgVal: Float, flingActionYcoSpdPsgVal: Float
                    ): Boolean {

                        // The branches are checked in the order right-to-left, left-to-right,
                        // bottom-to-top, top-to-bottom, and they exclude each other. For example,
                        // down at x=500 and up at x=300 with x speed -900 gives a distance of 200
                        // > 120 and a speed of 900 > 200, so this branch moves to the next entry.
                        if (fstMsnEvtPsgVal!!.x - lstMsnEvtPsgVal!!.x > flingActionMinDstVac && Math.abs(
                                flingActionXcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadTag2, "rightto left", Toast.LENGTH_SHORT).show()
                            // Guards the upper bound. With 5 entries, index 4 is the last one and
                            // only shows the toast.
                            if (currentPostionArtist < albumList!!.size - 1) {
                                currentPostionArtist++
                                loadRagi()

                            } else {
                                Toast.makeText(
                                    context,
                                    "Its the last item in list.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (lstMsnEvtPsgVal!!.x - fstMsnEvtPsgVal!!.x > flingActionMinDstVac && Math.abs(
                                flingActionXcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadTag2, "left to right", Toast.LENGTH_SHORT)
                                .show()
                            // Guards the lower bound, so the index never goes below 0.
                            if (currentPostionArtist > 0) {
                                currentPostionArtist--
                                loadRagi()
                            } else {
                                Toast.makeText(
                                    context,
                                    "Its already a first item from the list.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else if (fstMsnEvtPsgVal!!.y - lstMsnEvtPsgVal!!.y > flingActionMinDstVac && Math.abs(
                                flingActionYcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            // Vertical flings only show a toast and do not change the entry.
                            Toast.makeText(this@LoadTag2, "bottom to top", Toast.LENGTH_SHORT)
                                .show()
                        } else if (lstMsnEvtPsgVal!!.y - fstMsnEvtPsgVal!!.y > flingActionMinDstVac && Math.abs(
                                flingActionYcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadTag2, "top to bottom", Toast.LENGTH_SHORT)
                                .show()
                        }
                        // onTouch ignores this result, so it has no effect on whether the touch is
                        // consumed.
                        return false
                    }
                })

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                flingActionVar!!.onTouchEvent(event)
                return true
            }
        })
    }


    /**
     * Starts a new instance of this activity for albumList[currentPostionArtist], using the extra
     * keys onCreate reads, then finishes the current one so the back stack does not grow with each
     * swipe. With no connection it only shows a toast, and the index the caller already moved
     * keeps its new value.
     */
    fun loadRagi() {
        if (AppConstants().checkConnection(context)) {
            val intent = Intent(context, LoadTag2::class.java)
            intent.putExtra("currentPostionofArtistinLIst", currentPostionArtist)
            intent.putExtra("TIDIS", albumList!![currentPostionArtist].nid)
            intent.putExtra("nameRagi", albumList!![currentPostionArtist].title)
            intent.putExtra("imageRagiSikhnet", "https://i.imgur.com/NGjo3x9.png")
            intent.putExtra("isArtistLiked", albumList!![currentPostionArtist].isLiked)
            startActivity(intent)
            finish()
        } else {
            AppConstants().centralToast(context, "Please connect to the internet.")
        }
    }

    /**
     * Builds the spinner without showing it. onCreate shows it, and it is dismissed either by
     * loadFromLocal.onPostExecute or at once when nothing loads.
     */
    private fun initLoader() {
        hud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Please wait")
    }

    /**
     * Called only from loadFromLocal.onPostExecute, so search is live only after the first load.
     * Each callback queries the database with the current field text and tid, replaces traksList
     * and re-attaches the adapter. One keystroke therefore runs three queries, and the
     * afterTextChanged result is the one left on screen.
     */
    private fun textWatcher() {
        this.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Makes the field focusable only once it is tapped, which fits the soft keyboard being
        // kept hidden when the window opens.
        contentEditText!!.setOnClickListener { contentEditText!!.isFocusable = true }


        contentEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // At this point the field still holds the text from before the edit, so this query
                // returns rows for the old text.
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), tid)
                mRecyclerView!!.setAdapter(adapter)

                adapter!!.notifyDataSetChanged()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), tid)
                mRecyclerView!!.setAdapter(adapter)
                adapter!!.notifyDataSetChanged()
            }

            // Runs last for each edit, so this query decides the final list. The loop only logs
            // each row's title, link and download link.
            override fun afterTextChanged(s: Editable) {
                traksList = maindb!!.fetchData(contentEditText!!.text.toString(), tid)
                for (i in traksList!!.indices) {
                    var name = traksList!![i].nodE_TITLE
                    var link = traksList!![i].audiO_PLAY_LINK
                    var duration = traksList!![i].downloaD_LINK
                    Log.e(
                        TAG,
                        "afterTextChanged: name, link ,sduration $name\t$link\t$duration"
                    )
                }
                Log.e(TAG, "beforeTextChanged: mohtList size: " + traksList!!.size)
                mRecyclerView!!.setAdapter(adapter)
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Swaps the full media layout for the small progress view. A tap on the small view swaps them
     * back. The click listener is set again on every call.
     */
    fun minimize(param: View) {
        minimizedView!!.visibility = View.VISIBLE
        layoutMedia!!.visibility = View.GONE

        minimizedView!!.setOnClickListener {
            minimizedView!!.visibility = View.GONE
            layoutMedia!!.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when no view has focus, because there is no window token to hide the keyboard
     * from.
     */
    fun hideSoftKeyboard() {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }


    /**
     * Finishes with the slide-out transition instead of calling super.
     */
    override fun onBackPressed() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        finish()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    /**
     * A duckable loss drops the volume to 0.1 on both channels. A transient loss pauses playback.
     * A permanent loss stops the player, releases it and sets it to null. A regain either starts
     * another activity and finishes this one (when the player is null), or resumes playback at
     * full volume. Each case catches its own exceptions, including the null-pointer error from !!
     * when no player exists.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        Log.e(TAG, "onAudioFocusChange: $focusChange")
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                try {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.setVolume(0.1f, 0.1f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT")
                try {
                    if (mediaPlayer!!.isPlaying) {
                        try {
                            mediaPlayer!!.pause()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS")
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.stop()
                        }
                        mediaPlayer!!.release()
                        mediaPlayer = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN")
                try {
                    if (mediaPlayer == null) {
                        startActivity(
                            Intent(
                                this,
                                collection::class.java
                            )
                        )
                        finish()
                    } else if (mediaPlayer != null) {
                        if (!mediaPlayer!!.isPlaying) mediaPlayer!!.start()
                        mediaPlayer!!.setVolume(1.0f, 1.0f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }


    /**
     * Binds rows of R.layout.audio_item from traksList. Row and icon clicks are handled by
     * MyViewHolder.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(),
        View.OnClickListener {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@LoadTag2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = inflater.inflate(R.layout.audio_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Reads traksList at bind time, so the row reflects whichever list the last query or
            // load stored.
            val helper = traksList!![position]


            //setting duration
            try {
                // Keeps the text before the first "--", so "4:32--x" shows "4:32". If this throws,
                // a recycled holder keeps the duration it showed before.
                holder.duration.text = helper.audiO_PLAY_TIME.split("--".toRegex()).toTypedArray()[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (isNight) {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleNight))
                holder.iconM.setColorFilter(
                    context!!.resources.getColor(R.color.playIconNight),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                holder.name.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.duration.setTextColor(resources.getColor(R.color.shabadTitleSky))
                holder.iconM.setColorFilter(
                    context!!.resources.getColor(R.color.playIconSky),
                    PorterDuff.Mode.SRC_IN
                )
            }

            val name = helper.nodE_TITLE
            val seq = contentEditText!!.text.toString()
            // Highlights the first case-insensitive match of the search text in the title. For the
            // title "Anand Sahib" and the search "sahib", startPos is 6 and endPos is 11, so
            // characters 6 to 10 turn bold orange. With no match, or an empty search, the plain
            // title is shown.
            if (seq.isEmpty().not()) {
                val startPos = name.lowercase(Locale.US).indexOf(seq.lowercase(Locale.US))
                val endPos = startPos + seq.length
                if (startPos != -1) {
                    val spannable = SpannableString(name)
                    // A single empty state set matches every view state, so the colour applies
                    // whether or not the row is pressed or selected.
                    val colorStates = ColorStateList(
                        arrayOf(intArrayOf()),
                        intArrayOf(Color.parseColor("#ff5200"))
                    )
                    // A null family keeps the font, and a size of -1 keeps the current text size.
                    // Only the bold style and the colour change.
                    val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStates, null)
                    spannable.setSpan(
                        textAppearanceSpan,
                        startPos,
                        endPos,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.name.text = spannable
                } else {
                    holder.name.text = name
                }
            } else {
                holder.name.text = helper.nodE_TITLE
            }


        }

        /**
         * Reads the shared list directly, so it throws if traksList is null when the RecyclerView
         * asks for the count.
         */
        override fun getItemCount(): Int {
            return traksList!!.size
        }

        override fun onClick(v: View) {

        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnClickListener {
            var iconM: ImageView
            var duration: TextView
            var name: TextView
            var mainLayout: LinearLayout
            var parentLinLayout: LinearLayout

            init {
                iconM = itemView.findViewById(R.id.play) as ImageView
                duration = itemView.findViewById(R.id.duration) as TextView
                name = itemView.findViewById(R.id.name) as TextView
                mainLayout = itemView.findViewById(R.id.layout) as LinearLayout
                parentLinLayout = itemView.findViewById(R.id.parentLinLayout) as LinearLayout
                mainLayout!!.setOnClickListener(this)
                iconM.setOnClickListener(this)
            }

            /**
             * Turns every row in the current traksList into a queue. When a search is active, that
             * is only the filtered rows. Each Samples.Sample gets its list index, title, link and
             * the page image as artwork, and the queue goes into the static Samples.audio. Because
             * queue indices match list positions, EXTRA_INDEX points at the tapped track. The
             * track is then marked as opened in the database.
             */
            override fun onClick(v: View) {
                if (AppConstants().checkConnection(this@LoadTag2)) {

                    val templist = LinkedList<Samples.Sample>()
                    var i: Int = 0
                    val size: Int = traksList!!.size
                    while (i < size) {
                        Log.e(
                            TAG,
                            "onClick: name and link: " + traksList!![i].audiO_PLAY_LINK
                        )
                        var name = traksList!![i].nodE_TITLE
                        var link = traksList!![i].audiO_PLAY_LINK
                        // image is assigned in onCreate before any row can be clicked, so this !!
                        // holds.
                        var img = image!!
                        var id = traksList!![i].audiO_NID
                        val myAudio = Samples.Sample(i, name, link, artworkUrl = img)
                        templist.add(myAudio)
                        i++
                    }
                    Samples.audio = ArrayList(templist)
                    val intent = Intent(
                        this@LoadTag2,
                        AudioPlayerActivity_sg::class.java
                    )
                    intent.putExtra("EXTRA_INDEX", adapterPosition)
                    intent.putExtra("TITLE_OF_SHABAD", traksList!![adapterPosition].nodE_TITLE)
                    intent.putExtra("AUDIO_URL", traksList!![adapterPosition].audiO_PLAY_LINK)
                    intent.putExtra("URL", image)
                    startActivity(intent)
                    maindb!!.updateTrackAudioOpened(traksList!![adapterPosition].audiO_PLAY_LINK + "")
                } else {
                    AppConstants().centralToast(context, "Please connec to the internet.")
                }
            }
        }

    }

    /**
     * The up arrow finishes with the slide-out transition. The call still falls through to super
     * and returns its result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * doInBackground replaces traksList on a worker thread with every track for tid. onPostExecute
     * runs on the main thread: it attaches the adapter, fades and slides the list in, installs the
     * search watcher, hides the keyboard and dismisses the HUD. The adapter is attached only after
     * the worker finishes, so it never reads a half-filled list.
     */
    inner class loadFromLocal : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg s: String): String? {

            traksList = maindb!!.getAllShabads(tid)
            for (i in traksList!!.indices) {
                Log.e(
                    TAG,
                    "doInBackground: checking time: " + traksList!![i].audiO_NID + " : time: " + traksList!![i].lasT_PLAYED_TIME
                )
            }
            return null
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // The alpha starts at 0 and alphaBy(1f) animates it to 1, while the bottom_top
            // animation slides the list at the same time.
            mRecyclerView!!.setAlpha(0f)
            mRecyclerView!!.setAdapter(adapter)
            mRecyclerView!!.animate().alphaBy(1f)
            val animation = AnimationUtils.loadAnimation(applicationContext, R.anim.bottom_top)
            mRecyclerView!!.startAnimation(animation)
            textWatcher()
            hideSoftKeyboard()
            hud!!.dismiss()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    /**
     * Each resume refreshes the now-playing banner through uiTask, so it reflects playback changes
     * made while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: onresume is called.")
        uiTask().execute()

    }

    /**
     * Waits one second on a worker thread, then publishProgress moves the work to the main thread,
     * where blurRotate has to run before playerHideVisi attaches its animation. If the sleep is
     * interrupted, nothing is published and the banner is not refreshed.
     */
    inner class uiTask : AsyncTask<Void, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg p0: Void?): Void? {
            try {
                Thread.sleep(1000)

                publishProgress()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
        }

        override fun onProgressUpdate(vararg voids: Void?) {
            super.onProgressUpdate(*voids)
            blurRotate()
            playerHideVisi()
        }

    }

    /**
     * Builds, but does not start, a rotation of 1440 degrees (four turns) about the view's centre
     * over 21000 ms, which is about 68.6 degrees per second at a linear rate. It restarts forever.
     * A new animation is built on every resume.
     */
    private fun blurRotate() {
        roundAnimation = RotateAnimation(
            0.0f, 1440.0f, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        val linearInterpolator = LinearInterpolator() // for smooth animation
        roundAnimation!!.setInterpolator(linearInterpolator)
        roundAnimation!!.setDuration(21000)
        roundAnimation!!.setFillEnabled(true)
        roundAnimation!!.setFillAfter(true)
        roundAnimation!!.setRepeatCount(Animation.INFINITE)
        roundAnimation!!.setRepeatMode(Animation.RESTART)
    }

    fun helloTest(view: View) {

    }

    /**
     * Stores the app-wide playlist manager, which userClicked later reads. While playing, it shows
     * the banner, spins the blur image and shows the current title in bold and italic with a
     * bounce. In any other state it hides the banner. The cast to MediaItem throws if the current
     * item is null or of another type.
     */
    private fun playerHideVisi() {
        Log.e(TAG, "playerHideVisi: called.")
        playlistManager = App.Singleton.getInstance().playlistManager
        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            isPlayingLayout!!.visibility = View.VISIBLE
            blur!!.setAnimation(roundAnimation)
            playing!!.text = Html.fromHtml("<b>Playing: </b><i> " + (playlistManager!!.currentItem as MediaItem).title)
            isPlayingDummy!!.visibility = View.VISIBLE
            try {
                YoYo.with(Techniques.Bounce).duration(1000).playOn(playing)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            isPlayingLayout!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Opens the audio player at index 0 with the current item's title, URL and artwork.
     * playlistManager is set only by playerHideVisi, so before that runs the !! throws.
     */
    fun userClicked() {
        Log.e(TAG, "userClicked: called.")
        val intent = Intent(this, AudioPlayerActivity::class.java)
        intent.putExtra("EXTRA_INDEX", 0)
        intent.putExtra("TITLE_OF_SHABAD", (playlistManager!!.currentItem as MediaItem).title)
        intent.putExtra("AUDIO_URL", (playlistManager!!.currentItem as MediaItem).mediaUrl)
        intent.putExtra("URL", (playlistManager!!.currentItem as MediaItem).artworkUrl)
        startActivity(intent)
    }

    companion object {
        /**
         * Log tag used by every Log.e call in this activity.
         */
        private const val TAG = "LoadRagi"
    }

}
