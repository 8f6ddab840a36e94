/*
 * Drives an audio playback screen on top of the shared PlaylistManager held by the App singleton,
 * and decides on create whether to start the requested track or keep what is already playing. The
 * activity registers itself as playlist and progress listener in onResume and unregisters in
 * onPause. In between, the manager's callbacks switch the controls between loading and ready
 * states, set the seek bar maximum once per item and mirror the position unless the user is
 * dragging. When the "proUser" preference is false, the screen loads an interstitial ad to show on
 * the first play/pause tap, a banner, and a random not-installed app read from stored JSON; pro
 * users get a decorative image or, at night, a moon instead. The companion's intent() builds the
 * launch Intent and resets the manager when a different sample is chosen.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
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

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.api.MediaPlayerApi
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import org.json.JSONObject

import uk.me.lewisdeane.ldialogs.CustomDialog

import java.util.Calendar

/**
 * Both listener interfaces are implemented so that registration in onResume wires this instance
 * straight to the manager, and updateCurrentPlaybackInformation calls the same callbacks by hand
 * to replay the manager's present state.
 */
class AudioPlayerActivity : AppCompatActivity(), PlaylistListener<MediaItem>, ProgressListener {
    /**
     * Fetched again from the App singleton in init, onResume and setupPlaylistManager, so every
     * path works on the one shared manager rather than a private copy.
     */
    private var playlistManager: PlaylistManager? = null

    private var loadingBar: ProgressBar? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var seekBar: SeekBar? = null
    private var previousButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var skip30: ImageButton? = null
    private var nextButton: ImageButton? = null

    /**
     * Set on each item change and cleared by the first progress update whose duration is above
     * zero, so the seek bar maximum and duration text are written once per item.
     */
    private var shouldSetDuration: Boolean = false
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; while set, onProgressUpdated
     * leaves the seek bar and position text alone so they follow the finger.
     */
    private var userInteracting: Boolean = false
    /**
     * Read from EXTRA_INDEX with a default of 0, and used as both the playlist start index and the
     * position startPlayback compares against.
     */
    private var selectedIndex: Int = 0
    /**
     * Compared with the current item's mediaUrl in init to choose between keeping the running
     * playback and restarting it.
     */
    var mediaUrl: String? = null
    private var glide: RequestManager? = null

    /*ads*/
    var adRequest: AdRequest? = null
    var adView: AdView? = null
    var randomApp: Button? = null
    var appLayout: LinearLayout? = null
    var appName: TextView? = null
    private var appIcon: ImageView? = null
    var appDesc: TextView? = null
    /**
     * Rebuilt from scratch on every ifNotInstalled call.
     */
    var appNotInstalledList: ArrayList<LocalAppAd>? = null
    /**
     * Package of the promoted app picked by ifNotInstalled and opened by newApp; it stays empty
     * until a pick is made.
     */
    var PACKAGE = ""
    var appConstants: AppConstants? = null

    //pops up
    var play_text: TextView? = null
    var stop: Button? = null

    /**
     * Holds the why-ads dialog so that unshowPopup can dismiss it later.
     */
    var dialogPopSnack: Dialog? = null

    //urldOfArt
    var urlOfImage: String? = null
    var frame: ImageView? = null

    //add fonts

    var regular: Typeface? = null
    /**
     * Assigned in onCreate before go() can run, which styles and fills it at night.
     */
    lateinit var moon: ImageView
    private var alertForTimers: TextView? = null
    /**
     * Texts picked at random by returnPlant for the toast shown when the image is tapped.
     */
    var plants = arrayOf(
        "Improve air quality and humidity levels.",
        "Reduce stress;",
        "Make people calmer and happier;",
        "Reduce workplace negativity;",
        "Reduce symptoms of discomfort and minor ailments;",
        "Speed up recovery from illness;",
        "Improve concentration, productivity and creativity;",
        "Absorb Noise"
    )
    /**
     * Stays null until onAdLoaded stores an ad, and is set back to null when loading fails.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Set on the first play/pause tap by a non-pro user whether or not an ad was ready, so each
     * activity instance tries to show the interstitial at most once.
     */
    var adShown = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning on the home arrow is what makes the android.R.id.home branch of
        // onOptionsItemSelected reachable.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        appConstants = AppConstants()
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.audio_player_activity)
        val view = findViewById<ImageView>(R.id.gamla)
        skip30 = findViewById(R.id.skip30)
        moon = findViewById(R.id.moon)
        alertForTimers = findViewById(R.id.alertForTimers)
        val layoutPro = findViewById<LinearLayout>(R.id.layoutPro)


        // retrieveExtras has to run before init, because init compares mediaUrl and startPlayback
        // relies on selectedIndex.
        retrieveExtras()
        init()

        // This typeface is applied later to the texts in the backPress dialog.
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")

        //ads are only shown to users without the pro version.
        if (!App.Singleton.sharedPreferences!!.getBoolean("proUser", false)) {
            MobileAds.initialize(this@AudioPlayerActivity) { }
            // Load an ad into the AdManagerInterstitialAd object.
            loadAd()
            // Runs on the thread pool executor, so it does not wait behind other AsyncTasks queued
            // on the serial default executor.
            PutAd().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {

            layoutPro.visibility = View.GONE

            // go() and the Glide calls below need glide, which init has already set.
            if (AppConstants.isNight()) {
                //beautify the screen.

                go()

            } else {
                glide!!
                    .load("https://frames.example/1.png")
                    .into(view)

                try {
                    // Math.random() * 26 lies in [0, 26), so toInt() gives 0 to 25 and the +1
                    // shifts that to 1 to 26; a random value of 0.5 gives 13 + 1 = 14.
                    val num = (Math.random() * 26).toInt() + 1
                    glide!!
                        .load("https://frames.example/$num.png")
                        .into(view!!)
                    frame?.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("AudioPlayerActivity", "onCreate: error duel to: $e")
                }
            }

        }


        // The tap toast is set for pro and non-pro users alike; view!! throws here if the layout
        // has no R.id.gamla.
        view!!.setOnClickListener { Toast.makeText(this, returnPlant(), Toast.LENGTH_SHORT).show() }

        // Writes false under "kirtanSGPlayed" each time this screen is created.
        App.Singleton.editor!!.putBoolean("kirtanSGPlayed", false).apply()


        //skip 30 seconds ahead in the audio.
        skip30!!.setOnClickListener {
            // incrementAudio keeps growing across taps until loadCompleted() resets it to 0 on
            // PLAYING or PAUSED, so the label shows the whole skip of taps made before the state
            // settles.
            incrementAudio += 30000
            // With two quick taps incrementAudio is 60000, so the label reads "60s".
            faderAnimation()
            // The seek target is read from the first media player's live position, which already
            // holds the earlier taps, plus 30000 ms. For example, at 45000 ms it seeks to 75000 ms.
            playlistManager!!.play((playlistManager!!.mediaPlayers[0] as MediaPlayerApi<*>).currentPosition + 30000, false)
        }
    }

    /**
     * Milliseconds added by skip taps since the last settled state; loadCompleted sets it back to
     * 0.
     */
    var incrementAudio = 0
    /**
     * Shows the accumulated skip in whole seconds, then fades the label out over 1000 ms with an
     * accelerating curve and hides it when the fade ends; a new tap starts a fresh fade on the
     * same view.
     */
    fun faderAnimation() {

        alertForTimers!!.visibility = View.VISIBLE
        alertForTimers!!.text = "${incrementAudio / 1000}s"
        // Fade text out of the TextView
        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 1000
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                alertForTimers!!.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        alertForTimers!!.startAnimation(fadeOut)
    }

    fun returnPlant(): String {
        var plant: String = ""
        try {
            // Math.random() * 8 falls in [0, 8), so toInt() picks each of the 8 entries alike. The
            // catch path returns the first entry without the "Plants " prefix.
            plant = "Plants ${plants[(Math.random() * plants.size).toInt()]}"
        } catch (e: Exception) {
            e.printStackTrace()
            return plants[0]
        }
        return plant
    }

    /**
     * Night styling: the moon gets a random width and a corner chosen by the day of the month, and
     * the text, buttons and seek bar are tinted white.
     */
    fun go() {
        try {
            // Math.random() * 250 gives 0 to 249 after toInt(), so the width runs from 300 to 549
            // px; 0.4 gives 100 + 300 = 400.
            val size = (Math.random() * 250).toInt() + 300
            val params = FrameLayout.LayoutParams(size, FrameLayout.LayoutParams.WRAP_CONTENT)
            val cal = Calendar.getInstance()
            // Even days place the moon top right and odd days top left; the 14th goes right, the
            // 15th left.
            if (cal[Calendar.DATE] % 2 == 0) {
                params.gravity = Gravity.RIGHT or Gravity.TOP
            } else {
                params.gravity = Gravity.LEFT or Gravity.TOP
            }
            moon!!.layoutParams = params
            currentPositionView!!.setTextColor(Color.parseColor("#ffffff"))
            durationView!!.setTextColor(Color.parseColor("#ffffff"))
            currentPositionView!!.setTextColor(Color.parseColor("#ffffff"))
            previousButton!!.setColorFilter(Color.argb(255, 255, 255, 255))
            playPauseButton!!.setColorFilter(Color.argb(255, 255, 255, 255))
            nextButton!!.setColorFilter(Color.argb(255, 255, 255, 255))
            // Gives 1 to 8, which picks the moon image number in the URL.
            val num = (Math.random() * 8).toInt() + 1

            glide!!
                .load("http://moons.example/images/moons/m$num.png")
                .into(moon!!)
            seekBar!!.progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            seekBar!!.thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioPlayerActivity", "onCreate: exception due to : $e")
        }

    }

    /**
     * Unregistering here pairs with registration in onResume, so the manager does not call into an
     * activity that is no longer in front.
     */
    override fun onPause() {
        super.onPause()

        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()

        // The listeners are registered before the state replay, so changes that arrive after it
        // also reach this screen.
        playlistManager = App.Singleton.instance.playlistManager
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)

        updateCurrentPlaybackInformation()
    }

    /**
     * Setting shouldSetDuration makes the next progress update size the seek bar for the new item.
     * A null currentItem throws at title and is caught, leaving the old title while the enabled
     * flags are already updated.
     */
    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        try {
            shouldSetDuration = true

            nextButton!!.isEnabled = hasNext
            previousButton!!.isEnabled = hasPrevious

            title = currentItem!!.title
            hidingButtons()
        } catch (e: Exception) {
            Log.e("AudioPlayerActivity", "onPlaylistItemChanged: error of;: $e")
        }

        return true
    }

    /**
     * Uses GONE, which frees the space of a missing neighbour button; buttonsHideLogic does the
     * same check with INVISIBLE, which keeps the space.
     */
    private fun hidingButtons() {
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
     * Positions and durations are in milliseconds, matching the maximum set by setDuration.
     */
    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false

            setDuration(mediaProgress.duration)
        }

        if (!userInteracting) {

            // The secondary bar shows buffered media: with a duration of 200000 ms and a
            // bufferPercentFloat of 0.25, the bar is filled to 50000.
            seekBar!!.secondaryProgress = (mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt()
            seekBar!!.progress = mediaProgress.position.toInt()
            currentPositionView!!.text = mediaProgress.position.millisToFormattedDuration()
        }

        return true
    }

    var currentUrl = ""

    /**
     * Feeds the manager's stored item change, playback state and progress through the same
     * callbacks the listeners use, so a resumed screen matches the running playback.
     */
    private fun updateCurrentPlaybackInformation() {
        val currentItemChange = playlistManager!!.currentItemChange
        if (currentItemChange != null) {
            onPlaylistItemChanged(currentItemChange.currentItem, currentItemChange.hasNext, currentItemChange.hasPrevious)
        }

        // STOPPED is skipped because onPlaybackStateChanged would finish the activity for it.
        if (playlistManager!!.currentPlaybackState != PlaybackState.STOPPED) {

            onPlaybackStateChanged(playlistManager!!.currentPlaybackState)
        }

        val currentProgress = playlistManager!!.currentProgress
        if (currentProgress != null) {
            onProgressUpdated(currentProgress)
        }

        buttonsHideLogic()
    }


    fun buttonsHideLogic() {


        if (playlistManager!!.isNextAvailable) {
            nextButton!!.visibility = View.VISIBLE
        } else {
            nextButton!!.visibility = View.INVISIBLE
        }


        if (playlistManager!!.isPreviousAvailable) {
            previousButton!!.visibility = View.VISIBLE
        } else {
            previousButton!!.visibility = View.INVISIBLE
        }

    }

    /**
     * intent.extras!! throws when the activity is started with no extras. The companion's intent()
     * puts only EXTRA_INDEX, so an activity it launches gets the default title, default image URL
     * and an empty mediaUrl.
     */
    private fun retrieveExtras() {
        val extras = intent.extras!!

        selectedIndex = extras.getInt(EXTRA_INDEX, 0)
        title = extras.getString(EXTRA_TITLE, "Sri Guru Granth Sahib Ji")
        urlOfImage = extras.getString(EXTRA_URL_IMAGE, "https://covers.example/default-cover-w300")
        mediaUrl = extras.getString(AUDIO_URL, "")
    }

    /**
     * Views are bound and glide is set before playback is decided. Playback starts when the
     * manager has no current item, when the current item's mediaUrl differs from the requested
     * one, or when it matches but is not PLAYING.
     */
    private fun init() {
        randomApp = findViewById(R.id.randomApp)
        appLayout = findViewById(R.id.appLayout)
        appName = findViewById(R.id.appName)
        appIcon = findViewById(R.id.appIcon)
        appDesc = findViewById(R.id.appDesc)

        retrieveViews()
        setupListeners()

        glide = Glide.with(applicationContext)

        playlistManager = App.Singleton.instance.playlistManager
        if (playlistManager!!.currentItem != null) {
            if (playlistManager!!.currentItem!!.mediaUrl.equals(mediaUrl, ignoreCase = false)) {
                if (playlistManager!!.currentPlaybackState != PlaybackState.PLAYING) {
                    startPlayback(setupPlaylistManager())
                }
            } else {
                startPlayback(setupPlaylistManager())
            }
        } else {
            startPlayback(setupPlaylistManager())
        }

        hidingButtons()
    }

    /**
     * Called for PLAYING, PAUSED and ERROR, with isPlaying true only for PLAYING.
     */
    private fun doneLoading(isPlaying: Boolean) {
        loadCompleted()
        updatePlayPauseImage(isPlaying)
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        playPauseButton!!.setImageResource(if (isPlaying) R.drawable.pause else R.drawable.pla)
    }

    /**
     * Shows every control first, then lets hidingButtons hide next or previous where no neighbour
     * exists, and clears the skip total so the next tap label starts at 30s.
     */
    fun loadCompleted() {

        playPauseButton!!.visibility = View.VISIBLE
        previousButton!!.visibility = View.VISIBLE
        nextButton!!.visibility = View.VISIBLE
        skip30!!.visibility = View.VISIBLE
        loadingBar!!.visibility = View.INVISIBLE

        hidingButtons()
        incrementAudio = 0

    }

    /**
     * skip30 stays visible during loading, so taps can keep adding to incrementAudio while
     * seeking.
     */
    fun restartLoading() {

        playPauseButton!!.visibility = View.INVISIBLE
        previousButton!!.visibility = View.INVISIBLE
        nextButton!!.visibility = View.INVISIBLE
        loadingBar!!.visibility = View.VISIBLE
        skip30!!.visibility = View.VISIBLE

        hidingButtons()
    }

    /**
     * Durations over Int.MAX_VALUE ms wrap on toInt().
     */
    private fun setDuration(duration: Long) {
        seekBar!!.max = duration.toInt()
        durationView!!.text = duration.millisToFormattedDuration()
    }

    /**
     * Returns true only when it installs a fresh playlist, which tells startPlayback to force a
     * start; false means the manager already holds the playlist tagged PLAYLIST_ID.
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (applicationContext as App).playlistManager
        if (playlistManager!!.id == PLAYLIST_ID.toLong()) {
            return false
        }
        // Each entry of Samples.audio becomes one MediaItem, in the same order, so selectedIndex
        // addresses the same sample in both.
        val params = Samples.audio
        val playlist = ArrayList<MediaItem>(params.size)
        for (sample in params) {
            playlist.add(MediaItem(sample, true))
        }
        playlistManager!!.setParameters(playlist, selectedIndex)
        playlistManager!!.id = PLAYLIST_ID.toLong()

        return true
    }

    private fun retrieveViews() {
        loadingBar = findViewById(R.id.audio_player_loading)
        currentPositionView = findViewById(R.id.audio_player_position)
        durationView = findViewById(R.id.audio_player_duration)

        seekBar = findViewById(R.id.audio_player_seek)
        previousButton = findViewById(R.id.audio_player_previous)
        playPauseButton = findViewById(R.id.audio_player_play_pause)
        nextButton = findViewById(R.id.audio_player_next)
    }

    private fun setupListeners() {
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())

        previousButton!!.setOnClickListener { playlistManager!!.invokePrevious() }

        // The pause/play toggle runs first, so playback reacts even when the ad code below shows
        // an interstitial.
        playPauseButton!!.setOnClickListener {
            playlistManager!!.invokePausePlay()
            if (!App.Singleton.sharedPreferences!!.getBoolean("proUser", false) && !adShown) {
                if (mInterstitialAd == null) {
                    Log.e("AudioPlayerActivity", "The interstitial ad wasn't ready yet.")
                } else {
                    mInterstitialAd!!.show(this)
                }

                adShown = true

            }
        }

        nextButton!!.setOnClickListener { playlistManager!!.invokeNext() }
    }


    /**
     * The request is asynchronous; the outcome arrives in the callback, which stores the ad or
     * clears it.
     */
    private fun loadAd() {

        val adRequest = AdManagerAdRequest.Builder().build()

        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd
                    Log.e("AudioPlayerActivity", "onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error

                    Log.e("AudioPlayerActivity", loadAdError.message)
                    mInterstitialAd = null
                }
            })
    }


    /**
     * seekPosition is -1 when no drag is in progress and holds the last dragged position in
     * milliseconds while one is.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made by onProgressUpdated come with fromUser false and are ignored, so they
            // never count as a seek target.
            if (!fromUser) {
                return
            }

            seekPosition = progress
            currentPositionView!!.text = progress.toLong().millisToFormattedDuration()
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            userInteracting = true
            seekPosition = seekBar.progress

            playlistManager!!.invokeSeekStarted()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            userInteracting = false
            // Sends the last dragged position; for a drag released at 90000 the manager seeks to
            // 90000 ms.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    /**
     * With forceStart false and the manager already on selectedIndex, the running playback is
     * kept; otherwise the index is set and playback starts from 0 ms. For example, with the same
     * playlist loaded, selectedIndex 3 and manager position 3, it returns at once.
     */
    private fun startPlayback(forceStart: Boolean) {
        if (!forceStart && playlistManager!!.currentPosition == selectedIndex) {
            return
        }

        playlistManager!!.currentPosition = selectedIndex
        playlistManager!!.play(0, false)
    }

    /**
     * Ready states show the controls, the three busy states show the spinner, and STOPPED closes
     * the screen, as happens after the backPress dialog calls invokeStop.
     */
    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.PLAYING -> {
                doneLoading(true)
            }

            PlaybackState.PAUSED -> {
                doneLoading(false)
            }

            PlaybackState.SEEKING, PlaybackState.PREPARING, PlaybackState.RETRIEVING -> {
                restartLoading()
            }

            PlaybackState.STOPPED -> {
                finish()
            }

            PlaybackState.ERROR -> {
                doneLoading(false)
            }
        }

        return true
    }

    /**
     * The View parameter fits a layout click handler; a dismiss on a dialog that was never created
     * throws and is caught.
     */
    fun unshowPopup(view: View) {
        try {
            dialogPopSnack!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Home while PLAYING asks through the backPress dialog whether to stop; in any other state it
     * simply closes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sankatMochan -> AppConstants.smartlyOpenPackage(this, "centra.com.sankatmochan")
            R.id.why_ads -> whyAds()
            android.R.id.home -> {
                if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
                    backPress()
                } else finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A failing preference read is caught and logged, and back then reaches super.onBackPressed in
     * both playback states.
     */
    override fun onBackPressed() {
        try {
            if (!App.Singleton.sharedPreferences!!.getBoolean("proUser", false)) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioPlayerActivity", "onDestroy: eception : $e")
        }

        if (playlistManager!!.currentPlaybackState == PlaybackState.PLAYING) {
            super.onBackPressed()

        } else super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Adds a slide-down exit transition to every finish, including the one triggered by STOPPED.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT > 10) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
    }

    /**
     * Only the stop button is wired here; it dismisses the dialog, stops playback and closes the
     * screen.
     */
    private fun backPress() {
        val customDialog = CustomDialog.Builder(this, "Minimize/Stop", "").build()
        val dialogView = layoutInflater.inflate(R.layout.back_popup, null)
        play_text = dialogView.findViewById(R.id.play_text)
        stop = dialogView.findViewById(R.id.stop)
        // The stop button dismisses the dialog and stops the sound before closing the activity.
        stop!!.setOnClickListener { view ->
            customDialog.dismiss()
            playlistManager!!.invokeStop()
            finish()
        }
        stop!!.typeface = regular
        play_text!!.typeface = regular
        customDialog.setCustomView(dialogView)
        customDialog.show()
    }


    /**
     * Pro users get no menu, since returning false keeps the options menu from being shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!App.Singleton.sharedPreferences!!.getBoolean("proUser", false)) {
            val inflater = menuInflater
            inflater.inflate(R.menu.audio_menu, menu)
            return true
        }
        return false
    }

    /**
     * The dialog is kept in dialogPopSnack so unshowPopup can close it.
     */
    fun whyAds() {
        //Creating the LayoutInflater instance
        val li = layoutInflater
        val dialogView = li.inflate(R.layout.why_ads, null)
        //Creating AlertDialog
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(true)
        dialogPopSnack = builder.create()




        dialogPopSnack!!.show()
        if (!dialogPopSnack!!.isShowing)
            dialogPopSnack!!.show()


    }

    fun removeAds(view: View) {
        startActivity(Intent(this, Subscribe::class.java))
    }


    /**
     * An empty "appsJson" value leaves appLayout as it is; otherwise the layout is shown only when
     * ifNotInstalled found an app to promote.
     */
    fun loadOurApps() {
        try {
            val loadedJSON = App.Singleton.sharedPreferences!!.getString("appsJson", "")!!
            if (loadedJSON.isNotEmpty()) {
                val alreadyInstalledApp = ifNotInstalled(loadedJSON)
                if (alreadyInstalledApp == null) appLayout!!.visibility = View.GONE else appLayout!!.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioPlayerActivity", "displayAd: error due to : $e")
        }
    }

    /**
     * Expects an object with an "apps" array whose entries carry appPackage, appName, appIcon and
     * appDescription. Entries whose package is not installed are kept, one is picked with
     * AppConstants.randomNumber and shown, and its package is returned; it returns null when none
     * remain or parsing fails.
     */
    fun ifNotInstalled(json: String): String? {
        appNotInstalledList = ArrayList()
        try {
            val jsondObject = JSONObject(json)
            val jsonArray = jsondObject.getJSONArray("apps")
            for (i in 0 until jsonArray.length()) {
                val jsonData = jsonArray.getJSONObject(i)
                val addPackage = jsonData.getString("appPackage")
                // A missing key makes getString throw a JSONException, which the catch turns into
                // a null result with only the entries before it in the list.
                if (!AppConstants.isPackageInstalled(addPackage, packageManager)) {
                    val appName = jsonData.getString("appName")
                    val appIcon = jsonData.getString("appIcon")
                    val desc = jsonData.getString("appDescription")
                    appNotInstalledList!!.add(LocalAppAd(appName, appIcon, desc, addPackage))
                }
            }
            if (appNotInstalledList!!.size > 0) {
                val randomApp = appNotInstalledList!![AppConstants.randomNumber(0, appNotInstalledList!!.size - 1)]
                appName!!.text = randomApp.appName
                appDesc!!.text = randomApp.appDescription
                val appsPackage = randomApp.addPackage
                PACKAGE = appsPackage
                val appIcon = randomApp.appIcon
                glide!!.load(appIcon).into(this.appIcon!!)
                return PACKAGE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioPlayerActivity", "run123: json error: $e")
        }
        return null
    }

    /**
     * Opens the store page for the package picked by ifNotInstalled.
     */
    fun newApp(view: View) {
        startActivity(appConstants!!.packageOnPlayStore(this, PACKAGE))
    }


    /**
     * onPreExecute and onPostExecute run on the main thread, so the view lookups and the banner
     * load happen there, while doInBackground only builds the AdRequest.
     */
    inner class PutAd : AsyncTask<Any?, Any?, Any?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            adView = findViewById(R.id.adView)
            loadOurApps()
        }

        override fun doInBackground(vararg objects: Any?): Any? {
            adRequest = AdRequest.Builder().build()
            return null
        }

        override fun onPostExecute(o: Any?) {
            super.onPostExecute(o)
            try {
                adView!!.loadAd(adRequest!!)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("AudioPlayerActivity", "onDestroy: eception : $e")
            }
        }
    }


    companion object {
        /**
         * Tags the manager's playlist so setupPlaylistManager can tell that this screen's playlist
         * is already loaded.
         */
        const val PLAYLIST_ID = 4
        const val EXTRA_INDEX = "EXTRA_INDEX"
        const val AUDIO_URL = "AUDIO_URL"
        const val EXTRA_TITLE = "TITLE_OF_SHABAD"
        const val EXTRA_URL_IMAGE = "URL"
        private const val TAG = "AudioPlayerActivity"
        /**
         * Resets the manager when nothing is current or when the current item's sample indexItem
         * differs from the index of the chosen sample, so init then sees no current item and
         * starts the new one.
         */
        fun intent(context: Context, sample: Samples.Sample): Intent {
            // indexOf returns -1 when the sample is not in Samples.audio, and that -1 is
            // passed on as EXTRA_INDEX.
            val index = Samples.audio.indexOf(sample)
            val manager: PlaylistManager = App.Singleton.instance.playlistManager
            val currentItem = manager.currentItem
            if (currentItem != null) {
                if (currentItem.sample.indexItem != index) {
                    App.Singleton.instance.playlistManager.reset()
                }
            } else App.Singleton.instance.playlistManager.reset()
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)

            return intent
        }
    }


}
