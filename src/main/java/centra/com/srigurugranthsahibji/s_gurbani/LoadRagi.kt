/*
 * Shows one artist's track list, with a search box that filters and highlights titles, a bookmark
 * toggle, and horizontal swipes that move to the neighbouring artist by restarting this same
 * activity. onCreate reads the artist's id, name and image from the launching intent, loads the
 * artist list from AppDatabase, binds the views, and fills traksList through the search box's text
 * watcher. RecyclerAdapter reads the outer traksList field directly, so each search replaces that
 * field and then notifies the adapter. Tapping a row publishes the whole shown list to
 * Samples.audio and opens AudioPlayerActivity_sg at that row. The playback buttons, the
 * notification and the audio-focus callback all act on the shared mediaPlayer field.
 */
package centra.com.srigurugranthsahibji.s_gurbani

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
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
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.live_kirtan.Samples

import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.kaopiz.kprogresshud.KProgressHUD

import ir.beigirad.zigzagview.ZigzagView

import java.util.Collection
import java.util.Collections
import java.util.Locale

/**
 * Also listens for audio focus changes, which pause, duck, resume or release mediaPlayer.
 */
class LoadRagi : AppCompatActivity(), AudioManager.OnAudioFocusChangeListener {


    var sharedPreferences: SharedPreferences? = null
    /**
     * Id of the artist whose tracks are listed; fetchData and the like lookups are keyed on it.
     */
    var nid: String? = null

    @JvmField var dadLayout: FrameLayout? = null
    @JvmField var searchLayout: LinearLayout? = null
    @JvmField var contentEditText: EditText? = null
    @JvmField var searchIcon: ImageView? = null
    @JvmField var artistName: TextView? = null

    var context: Context? = null

    var hud: KProgressHUD? = null
    var maindb: AppDatabase? = null

    @JvmField var nid_image: ImageView? = null
    /**
     * Artist image taken from the intent; it is compared with NO_IMAGE_URL and passed on to the
     * player screen.
     */
    var image: String? = null
    @JvmField var llayout: LinearLayout? = null
    @JvmField var blur: ImageView? = null
    @JvmField var imgFrame: FrameLayout? = null
    @JvmField var like: ImageView? = null
    /**
     * Chooses the night or sky colours in onBindViewHolder.
     */
    var isNight = false
    var editor: SharedPreferences.Editor? = null
    @JvmField var minimizedView: ProgressBar? = null
    var mediaPlayer: MediaPlayer? = null
    @JvmField var layoutMedia: LinearLayout? = null
    @JvmField var playing: TextView? = null
    @JvmField var textviewNowPlaying: TextView? = null
    @JvmField var progressBar: ProgressBar? = null
    @JvmField var totalTime: TextView? = null

    @JvmField var isPlayingLayout: ZigzagView? = null

    @JvmField var isPlayingDummy: LinearLayout? = null

    @JvmField var topBox: LinearLayout? = null


    @JvmField var mRecyclerView: RecyclerView? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var adapter: RecyclerAdapter? = null
    /**
     * Rows currently shown, replaced on every search; the adapter indexes into whichever list this
     * field holds at bind time.
     */
    var traksList: ArrayList<AudioHelper?>? = null
    var NO_IMAGE_URL = "https://images.example/no_image.jpg"
    var title: String? = null

    /**
     * Every artist, in the order the database returns it; currentPostionArtist indexes into it
     * when swiping.
     */
    @JvmField var albumList: List<DisplayHelperGlide>? = null
    /**
     * Position of the shown artist in albumList, read from the intent (default 0) and moved by one
     * on each horizontal swipe.
     */
    var currentPostionArtist: Int = 0
    var TAG = "LoadRagi"
    var mNotificationManager: NotificationManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The preferences and their editor are fetched before setContentView.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()

        albumList = ArrayList()

        // setContentView has to come before ButterKnife.bind, because binding looks up the views
        // in this layout.
        setContentView(R.layout.activity_load_ragi)


        // The HUD must exist before hud!!.show() further down.
        initLoader()

        context = this@LoadRagi

        intent = getIntent()
        mLinearLayoutManager = LinearLayoutManager(this)
        adapter = RecyclerAdapter()
        traksList = ArrayList()


        // Opens the app database with the file name and schema number 11.
        maindb = AppDatabase(this@LoadRagi, "ApplicationNew.db", null, 11)

        // Replaces the empty list set above with all artists; getNids is passed false.
        albumList = maindb!!.getNids(false)

        currentPostionArtist = intent.getIntExtra("currentPostionofArtistinLIst", 0)


        // Fills the @JvmField view fields, so every view access in this method, starting with
        // mRecyclerView, has to come after this call.
        ButterKnife.bind(this)
        mRecyclerView!!.layoutManager = mLinearLayoutManager


        nid = intent.getStringExtra("nid")
        image = intent.getStringExtra("imageRagiSikhnet")

        title = intent.getStringExtra("nameRagi")

        // A plain string comparison: only the exact placeholder value hides the frame, and any
        // other value, null included, goes to Glide.
        if (image == NO_IMAGE_URL) {
            Toast.makeText(context, "No image", Toast.LENGTH_SHORT).show()
            imgFrame!!.visibility = View.GONE
        } else {
            Glide.with(this).load(image).into(nid_image!!)
        }

        // If the lookup throws, isLiked stays false and the icon shows as not bookmarked.
        var isLiked = false
        try {
            isLiked = maindb!!.isArtistLiked(nid)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (isLiked) {
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
            } else {
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "onCreate: error due to : $e")
        }

        like!!.setOnClickListener {
            // Asks the database for the current state on every tap instead of using isLiked, so
            // the toggle follows whatever is stored. Example: stored true, so it writes false,
            // shows the unbookmark icon and shakes it.
            if (maindb!!.isArtistLiked(nid)) {
                maindb!!.updateLikeDislikeArtist(nid, false)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.unbookmark))
                YoYo.with(Techniques.Shake).duration(700).playOn(like)
            } else {
                maindb!!.updateLikeDislikeArtist(nid, true)
                like!!.setImageDrawable(resources.getDrawable(R.drawable.bookmark__))
                YoYo.with(Techniques.StandUp).duration(700).playOn(like)

            }
        }



        artistName!!.setText(title)



        // The image frame and top box start hidden and are revealed one after the other by the
        // animation chain below. This also overrides the GONE set above for a missing image.
        imgFrame!!.visibility = View.INVISIBLE
        topBox!!.visibility = View.INVISIBLE

        // The HUD is shown and dismissed around the first list load, which runs on this thread.
        hud!!.show()
        // Lists the artist's tracks, and keeps the list in step with the search box.
        textWatcher()
        // Setting the text after the watcher is registered fires its callbacks, which fill the
        // list with the empty query, that is, every track of this artist.
        contentEditText!!.setText("")
        hud!!.dismiss()


        val animation1 =
            AnimationUtils.loadAnimation(applicationContext, R.anim.left_to_right)
        artistName!!.startAnimation(animation1)
        // Chains three animations: the name slides in, then the image frame, then the top box.
        // Each view is made visible only when its own animation starts.
        animation1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {


            }

            override fun onAnimationEnd(animation: Animation) {


                val animation2 =
                    AnimationUtils.loadAnimation(applicationContext, R.anim.right_to_left)
                imgFrame!!.visibility = View.VISIBLE
                imgFrame!!.startAnimation(animation2)
                animation2.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {


                    }

                    override fun onAnimationEnd(animation: Animation) {
                        topBox!!.visibility = View.VISIBLE
                        val animationT =
                            AnimationUtils.loadAnimation(applicationContext, R.anim.top_bottom)
                        topBox!!.startAnimation(animationT)
                        animationT.setAnimationListener(object : Animation.AnimationListener {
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

        // The swipe handling is attached last, once the views are bound.
        gesturing()


    }

    /**
     * Sky theme: the gradient background, with MULTIPLY tints that keep the icons' shading.
     */
    private fun skySet() {
        dadLayout!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_sky)
        searchIcon!!.setColorFilter(
            ContextCompat.getColor(context!!, R.color.searchIconColorSky),
            PorterDuff.Mode.MULTIPLY
        )
        contentEditText!!.setHintTextColor(resources.getColor(R.color.black))
        artistName!!.setTextColor(resources.getColor(R.color.artistTitleColorSky))
        like!!.setColorFilter(
            ContextCompat.getColor(context!!, R.color.bookmarkColorSky),
            PorterDuff.Mode.MULTIPLY
        )


        // setColorFilter with a single colour uses SRC_ATOP, so opaque black draws the artist
        // image as a solid black silhouette.
        nid_image!!.setColorFilter(Color.parseColor("#FF000000"))

    }

    /**
     * Night theme: SRC_IN paints the bookmark icon entirely in the night colour inside its own
     * shape.
     */
    private fun nightSet() {
        dadLayout!!.background = ContextCompat.getDrawable(context!!, R.drawable.grads_night)
        searchIcon!!.setColorFilter(
            ContextCompat.getColor(context!!, R.color.searchIconColorNight),
            PorterDuff.Mode.MULTIPLY
        )
        contentEditText!!.setHintTextColor(resources.getColor(R.color.searchHintColorNight))
        artistName!!.setTextColor(resources.getColor(R.color.artistTitleColorNight))
        like!!.setColorFilter(
            context!!.resources.getColor(R.color.bookmarkColorNight),
            PorterDuff.Mode.SRC_IN
        )

        val matrix = ColorMatrix()
        // Saturation 0 turns the artist image to greyscale.
        matrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(matrix)
        nid_image!!.colorFilter = filter
    }





    /**
     * Turns flings on the root layout into artist navigation. Only horizontal flings change the
     * artist; vertical ones only show a toast.
     */
    fun gesturing() {
        dadLayout!!.setOnTouchListener(object : View.OnTouchListener {

            var flingActionVar = GestureDetector(
                applicationContext,
                object : GestureDetector.SimpleOnGestureListener() {
                    // The minimum fling distance is 120 pixels and the minimum speed is 200 pixels
                    // per second; a fling must exceed both on the same axis.
                    val flingActionMinDstVac = 120
                    val flingActionMinSpdVac = 200

                    override fun onFling(
                        fstMsnEvtPsgVal: MotionEvent, lstMsnEvtPsgVal: MotionEvent,
                        flingActionXcoSpdPsgVal: Float, flingActionYcoSpdPsgVal: Float
                    ): Boolean {

                        // A leftward fling (start x larger than end x) moves to the next artist.
                        // Example: x goes from 500 to 300 at -900 px/s; 200 > 120 and 900 > 200,
                        // so the position goes up by one. The horizontal checks come first, so a
                        // diagonal fling that passes both axes counts as horizontal.
                        if (fstMsnEvtPsgVal.x - lstMsnEvtPsgVal.x > flingActionMinDstVac && Math.abs(
                                flingActionXcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadRagi, "rightto left", Toast.LENGTH_SHORT).show()
                            // Bounds check against albumList. With an empty list, size - 1 is -1,
                            // so 0 < -1 fails and the "last item" toast shows.
                            if (currentPostionArtist < albumList!!.size - 1) {
                                currentPostionArtist++
                                loadRagi()

                            } else {
                                Toast.makeText(
                                    context, "Its the last item in list.",
                                    Toast.LENGTH_SHORT
                                ).show()

                            }

                            return false
                        }

                        if (lstMsnEvtPsgVal.x - fstMsnEvtPsgVal.x > flingActionMinDstVac && Math.abs(
                                flingActionXcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadRagi, "left to right", Toast.LENGTH_SHORT)
                                .show()
                            // Stops at index 0 so albumList is never indexed at -1.
                            if (currentPostionArtist > 0) {
                                currentPostionArtist--
                                loadRagi()

                            } else {
                                Toast.makeText(
                                    context, "Its already a first item from the list.",

                                    Toast.LENGTH_SHORT
                                ).show()

                            }

                            return false
                        }
                        if (fstMsnEvtPsgVal.y - lstMsnEvtPsgVal.y > flingActionMinDstVac && Math.abs(
                                flingActionYcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadRagi, "bottom to top", Toast.LENGTH_SHORT)
                                .show()
                            return false
                        }
                        if (lstMsnEvtPsgVal.y - fstMsnEvtPsgVal.y > flingActionMinDstVac && Math.abs(
                                flingActionYcoSpdPsgVal
                            ) > flingActionMinSpdVac
                        ) {
                            Toast.makeText(this@LoadRagi, "top to bottom", Toast.LENGTH_SHORT)
                                .show()
                            return false
                        }
                        return false
                    }
                })

            // Returning true claims every touch on the root layout, so the detector sees the whole
            // gesture from down to up.
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {

                flingActionVar.onTouchEvent(motionEvent)
                return true
            }


        })
    }


    /**
     * Restarts this activity for the artist at currentPostionArtist, using the same extra keys
     * that onCreate reads, and closes the current one. Without a connection nothing changes except
     * a toast, even though the index has already moved.
     */
    fun loadRagi() {
        if (AppConstants().checkConnection(context)) {
            val i = Intent(context, LoadRagi::class.java)
            i.putExtra("currentPostionofArtistinLIst", currentPostionArtist)
            i.putExtra("nid", albumList!![currentPostionArtist].nid)
            i.putExtra("nameRagi", albumList!![currentPostionArtist].title)
            i.putExtra(
                "imageRagiSikhnet",
                albumList!![currentPostionArtist].image_filename
            )
            i.putExtra("isArtistLiked", albumList!![currentPostionArtist].isLiked)
            startActivity(i)
            finish()
        } else
            AppConstants().centralToast(context, "Please connect to the internet.")
    }

    /**
     * Only builds the HUD; onCreate shows and dismisses it.
     */
    private fun initLoader() {
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setLabel("Please wait")
    }


    private fun textWatcher() {
        // Keeps the soft keyboard hidden when the window takes focus, so it opens only when the
        // user taps the search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        contentEditText!!.setOnClickListener {

            contentEditText!!.isFocusable = true
        }


        // All three callbacks run the same database query with the current text and reset the
        // adapter, so each edit queries three times. beforeTextChanged still sees the old text.
        contentEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                traksList = maindb!!.fetchData(
                    contentEditText!!.text.toString(),
                    nid
                )
                // sortList sorts in place, so the list held in traksList is the one that gets
                // reordered.
                sortList(traksList)
                // Reassigning the same adapter and calling notifyDataSetChanged makes the list
                // rebind from the new traksList.
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                traksList = maindb!!.fetchData(
                    contentEditText!!.text.toString(),
                    nid
                )
                sortList(traksList)
                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {
                traksList = maindb!!.fetchData(
                    contentEditText!!.text.toString(),
                    nid
                )
                sortList(traksList)


                for (i in traksList!!.indices) {
                    Log.e(
                        TAG, "afterTextChanged: name, link ,sduration " + traksList!![i]!!.nodE_TITLE + "\t" +
                            traksList!![i]!!.audiO_PLAY_LINK + "\t" + traksList!![i]!!.downloaD_LINK
                    )
                }

                Log.e(TAG, "beforeTextChanged: mohtList size: " + traksList!!.size)


                mRecyclerView!!.adapter = adapter
                adapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Swaps the full media layout for the small progress view; tapping the small view swaps them
     * back. The listener is set again on every call.
     */
    fun minimize(view: View) {
        minimizedView!!.visibility = View.VISIBLE
        layoutMedia!!.visibility = View.GONE
        minimizedView!!.setOnClickListener {
            minimizedView!!.visibility = View.GONE
            layoutMedia!!.visibility = View.VISIBLE
        }
    }

    /**
     * Posts a notification with fixed id 1, so repeated plays replace the same notification
     * instead of adding new ones. Tapping it relaunches this activity with the launcher action and
     * category.
     */
    private fun notifyPlaying() {
        val mBuilder = Notification.Builder(this@LoadRagi)
            .setSmallIcon(R.drawable.radio_)
            .setContentTitle("Live Kirtan APP")
            .setContentText("Playing...")
        val resultIntent = Intent(this@LoadRagi, LoadRagi::class.java)

        resultIntent.action = Intent.ACTION_MAIN
        resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        val resultPendingIntent = PendingIntent.getActivity(this@LoadRagi, 0, resultIntent, 0)
        mBuilder.setContentIntent(resultPendingIntent)
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotificationManager!!.notify(1, mBuilder.build())
    }

    /**
     * If start throws, finish() only schedules the close, so notifyPlaying still runs afterwards.
     */
    fun play(view: View) {
        try {
            mediaPlayer!!.start()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }

        notifyPlaying()
    }

    fun pause(view: View) {
        mediaPlayer!!.pause()

    }

    /**
     * seekTo(0) then pause leaves the player prepared at the start, so the next start() plays from
     * the beginning without another prepare.
     */
    fun stop(view: View) {
        mediaPlayer!!.seekTo(0)
        mediaPlayer!!.pause()
    }

    fun seekForward(view: View) {
        // Clamps a 5-second jump to the track end. Example: at 58000 ms of 60000, 63000 exceeds
        // the duration, so it seeks to 60000.
        val currentPosition = mediaPlayer!!.currentPosition + 5000//5 sec


        if (currentPosition <= mediaPlayer!!.duration)
            mediaPlayer!!.seekTo(currentPosition)
        else
            mediaPlayer!!.seekTo(mediaPlayer!!.duration)
    }

    fun seekBackward(view: View) {
        // Clamps a 5-second rewind at zero. Example: at 3000 ms the target is -2000, so it seeks
        // to 0.
        val currentPosition = mediaPlayer!!.currentPosition - 5000

        if (currentPosition >= 0)
            mediaPlayer!!.seekTo(currentPosition)
        else
            mediaPlayer!!.seekTo(0)
    }

    /**
     * The window token comes from the focused view, so nothing happens when no view has focus.
     */
    fun hideSoftKeyboard() {

        if (currentFocus != null) {
            val inputMethodManager = (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }


    /**
     * Does not call super; back only finishes, after asking for the slide-out transition.
     */
    override fun onBackPressed() {

        super.overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        finish()

    }

    /**
     * Binds rows from the outer traksList. Row clicks are handled by MyViewHolder, and this
     * class's own onClick does nothing.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {
        private val inflater: LayoutInflater = LayoutInflater.from(this@LoadRagi)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            val view = inflater.inflate(R.layout.audio_item, parent, false)
            return MyViewHolder(view)
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // The !! throws if the list holds a null entry at this position.
            val currentObject = traksList!![position]!!



            holder.duration.text = currentObject.audiO_PLAY_TIME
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


            val fullText = currentObject.nodE_TITLE
            val textToHighlight = contentEditText!!.text.toString()

            // An empty query shows the plain title. Otherwise the first case-insensitive match is
            // bolded in orange.
            if (textToHighlight == null || textToHighlight.length == 0) {
                holder.name.text = currentObject.nodE_TITLE
            } else {
                // Both strings are lowercased with Locale.US, so the match ignores case. Example:
                // title "Japji Sahib", query "SAHIB" gives startPos 6 and endPos 11, and the span
                // covers "Sahib". Only the first occurrence is marked.
                val startPos = fullText.lowercase(Locale.US).indexOf(textToHighlight.lowercase(Locale.US))
                val endPos = startPos + textToHighlight.length

                if (startPos != -1) {
                    // A new SpannableString is built for each bind, so a highlight from an earlier
                    // query never carries over to a recycled row.
                    val spannable = SpannableString(fullText) as Spannable
                    val highlightTextSize = -1 // a non-positive size keeps the original text size
                    val highlightTextColor = Color.parseColor("#ff5200")
                    val highlightTextStyle = Typeface.BOLD
                    val textAppearanceSpan = TextAppearanceSpan(
                        null, highlightTextStyle,
                        highlightTextSize, // text size (px)
                        ColorStateList.valueOf(highlightTextColor),
                        null
                    )
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at
                    // either end of the range.
                    spannable.setSpan(textAppearanceSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    holder.name.text = spannable
                } else {
                    holder.name.text = fullText
                }


            }


        }

        override fun getItemCount(): Int {

            // The !! throws if this is called before onCreate has set traksList.
            return traksList!!.size
        }

        override fun onClick(view: View) {

        }

        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var iconM: ImageView
            var duration: TextView
            var name: TextView
            var mainLayout: LinearLayout
            var parentLinLayout: LinearLayout


            init {
                iconM = itemView.findViewById<ImageView>(R.id.play)
                duration = itemView.findViewById<TextView>(R.id.duration)
                name = itemView.findViewById<TextView>(R.id.name)

                mainLayout = itemView.findViewById<LinearLayout>(R.id.layout)
                parentLinLayout = itemView.findViewById<LinearLayout>(R.id.parentLinLayout)
                // Both the row layout and the play icon route to this holder's onClick.
                mainLayout.setOnClickListener(this)
                iconM.setOnClickListener(this)

            }

            /**
             * Copies the whole current, possibly filtered, list into Samples.audio with each
             * track's index, so the player can move between tracks. It then opens the player at
             * the tapped row and records the track as opened.
             */
            override fun onClick(v: View) {
                if (AppConstants().checkConnection(this@LoadRagi)) {
                    val audioList = ArrayList<Samples.Sample>()
                    for (i in traksList!!.indices) {
                        Log.e(TAG, "onClick: name and link: " + traksList!![i]!!.audiO_PLAY_LINK)
                        audioList.add(
                            Samples.Sample(
                                i, traksList!![i]!!.nodE_TITLE, traksList!![i]!!.audiO_PLAY_LINK,
                                artworkUrl = image!!
                            )
                        )
                    }
                    Samples.audio = audioList
                    val i = Intent(this@LoadRagi, AudioPlayerActivity_sg::class.java)
                    // adapterPosition is the tapped row within traksList, which matches the index
                    // given to each Sample above.
                    i.putExtra("EXTRA_INDEX", adapterPosition)

                    i.putExtra("TITLE_OF_SHABAD", traksList!![adapterPosition]!!.nodE_TITLE)
                    i.putExtra("AUDIO_URL", traksList!![adapterPosition]!!.audiO_PLAY_LINK)
                    i.putExtra("URL", image)
                    startActivity(i)
                    // Appending "" turns a null link into the text "null" instead of passing null.
                    maindb!!.updateTrackAudioOpened(traksList!![adapterPosition]!!.audiO_PLAY_LINK + "")
                } else {
                    AppConstants().centralToast(context, "Please connec to the internet.")
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        // Asks for the same slide-out transition used by back and home.
        overridePendingTransition(R.anim.nothing, R.anim.slide_out)
    }

    // Sorts by title, ignoring case, in descending order
    private fun sortList(audioList: List<AudioHelper?>?) {
        // Sorts ascending, ignoring case, and reverse then flips the order. Example: "b", "A", "c"
        // sorts to A, b, c and ends as c, b, A. Any null entry throws through the !!.
        Collections.sort(audioList) { helper, t1 ->
            val nodeTitleA = helper!!.nodE_TITLE
            val nodeTitleB = t1!!.nodE_TITLE
            nodeTitleA.compareTo(nodeTitleB, ignoreCase = true)
        }
        Collections.reverse(audioList)
    }

    override fun onAudioFocusChange(i: Int) {
        Log.e(TAG, "onAudioFocusChange: $i")

        when (i) {
            // On regaining focus, a released (null) player sends the user to the collection screen
            // and closes this one. Otherwise playback resumes at full volume, which also undoes
            // ducking.
            AudioManager.AUDIOFOCUS_GAIN -> {

                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_GAIN")
                try {
                    if (mediaPlayer == null) {
                        startActivity(Intent(this, collection::class.java))
                        finish()
                    } else if (mediaPlayer != null) {
                        if (!mediaPlayer!!.isPlaying)
                            mediaPlayer!!.start()
                        mediaPlayer!!.setVolume(1.0f, 1.0f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Permanent loss stops and releases the player and nulls the field, so a later gain
            // goes down the null path above.
            AudioManager.AUDIOFOCUS_LOSS -> {

                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS")
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying)
                            mediaPlayer!!.stop()
                        mediaPlayer!!.release()

                        mediaPlayer = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {

                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT")
                // The !! throws on a null player here, and the catch only logs it.
                try {
                    if (mediaPlayer!!.isPlaying)
                        mediaPlayer!!.pause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {

                Log.e(TAG, "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                try {
                    if (mediaPlayer!!.isPlaying)
                        // Ducking lowers both channels to 10% volume; a later AUDIOFOCUS_GAIN puts
                        // them back to 1.0.
                        mediaPlayer!!.setVolume(0.1f, 0.1f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar's up button closes the screen with the slide-out transition, and super
        // still gets the event.
        if (item.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: onresume is called.")
    }

    fun helloTest(view: View) {
    }
}
