/*
 * Runs a full-screen audio player that drives the app-wide PlaylistManager and shows its state in
 * buttons, a seek bar, artwork and a like tint. onCreate sets up the views and calls init, which
 * reads the launching intent's index, title, image and URL, then rebuilds the manager's playlist
 * from Samples.audio unless that URL is already playing. While the screen is resumed the activity
 * is registered as playlist and progress listener, so the manager's callbacks update the controls,
 * and onResume replays the manager's cached item, state and progress through those same callbacks.
 * Flings on the artwork area and seek-bar drags send skip, stop and seek commands back to the
 * manager, and every finish removes the "ps" preference.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.util.Log
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

import kotlin.math.abs

class AudioPlayerActivity_sg : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    /**
     * Set on each item change and cleared by the first progress update that reports a positive
     * duration, so the seek bar maximum and duration label are written once per track instead of
     * on every tick.
     */
    private var shouldSetDuration: Boolean = false

    lateinit var playlistManager: PlaylistManager
    lateinit var roundAnimation: Animation
    lateinit var mainDB: AppDatabase

    /**
     * True while the user drags the seek bar. onProgressUpdated then leaves the bar and position
     * label alone, so playback updates don't move the thumb under the finger.
     */
    private var userInteracting: Boolean = false
    /**
     * Playlist position to start from, read from EXTRA_INDEX (default 0) and passed to both
     * setParameters and startPlayback.
     */
    private var selectedIndex = 0
    private lateinit var previousButton: ImageButton
    private lateinit var playPauseButton: ImageButton
    private lateinit var nextButton: ImageButton
    private lateinit var seekBar: SeekBar
    private lateinit var currentPositionView: TextView
    private lateinit var durationView: TextView
    /**
     * A Kotlin property named title would compile to getTitle(), which clashes with the inherited
     * Activity.getTitle() that returns CharSequence, so the getter gets a different JVM name.
     */
    @get:JvmName("getTitle_2")
    lateinit var title: TextView
    lateinit var icon: ImageView

    lateinit var frameMain: FrameLayout
    lateinit var cdLayout: LinearLayout
    lateinit var like: ImageView
    lateinit var audio_player_controls_container: LinearLayout

    lateinit var editor: SharedPreferences.Editor
    private lateinit var loadingBar: ProgressBar

    private lateinit var glide: RequestManager
    /**
     * Comes from the AUDIO_URL extra and defaults to an empty string. init compares it with the
     * manager's current item to decide whether playback must be rebuilt.
     */
    var mediaUrl: String? = null
    var a: Boolean = false
    var b: Boolean = false
    var x: Int = 0
    /**
     * Last item reported by the manager. The like tint and the admin push button read its
     * mediaUrl, title and artwork.
     */
    var currentMediaItem: MediaItem? = null

    var currentTitle: String? = null
    var currentArtwork: String? = null
    var currentMediaUrl: String? = null
    var dialog: Dialog? = null

    lateinit var zappin: Button
    lateinit var pushAdmin: Button
    var parbhaki: Typeface? = null
    var sharedPreferences: SharedPreferences? = null
    var refSpokenFirebase: DatabaseReference? = null
    var context: Context? = null

    /**
     * Counts down 1000000 ms with a 120000 ms interval. Once started, it calls invokeNext right
     * away and then about every two minutes until roughly 16.7 minutes have passed. onFinish is
     * empty, so the skipping simply stops.
     */
    var skipTimer: CountDownTimer = object : CountDownTimer(1000000, 120000) {
        override fun onTick(millisUntilFinished: Long) {
            playlistManager.invokeNext()
            Log.e(TAG, "onTick: next fired.")
        }

        override fun onFinish() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Throws if the theme provides no support action bar. The up arrow enabled here is handled
        // in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Opens the app database by file name with version 11. onPlaylistItemChanged and init use
        // it to record opened tracks and to read liked state.
        mainDB =
            AppDatabase(this@AudioPlayerActivity_sg, "ApplicationNew.db", null, 11)
        context = this
        setContentView(R.layout.audio_player_activity_new)
        ButterKnife.bind(this)
        adi()
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()
        glide = Glide.with(applicationContext)
        // Must be set before init, because retrieveExtras reads playlistManager.currentItem and
        // loads artwork with glide.
        playlistManager = App.Singleton.instance.getPlaylistManager()

        parbhaki = Typeface.createFromAsset(assets, "fonts/GurbaniAkharThick.ttf")

        // init needs glide and playlistManager from the lines above, and it fills the views that
        // dayWale recolors next, so this order matters.
        init()

        //Rotation animation for the image
        roundAnimation = RotateAnimation(
            0f,
            360f * 4,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )

        // Spins from 0 to 1440 degrees (four turns) around the view's centre over 21000 ms, so
        // each turn takes 5.25 s at constant speed. INFINITE with RESTART loops from 0 again each
        // time.
        roundAnimation.interpolator = LinearInterpolator()
        roundAnimation.duration = 21000
        roundAnimation.isFillEnabled = true
        roundAnimation.fillAfter = true
        roundAnimation.repeatCount = Animation.INFINITE
        roundAnimation.repeatMode = Animation.RESTART

        dayWale()
        gesturing()
        // Records through the app-wide editor that this player has been opened. apply writes the
        // value asynchronously.
        App.Singleton.editor!!.putBoolean("kirtanSGPlayed", true).apply()

    }



    /**
     * Acts only when AppConstants.ADI is set, and then shows two extra buttons. One appends the
     * current item's title, URL and artwork as a new child under
     * SvaLakhItems/UltimateShabads/audios in Firebase Realtime Database, and the other starts
     * skipTimer. With the flag off, neither listener is attached.
     */
    private fun adi() {
        if (AppConstants.ADI) {
            zappin.setVisibility(View.VISIBLE)
            val database = FirebaseDatabase.getInstance()
            val reference = database.reference
            pushAdmin.setVisibility(View.VISIBLE)
            pushAdmin.setOnClickListener {
                Toast.makeText(this, "Pushed..", Toast.LENGTH_SHORT).show()
                refSpokenFirebase =
                    reference.ref
                        .child("SvaLakhItems")
                        .child("UltimateShabads")
                val audiosReference =
                    refSpokenFirebase!!.child("audios")

                val ultimate = Ultimate()
                ultimate.title = currentMediaItem!!.title
                ultimate.link = currentMediaItem!!.mediaUrl
                ultimate.photo = currentMediaItem!!.artworkUrl

                // push() creates a new unique key on every call, so pressing twice stores two
                // entries instead of overwriting one.
                audiosReference.push().setValue(ultimate)

            }

            zappin.setOnClickListener(View.OnClickListener {
                Toast.makeText(context, "Zappin on", Toast.LENGTH_SHORT).show()
                skipTimer.start()
            })

        }
    }

    /**
     * Listeners are removed while the screen is not in front, so manager callbacks don't update a
     * paused activity. onResume registers them again.
     */
    override fun onPause() {
        super.onPause()

        playlistManager.unRegisterPlaylistListener(this)
        playlistManager.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()

        //Makes sure the listeners are registered
        playlistManager = App.Singleton.instance.getPlaylistManager()
        playlistManager.registerPlaylistListener(this)
        playlistManager.registerProgressListener(this)

        // Events missed while paused are not delivered again, so the manager's cached state is
        // replayed through the listener methods to bring the views up to date.
        updateCurrentPlaybackInformation()
    }

    /**
     * Refreshes the skip buttons, artwork, title, like tint and opened-track record for the new
     * item, and always returns true. A null item throws at the non-null assertion and lands in the
     * catch. That catch, like any other failure here, shows the error as a toast and closes the
     * screen.
     */
    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        try {
            //Resets the song duration
            shouldSetDuration = true
            this.currentMediaItem = currentItem

            nextButton.setEnabled(hasNext)
            previousButton.setEnabled(hasPrevious)

            mainDB.updateTrackAudioOpened(currentItem!!.mediaUrl)

            glide.load(currentItem.artworkUrl).into(icon)
            title.text = currentItem.title

            currentTitle = currentItem.title
            currentArtwork = currentItem.artworkUrl
            currentMediaUrl = currentItem.mediaUrl

            if (mainDB.isShabadLiked(currentMediaItem!!.mediaUrl)) {
                like.setColorFilter(resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN)
            } else {
                like.setColorFilter(resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN)
            }

            // GONE removes the button from the layout. buttonsHideLogic uses INVISIBLE, which
            // keeps the button's space, and on resume it runs after this method, so INVISIBLE is
            // the state that remains.
            if (!hasNext) {
                nextButton.visibility = View.GONE
            } else {
                nextButton.visibility = View.VISIBLE
            }

            if (!hasPrevious) {
                previousButton.visibility = View.GONE
            } else {
                previousButton.visibility = View.VISIBLE
            }

            Log.e(TAG, "onPlaylistItemChanged: next,previsou: $hasNext\t$hasPrevious")
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Error: $e", Toast.LENGTH_SHORT).show()
            Log.e(TAG, "onPlaylistItemChanged: error due to: $e")
            finish()
        }

        return true
    }

    /**
     * Maps manager states onto the spinner and the play/pause button. STOPPED closes the screen,
     * the three loading states show the spinner, PLAYING and PAUSED hide it and set the icon, and
     * any other state leaves the views unchanged.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {

        when (playbackState) {
            PlaybackState.STOPPED -> finish()
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> {
                restartLoading()
            }
            PlaybackState.PLAYING -> {
                doneLoading(true)
            }
            PlaybackState.PAUSED -> {
                doneLoading(false)
            }
            else -> {}
        }
        return true
    }

    /**
     * Runs on every progress tick from the manager. Positions and durations are in milliseconds,
     * matching the seek bar max set by setDuration.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration) {
            // A zero duration means the track length is not known yet, so the flag stays set and
            // the next tick tries again.
            if (mediaProgress.duration > 0) {
                shouldSetDuration = false
                setDuration(mediaProgress.duration)
            }
        }

        if (!userInteracting) {
            // Scales the buffered share to milliseconds. For example, a 300000 ms track with
            // bufferPercentFloat 0.5 gives a secondary progress of 150000.
            seekBar.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar.progress = mediaProgress.position.toInt()

            currentPositionView.text = mediaProgress.position.millisToFormattedDuration()
        }

        return true
    }

    /**
     * Updates the class information based on the
     * previously defined (if not null) currentItem
     * [PlaylistManager.currentItemChange] and
     * [PlaylistManager.currentPlaybackState]
     */
    private fun updateCurrentPlaybackInformation() {

        //Updates the current item
        val currentItemChange = playlistManager.currentItemChange
        // This is null when the manager has no item yet, and then the item views keep what init
        // set from the extras.
        if (currentItemChange != null) {
            onPlaylistItemChanged(
                currentItemChange.currentItem,
                currentItemChange.hasNext,
                currentItemChange.hasPrevious
            )
        }

        //Makes sure we update the playback state
        if (playlistManager.currentPlaybackState != PlaybackState.STOPPED) {
            // STOPPED is skipped because onPlaybackStateChanged would close the screen the moment
            // it resumes.
            onPlaybackStateChanged(playlistManager.currentPlaybackState)
        }

        val mediaProgress = playlistManager.currentProgress
        if (mediaProgress != null) {
            onProgressUpdated(mediaProgress)
        }
        // Runs last, so the manager's current next/previous availability sets the final button
        // visibility.
        buttonsHideLogic()


    }

    /**
     * Shows next and previous only when the manager reports an item in that direction. INVISIBLE
     * keeps the controls row from shifting.
     */
    fun buttonsHideLogic() {
        if (playlistManager.isNextAvailable) {
            nextButton.visibility = View.VISIBLE
        } else {
            nextButton.visibility = View.INVISIBLE
        }

        if (playlistManager.isPreviousAvailable) {
            previousButton.visibility = View.VISIBLE
        } else {
            previousButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Reads the launching intent, and a missing extras bundle throws at the non-null assertion.
     * The title and artwork are shown straight from the extras, which fills the screen before the
     * manager reports the item.
     */
    private fun retrieveExtras() {
        val extras = intent.extras

        selectedIndex = extras!!.getInt(EXTRA_INDEX, 0)

        extras.getBoolean("showFavButton", true)

        Log.e(TAG, "retrieveExtras: selectedIndex " + selectedIndex)
        Log.e(TAG, "retrieveExtras EXTRA_TITLE: " + extras.getString(EXTRA_TITLE))
        title.text = extras.getString(EXTRA_TITLE)
        Log.e(TAG, "retrieveExtras EXTRA_URL_IMAGE: " + extras.getString(EXTRA_URL_IMAGE))
        glide.load(extras.getString(EXTRA_URL_IMAGE)).into(icon)
        mediaUrl = extras.getString(AUDIO_URL, "")

        Log.e(TAG, "retrieveExtras: media url is : $mediaUrl")

        try {
            // Takes whatever item the manager holds now, which may still be the earlier track.
            // onPlaylistItemChanged replaces it when the new one starts.
            currentMediaItem = playlistManager.currentItem
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Setups the listeners and gets/starts the data for the playback
     */
    private fun init() {
        // Views are looked up first because the listener setup and extras handling below write to
        // them.
        retrieveViews()
        setupListeners()
        retrieveExtras()

        playlistManager = App.Singleton.instance.getPlaylistManager()
        //Starts the playback unless this item is already playing
        if (mediaUrl != null)
            Log.e(TAG, "init: media Url picho milya: $mediaUrl")
        // Playback is rebuilt unless the manager is already playing this URL. The same URL in
        // PLAYING is left untouched. The same URL in any other state, a different URL, or no
        // current item all rebuild and start.
        if (playlistManager.currentItem != null) {
            Log.e(TAG, "init: media url is: $mediaUrl")
            if (playlistManager.currentItem!!.mediaUrl == mediaUrl) {
                if (playlistManager.currentPlaybackState != PlaybackState.PLAYING) {
                    startPlayback(setupPlaylistManager())
                }
            } else {
                startPlayback(setupPlaylistManager())
            }
        } else {
            startPlayback(setupPlaylistManager())
        }
        // With zero or one sample there is nothing to skip to, so both skip buttons are removed.
        if (Samples.audio.size <= 1) {
            previousButton.visibility = View.GONE
            nextButton.visibility = View.GONE
        }

        // currentMediaItem may be null here. That throws and is only logged, which leaves the like
        // icon's tint unchanged.
        try {
            if (mainDB.isShabadLiked(currentMediaItem!!.mediaUrl)) {
                like.setColorFilter(resources.getColor(R.color.red), PorterDuff.Mode.SRC_IN)
            } else {
                like.setColorFilter(resources.getColor(R.color.light_red), PorterDuff.Mode.SRC_IN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "setupListeners: error due to :$e")

        }


    }


    /**
     * Ends the loading display and picks the button image. While playing it shows pause, and while
     * paused it shows play, the action a tap will trigger.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        val pauseImage: Int

        if (isPlaying) {
            pauseImage = R.drawable.playlistcore_ic_pause_black
        } else {
            pauseImage = R.drawable.playlistcore_ic_play_arrow_black
        }

        playPauseButton.setImageResource(pauseImage)
    }

    /**
     * Lets the user know the file has finished loading
     */
    fun loadCompleted() {
        playPauseButton.visibility = View.VISIBLE
        loadingBar.visibility = View.GONE
    }

    /**
     * Helper call while the mediaPlayer is loading data
     */
    fun restartLoading() {
        // The spinner and the play/pause button swap places, so the button can't be tapped while
        // the manager is retrieving, preparing or seeking.
        playPauseButton.visibility = View.GONE
        loadingBar.visibility = View.VISIBLE
    }

    /**
     * Sets the duration information (this happens once per file)
     *
     * @param duration The length of the current file
     */
    private fun setDuration(duration: Long) {
        // Seek bar units are milliseconds, so a 245000 ms track gives a max of 245000 and progress
        // maps one to one onto playback position.
        seekBar.max = duration.toInt()
        durationView.text = duration.millisToFormattedDuration()
    }

    /**
     * Sets up the PlaylistManager with the audio samples and
     * the playlist id to allow for playback.
     *
     * @return True if the parameters are updated
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (applicationContext as App).getPlaylistManager()
        // init calls this only for a new choice: the shared manager drops whatever it held (other
        // screens use the same id), so Samples.audio is always loaded.
        playlistManager.reset()

        //Constructs the items for the playlist parameters
        val items: MutableList<MediaItem> = ArrayList(Samples.audio.size)
        // Each URL in Samples.audio becomes one MediaItem in the same order, so selectedIndex
        // refers to positions in Samples.audio.
        for (uri in Samples.audio) {
            items.add(MediaItem(uri, true))
        }

        //Updates the playlist with the parameters
        playlistManager.setParameters(items, selectedIndex)
        // PLAYLIST_ID is 4, converted to the Long the manager expects.
        playlistManager.id = PLAYLIST_ID.toLong()

        // Always true, so startPlayback called with this result never takes its early return.
        return true
    }

    /**
     * Retrieves and sets up the views as needed
     */
    private fun retrieveViews() {
        loadingBar = findViewById(R.id.audio_player_loading)
        title = findViewById(R.id.title)
        icon = findViewById(R.id.ragiIcon)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)
        seekBar = findViewById(R.id.audio_player_seek)
        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
    }

    /**
     * Sets up the on click and seek bar listeners
     */
    private fun setupListeners() {
        seekBar.setOnSeekBarChangeListener(SeekBarChanged())

        previousButton.setOnClickListener { playlistManager.invokePrevious() }

        playPauseButton.setOnClickListener { playlistManager.invokePausePlay() }

        nextButton.setOnClickListener { playlistManager.invokeNext() }

    }

    /**
     * Starts the audio playing from the currently selected index
     *
     * @param forceStart True if the current media playback should be restarted for the selected item
     */
    private fun startPlayback(forceStart: Boolean) {
        // The early return applies only when the call is not forced and the manager already sits
        // on selectedIndex. Otherwise it moves there and plays from position 0 without starting
        // paused.
        if (!forceStart && playlistManager.currentPosition == selectedIndex) {
            return
        }

        playlistManager.currentPosition = selectedIndex
        playlistManager.play(0, false)
    }


    /**
     * A public method taking a View, the form an android:onClick layout attribute calls. It asks
     * the manager to stop, and a STOPPED state reported back through onPlaybackStateChanged closes
     * the screen.
     */
    fun Stop(view: View) {
        playlistManager.invokeStop()
    }


    /**
     * Applies the light scheme: a light background, black text and durations, a #1f0e01 tint on
     * the seek bar track and thumb, a black spinner and a black-bordered like button.
     */
    fun dayWale() {
        frameMain.setBackgroundColor(resources.getColor(R.color.audio_background))
        loadingBar.indeterminateDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        title.setTextColor(resources.getColor(R.color.black))
        currentPositionView.setTextColor(resources.getColor(R.color.black))
        durationView.setTextColor(resources.getColor(R.color.black))
        seekBar.progressDrawable.setColorFilter(Color.parseColor("#1f0e01"), PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(Color.parseColor("#1f0e01"), PorterDuff.Mode.SRC_IN)
        audio_player_controls_container.setBackgroundColor(resources.getColor(R.color.white))
        like.background = resources.getDrawable(R.drawable.round_borders_button_black)
    }

    /**
     * Counterpart of dayWale, with black backgrounds and white text, seek bar, spinner and like
     * border.
     */
    fun nightWale() {
        frameMain.setBackgroundColor(resources.getColor(R.color.black))
        loadingBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        title.setTextColor(resources.getColor(R.color.white))
        currentPositionView.setTextColor(resources.getColor(R.color.white))
        durationView.setTextColor(resources.getColor(R.color.white))
        seekBar.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        seekBar.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        audio_player_controls_container.setBackgroundColor(resources.getColor(R.color.black))
        like.background = resources.getDrawable(R.drawable.round_borders_button_white)
    }

    /**
     * Turns flings on cdLayout into player commands. Each needs a distance above 120 px and a
     * velocity above 200 px/s on the same axis. Horizontal checks run first, so a diagonal fling
     * that passes both axes counts as horizontal.
     */
    fun gesturing() {
        cdLayout.setOnTouchListener(object : View.OnTouchListener {

            internal var gestureDetector = GestureDetector(
                applicationContext,
                object : GestureDetector.SimpleOnGestureListener() {

                    internal val minDistance = 120
                    internal val minVelocity = 200
                    override fun onFling(
                        start: MotionEvent,
                        end: MotionEvent,
                        velocityX: Float,
                        velocityY: Float
                    ): Boolean {

                        // A leftward fling plays the next track. For example, start.x 400 to end.x
                        // 250 is 150 px at -800 px/s, which passes both limits.
                        if (start.x - end.x > minDistance && abs(velocityX) > minVelocity) {
                            playlistManager.invokeNext()
                            return false
                        }
                        // A rightward fling goes back. An upward fling stops playback and closes
                        // the screen. A downward fling opens the home screen and moves this task
                        // to the back without stopping playback.
                        if (end.x - start.x > minDistance && abs(velocityX) > minVelocity) {
                            playlistManager.invokePrevious()
                            return false
                        } else if (start.y - end.y > minDistance && abs(velocityY) > minVelocity) {
                            playlistManager.invokeStop()
                            this@AudioPlayerActivity_sg.finish()
                            return false
                        } else if (end.y - start.y > minDistance && abs(velocityY) > minVelocity) {
                            // Swipe down sends the app to the background
                            val startMain = Intent(Intent.ACTION_MAIN)
                            startMain.addCategory(Intent.CATEGORY_HOME)
                            startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(startMain)
                            moveTaskToBack(true)
                        }
                        return false
                    }
                })

            // Returning true consumes every event, including ACTION_DOWN, which the detector must
            // receive before it can report a fling.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                return true
            }
        })
    }

    /**
     * Every exit goes through here, including STOPPED, the up arrow, an upward fling and the error
     * catch. putString with null removes the "ps" key each time the screen closes.
     */
    override fun finish() {
        super.finish()
        editor.putString("ps", null).apply()

    }

    override fun onDestroy() {
        // The zap timer skips tracks only while this screen lives.
        skipTimer.cancel()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The up arrow only closes the screen; it sends no command to the manager.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles the seekBar updating and media interaction
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 means no drag is in progress. Between onStartTrackingTouch and onStopTrackingTouch it
         * holds the last position the user chose, in milliseconds.
         */
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Progress set by onProgressUpdated also triggers this callback, so only user drags
            // change the seek target and the label.
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView.text = progress.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress

            // Tells the manager a seek has begun before any position is sent.
            playlistManager.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false

            // Sends the chosen position, so dragging to 90000 seeks to 1:30, and then resets the
            // marker.
            playlistManager.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    /**
     * Intent extra keys under which callers must put the index, title, image and audio URL, plus
     * the playlist id written in setupPlaylistManager.
     */
    companion object {
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val EXTRA_TITLE = "TITLE_OF_SHABAD"
        const val EXTRA_URL_IMAGE = "URL"
        const val AUDIO_URL = "AUDIO_URL"
        var ENVIRONMENT_PATH: String? = null
        private const val STORAGE_CODE = 1011
        const val PLAYLIST_ID = 4
        private const val TAG = "AudioPlayerActivity"
    }
}
