/*
 * Shows a list of audio tracks taken from the shared companion list and runs a mini-player bar
 * bound to the app-wide playlist manager. Tapping a row rebuilds Samples.audio from the list and
 * opens AudioPlayerActivity, while this screen listens to the manager for item, state and progress
 * changes. Listeners are registered in onResume and removed in onPause, and onResume replays the
 * manager's current state so the bar catches up on changes it missed. The companion arrayList must
 * be set before the activity starts, because the adapter and the button logic read it directly.
 */
package centra.com.srigurugranthsahibji.katha

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.BaseActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.live_kirtan.MediaItem
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.devbrackets.android.exomedia.util.millisToFormattedDuration
import com.devbrackets.android.playlistcore.data.MediaProgress
import com.devbrackets.android.playlistcore.data.PlaybackState
import com.devbrackets.android.playlistcore.listener.PlaylistListener
import com.devbrackets.android.playlistcore.listener.ProgressListener

import java.util.Locale

class Katha_GJB_List : BaseActivity(), PlaylistListener<MediaItem>, ProgressListener {
    var adapter: RecyclerAdapter? = null
    var whichSongListening: String? = ""
    var entryOption: String? = null
    var audio_player_controls_container: LinearLayout? = null
    var layoutTImeProgress: LinearLayout? = null
    var playLa: LinearLayout? = null
    var searchText: String = ""
    var filteredList: ArrayList<ShabadClass>? = null
    var playedFiles: ArrayList<String>? = null
    var fileName: String? = null
    var currentUrl: String? = ""
    private var shouldSetDuration: Boolean = false
    private var userInteracting: Boolean = false
    var sendByNotication: Boolean = false
    var imageOfArtist: String? = null
    var shabadTitle: String? = null
    var urlOfShabad: String? = null
    var artistName: String? = null
    private var currentPlaying: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var seekBar: SeekBar? = null
    private var recyclerView: RecyclerView? = null
    private var playlistManager: PlaylistManager? = null
    private var previousButton: ImageButton? = null
    private var nextButton: ImageButton? = null
    private var playPauseButton: ImageButton? = null
    private var selectedIndex: Int = 0
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var context: Context? = null

    var isAllSelected: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar: ActionBar? = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // Full-screen is requested before setContentView so the layout is inflated into the
        // full-screen window.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.gjb_list)
        context = this
        title = intent.getStringExtra("heading")
        playedFiles = ArrayList<String>()
        filteredList = ArrayList<ShabadClass>()
        filteredList = arrayList
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        audio_player_controls_container = findViewById<LinearLayout>(R.id.panel_layout)
        playLa = findViewById<LinearLayout>(R.id.playLa)
        layoutTImeProgress = findViewById<LinearLayout>(R.id.layoutTImeProgress)
        currentPlaying = findViewById<TextView>(R.id.currentPlaying)

        // Views must be looked up before nextStep, because init inside it attaches listeners to
        // the seek bar and buttons and would throw on null references.
        retrieveViews()
        nextStep()
    }

    private fun nextStep() {
        mLinearLayoutManager = LinearLayoutManager(applicationContext)
        // This runs outside the try block, so a null companion arrayList crashes the activity here
        // instead of being logged.
        Log.e(Katha_GJB_List.Companion.TAG, "nextStep: size of list: " + Katha_GJB_List.Companion.arrayList!!.size)
        adapter = RecyclerAdapter(Katha_GJB_List.Companion.arrayList!!)
        // Alpha starts at 0 and alphaBy(1f) animates it up to 1, fading the list in.
        recyclerView!!.setAlpha(0f)
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.animate().alphaBy(1f)
        recyclerView!!.setLayoutManager(mLinearLayoutManager)



        try {
            playlistManager = App.Singleton.getInstance().playlistManager
            // The mini-player drives the item that plays, and any that is played from this list.
            retrieveExtras(playlistManager!!.currentPosition)
            init()
            // If the manager has no current item, the !! throws, the catch logs it, and the
            // control panel is left as the layout defines it.
            val mediaItem: MediaItem = playlistManager!!.currentItem!!
            Log.e(Katha_GJB_List.Companion.TAG, "onCreate: mediaItem: " + mediaItem.title)

            audio_player_controls_container!!.visibility = View.VISIBLE
            currentPlaying!!.text = "Playing: " + mediaItem.title
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPlaylistItemChanged(currentItem: MediaItem?, hasNext: Boolean, hasPrevious: Boolean): Boolean {
        // Flags the next progress update that carries a positive duration to set the seek bar
        // maximum and the duration label for the new item.
        shouldSetDuration = true
        currentPlaying!!.setText("Playing: " + currentItem!!.title)
        whichSongListening = currentItem.title
        nextButton!!.setEnabled(hasNext)
        previousButton!!.setEnabled(hasPrevious)
        hidingButtons()
        return true
    }

    override fun onPlaybackStateChanged(playbackState: PlaybackState): Boolean {
        when (playbackState) {
            PlaybackState.RETRIEVING, PlaybackState.PREPARING, PlaybackState.SEEKING -> restartLoading()
            PlaybackState.PLAYING -> doneLoading(true)
            PlaybackState.PAUSED -> doneLoading(false)
            // A stopped playlist closes this screen, so callers that replay stored state must
            // filter STOPPED out first.
            PlaybackState.STOPPED -> finish()
            else -> {}
        }
        return true
    }

    private fun doneLoading(isPlaying: Boolean) {
        // Order matters: loadCompleted makes all three buttons visible, then hidingButtons hides
        // the unavailable ones again; the reverse order would show a next or previous button with
        // nothing to move to.
        loadCompleted()
        updatePlayPauseImage(isPlaying)
        hidingButtons()
    }

    private fun updatePlayPauseImage(isPlaying: Boolean) {
        if (isPlaying) {
            playPauseButton!!.setImageResource(R.drawable.pause)
        } else {
            playPauseButton!!.setImageResource(R.drawable.pla)
        }
    }

    fun loadCompleted() {
        try {
            playPauseButton!!.setVisibility(View.VISIBLE)
            previousButton!!.setVisibility(View.VISIBLE)
            nextButton!!.setVisibility(View.VISIBLE)
            loadingBar!!.setVisibility(View.GONE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun restartLoading() {
        try {
            playPauseButton!!.setVisibility(View.INVISIBLE)
            previousButton!!.setVisibility(View.INVISIBLE)
            nextButton!!.setVisibility(View.INVISIBLE)
            loadingBar!!.setVisibility(View.VISIBLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setDuration(duration: Long) {
        // The seek bar range is in milliseconds, truncated to Int; for example, a 3,725,000 ms
        // track gives a max of 3725000, and the same value is formatted for the label.
        seekBar!!.setMax(duration.toInt())
        durationView!!.setText(duration.millisToFormattedDuration().toString())
    }

    override fun onProgressUpdated(mediaProgress: MediaProgress): Boolean {
        if (shouldSetDuration && mediaProgress.duration > 0) {
            shouldSetDuration = false
            setDuration(mediaProgress.duration)
        }

        // While the user drags the thumb, incoming positions are ignored so the thumb and position
        // label do not jump back under the finger.
        if (!userInteracting) {
            // The secondary bar shows buffered length in milliseconds; for example, a duration of
            // 200000 with bufferPercentFloat 0.5 gives 100000.
            seekBar!!.setSecondaryProgress((mediaProgress.duration * mediaProgress.bufferPercentFloat).toInt())
            seekBar!!.setProgress(mediaProgress.position.toInt())
            currentPositionView!!.setText(mediaProgress.position.millisToFormattedDuration().toString())
        }

        return true
    }

    /**
     * The View parameter matches the signature a layout onClick attribute requires.
     */
    fun finishIt(view: View?) {
        finish()
    }

    fun goSubs(view: View?) {
        startActivity(Intent(this, Subscribe::class.java))
    }

    /**
     * Feeds the manager's stored item, state and progress through this activity's own listener
     * callbacks so the bar reflects changes made while the listeners were unregistered.
     */
    private fun updateCurrentPlaybackInformation() {
        try {
            Log.e(Katha_GJB_List.Companion.TAG, "updateCurrentPlaybackInformation: ")
            val item = playlistManager!!.currentItemChange
            if (item != null) {
                onPlaylistItemChanged(item.currentItem, item.hasNext, item.hasPrevious)
                currentUrl = (item.currentItem!! as MediaItem).mediaUrl
                // This runs after onPlaylistItemChanged and overwrites its label with the same
                // title with every "&" removed.
                currentPlaying!!.setText("Playing: " + item.currentItem!!.title!!.replace("&", ""))
            }

            val state = playlistManager!!.currentPlaybackState
            // STOPPED is skipped because passing it on would call finish() as soon as the screen
            // resumes.
            if (state != PlaybackState.STOPPED) {
                onPlaybackStateChanged(state)
            }

            val progress = playlistManager!!.currentProgress
            if (progress != null) {
                onProgressUpdated(progress)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun retrieveExtras(selectedIndex: Int) {
        try {
            this.selectedIndex = selectedIndex
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(Katha_GJB_List.Companion.TAG, "retrieveExtras: exception: " + e)
        }
    }

    /**
     * Listeners are attached first, then the playlist is loaded if needed, and the result of that
     * decides whether playback is restarted.
     */
    private fun init() {
        setupListeners()
        val playlistChanged = setupPlaylistManager()
        startPlayback(playlistChanged)
    }

    private fun startPlayback(force: Boolean) {
        // Without a forced restart, nothing happens when the manager already sits on the chosen
        // index. nextStep passes the manager's own currentPosition as selectedIndex, so in that
        // path playback only restarts when setupPlaylistManager has just replaced the playlist.
        if (!force && playlistManager!!.currentPosition == selectedIndex) {
            return
        }

        playlistManager!!.currentPosition = selectedIndex
        // Starts the item at selectedIndex from a seek position of 0.
        playlistManager!!.play(0, false)
    }

    /**
     * Setup the playlist manager with the list of Samples audio.
     *
     * @return True if we need to start the playback
     */
    private fun setupPlaylistManager(): Boolean {
        playlistManager = (applicationContext as App).playlistManager

        // An id equal to PLAYLIST_ID marks the manager as already holding this list, so the
        // current queue and playback are left as they are.
        if (playlistManager!!.id == Katha_GJB_List.Companion.PLAYLIST_ID.toLong()) {
            return false
        }

        val mediaItems: MutableList<MediaItem> = ArrayList<MediaItem>()
        // The queue is copied from whatever Samples.audio holds right now; playTrack is the code
        // here that rebuilds that list.
        for (sample in Samples.audio) {
            mediaItems.add(MediaItem(sample, true))
        }

        playlistManager!!.setParameters(mediaItems, selectedIndex)
        // Tagging the manager with PLAYLIST_ID makes later calls return early at the id check
        // above instead of reloading.
        playlistManager!!.id = Katha_GJB_List.Companion.PLAYLIST_ID.toLong()
        return true
    }

    /**
     * This method only hides buttons and never shows them; loadCompleted is what makes them
     * visible again before this runs.
     */
    private fun hidingButtons() {
        // A one-track list hides both skip buttons whatever the manager reports.
        if (Katha_GJB_List.Companion.arrayList!!.size == 1) {
            nextButton!!.setVisibility(View.GONE)
            previousButton!!.setVisibility(View.GONE)
        }
        if (!playlistManager!!.isNextAvailable) nextButton!!.setVisibility(View.GONE)
        if (!playlistManager!!.isPreviousAvailable) previousButton!!.setVisibility(View.GONE)
        Log.e(Katha_GJB_List.Companion.TAG, "hidingButtons: N" + playlistManager!!.isNextAvailable)
        Log.e(Katha_GJB_List.Companion.TAG, "hidingButtons: P" + playlistManager!!.isPreviousAvailable)
    }

    private fun retrieveViews() {
        loadingBar = findViewById<ProgressBar>(R.id.audio_player_loading)
        currentPositionView = findViewById<TextView>(R.id.audio_player_position)
        durationView = findViewById<TextView>(R.id.audio_player_duration)
        seekBar = findViewById<SeekBar>(R.id.audio_player_seek)
        previousButton = findViewById<ImageButton>(R.id.audio_player_previous)
        playPauseButton = findViewById<ImageButton>(R.id.audio_player_play_pause)
        nextButton = findViewById<ImageButton>(R.id.audio_player_next)
    }

    /**
     * The buttons only send commands to the manager; the visible result comes back through
     * onPlaybackStateChanged and onPlaylistItemChanged.
     */
    private fun setupListeners() {
        seekBar!!.setOnSeekBarChangeListener(SeekBarChanged())
        previousButton!!.setOnClickListener(View.OnClickListener { playlistManager!!.invokePrevious() })

        playPauseButton!!.setOnClickListener(View.OnClickListener { playlistManager!!.invokePausePlay() })

        nextButton!!.setOnClickListener(View.OnClickListener { playlistManager!!.invokeNext() })
    }

    override fun onPause() {
        super.onPause()

        // Listeners are attached only while the screen is in the foreground, so a paused activity
        // receives no callbacks.
        playlistManager!!.unRegisterPlaylistListener(this)
        playlistManager!!.unRegisterProgressListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The manager is fetched again on every resume, and the current state is replayed right
        // after registering, because callbacks were not delivered while paused.
        playlistManager = App.Singleton.getInstance().getPlaylistManager()
        playlistManager!!.registerPlaylistListener(this)
        playlistManager!!.registerProgressListener(this)
        updateCurrentPlaybackInformation()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.jangbir_s_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                finish()
            }

            R.id.rate_stars -> {
                startActivity(
                    AppConstants().packageOnPlayStore(
                        applicationContext,
                        "centra.com.srigurugranthsahibji"
                    )
                )
            }

            R.id.share -> AppConstants().shareApp(applicationContext)
        }


        // Each handled item still falls through to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Binds the track list to rows. Both the row and its play icon start playback of the whole
     * list from the tapped position.
     */
    inner class RecyclerAdapter(var listOfShs: ArrayList<ShabadClass>) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(applicationContext)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            Log.e(Katha_GJB_List.Companion.TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.item_gjb_audio, parent, false)
            val holder = MyViewHolder(view)
            return holder
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            Log.e(Katha_GJB_List.Companion.TAG, "onBindViewHolder: postion: " + position)

            val shabad = listOfShs[position]
            // The activity-level fileName is overwritten on every bind, so it holds the name of
            // whichever row was bound last.
            fileName = shabad.name

            // Rows whose name is four characters or shorter skip all binding steps below.
            if (shabad.name.length > 4) {
                try {
                    // Names found in playedFiles are drawn blue and the rest black.
                    if (playedFiles!!.contains(shabad.name)) {
                        holder.name.setTextColor(Color.BLUE)
                    } else {
                        holder.name.setTextColor(Color.BLACK)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Alternates the background by position: even rows use R.color.even and odd rows
                // use R.color.odd.
                if (position % 2 == 0) {
                    holder.layout.setBackgroundColor(resources.getColor(R.color.even))
                } else {
                    holder.layout.setBackgroundColor(resources.getColor(R.color.odd))
                }
                holder.name.text = Html.fromHtml(returnTheekName(shabad.name))
            }
        }

        override fun getItemCount(): Int {
            return listOfShs.size
        }

        /**
         * Strips "&", bolds "Ang", lowercases the text and capitalises the first character; for
         * example, "Sangat" becomes "sangat", then "s<b>Ang</b>at", then "S<b>Ang</b>at". An empty
         * name makes substring(0, 1) throw; the exception is caught and "" is returned.
         */
        fun returnTheekName(fileName: String): String {
            var finalName = ""
            val withoutAmpersand = fileName.replace("&", "").replace("Ang", "<b>Ang</b>")
            // Lowercasing turns the tags added on the line above into "<b>ang</b>", so this
            // replace wraps that text a second time, and the result then starts with "<", which
            // uppercasing leaves unchanged.
            val lowered = withoutAmpersand.lowercase(Locale.getDefault()).replace("ang", "<b>Ang</b>")

            try {
                val firstLetter = lowered.substring(0, 1).uppercase(Locale.getDefault())
                val rest = lowered.substring(1)
                finalName = firstLetter + rest
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return finalName
        }


        fun playTrack(toPlay: Int) {
            if (AppConstants().checkConnection(applicationContext)) {
                // The manager is reset before Samples.audio is cleared and refilled, so the player
                // works from the new list.
                App.Singleton.instance.playlistManager.reset()
                Samples.audio.clear()
                // Each sample's id is its index in listOfShs, so ids match adapter positions. Each
                // URL is trimmed of leading and trailing whitespace and control characters.
                var counter = 0
                for (shabad in listOfShs) {
                    val webLink = shabad.url.toString()
                    Samples.audio.add(
                        Samples.Sample(
                            counter,
                            shabad.name.toString(),
                            webLink.trim { it <= ' ' },
                            Samples.Sample.Category.AUDIO.toString(),
                            "https://play-lh.googleusercontent.com/bYqlcURU4wVSaSdi74GxhWTtX99s8siHZpw8nC-41V9fN_VfipL7Pt26bWvkwE2gO_E=s180-rw"
                        )
                    )
                    counter++
                }
                // An "idGot" extra on the launching intent overrides the tapped position; for
                // example, with idGot = 3 every tap opens the fourth sample. If the index is past
                // the end of Samples.audio, get throws.
                val idGot = intent.getIntExtra("idGot", toPlay)
                val playerIntent = AudioPlayerActivity.intent(
                    this@Katha_GJB_List,
                    Samples.audio.get(idGot)
                )
                startActivity(playerIntent)
            } else {
                noNetAlert()
            }
        }

        override fun onClick(v: View) {
        }

        /**
         * Holds the row views. Both the row layout and the play icon use this holder as their
         * click listener.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var layout: LinearLayout
            var name: TextView
            var icon: ImageView
            var play: ImageView
            var typeName: String? = null

            init {
                layout = itemView.findViewById<LinearLayout>(R.id.layout)
                name = itemView.findViewById<TextView>(R.id.name)
                icon = itemView.findViewById<ImageView>(R.id.icon)
                play = itemView.findViewById<ImageView>(R.id.play)
                play.setOnClickListener(this)
                layout.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                Katha_GJB_List.Companion.arrayList!![adapterPosition].getName()
                // The connection is checked here and again inside playTrack. When it fails here, a
                // toast is shown and the alert in playTrack is never reached.
                if (AppConstants().checkConnection(applicationContext)) {
                    when (v.getId()) {
                        R.id.layout -> playTrack(adapterPosition)
                        R.id.play -> playTrack(adapterPosition)
                    }
                } else {
                    AppConstants().centralToast(applicationContext, "Please connect to the internet.")
                }
            }
        }
    }


    /**
     * Manages a drag on the seek bar. Starting a touch pauses progress syncing and tells the
     * manager a seek has begun, dragging only updates the label, and releasing sends the final
     * position and resumes syncing.
     */
    private inner class SeekBarChanged : SeekBar.OnSeekBarChangeListener {
        /**
         * -1 marks that no drag is in progress; it is reset after each seek ends.
         */
        private var seekPosition = -1

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made by code, such as the setProgress calls in onProgressUpdated, are
            // ignored, so only user drags change seekPosition.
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

            // The position is in milliseconds, matching the seek bar range set in setDuration.
            playlistManager!!.invokeSeekEnded(seekPosition.toLong())
            seekPosition = -1
        }
    }

    companion object {
        private val TAG = "Listing"
        /**
         * The value used to tag and recognise the manager's playlist in setupPlaylistManager.
         */
        const val PLAYLIST_ID = 4

        /**
         * Shared list read by the adapter, hidingButtons and the row clicks; it must be set before
         * this activity is launched.
         */
        @JvmField
        var arrayList: ArrayList<ShabadClass>? = null
    }
}
