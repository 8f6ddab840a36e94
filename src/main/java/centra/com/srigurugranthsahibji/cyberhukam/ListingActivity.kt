/*
 * Fetches a day's hukamnama as XML, lists its lines in several languages, and offers audio
 * playback, date choice, font size and an exit path that can show an ad. onCreate formats today's
 * date as yyyy-MM-dd and starts HukumnamaTask. That task posts to the endpoint off the main
 * thread, keeps the raw reply in completeXmlString, then on the main thread splits it into
 * per-language lists and zips them into HukamLangs rows for RecyclerAdapter. The calendar dialog
 * reruns the same task for another date, and chooseAudio reads audio URLs from completeXmlString,
 * so it only works after a load has finished. Leaving goes through finishCode and showAdOrFinish,
 * which count exits in shared preferences and, for non-pro users, may open Subscribe or show the
 * interstitial loaded by loadAd.
 */
package centra.com.srigurugranthsahibji.cyberhukam

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.BaseActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.cyberhukam.parser.Gurmukhi
import centra.com.srigurugranthsahibji.cyberhukam.parser.XmlPullParserHandler
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kaopiz.kprogresshud.KProgressHUD

import java.io.ByteArrayInputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import org.apache.http.NameValuePair
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpPost
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils

/**
 * Relies on sharedPreferences, editor and getSharedPreferences from BaseActivity for all stored
 * settings, so their keys must match what PanktiViewSettings writes.
 */
class ListingActivity : BaseActivity() {

    var toolbar: Toolbar? = null
    var title: TextView? = null
    var menuButton: ImageView? = null
    var adapter: RecyclerAdapter? = null
    var gurmukhiTypeface: Typeface? = null
    /**
     * Rows shown by the adapter: one per gurmukhi line plus a final row holding all punjabi text.
     * Each completed load clears and refills it, and the adapter wraps this same list.
     */
    var arrayList: ArrayList<HukamLangs>? = null
    /**
     * Text size in sp, kept between 5 and 35 by the font menu items, persisted under "fonts_size"
     * with a default of 25.
     */
    var fontSizeA = 0;
    /**
     * Raw body of the last response, or null when the request threw; chooseAudio parses audio
     * links out of it.
     */
    var completeXmlString: String? = ""
    /**
     * Date in yyyy-MM-dd form, sent as the date query parameter and also used in audio titles.
     */
    var dateToProcess: String = ""
    var stringOfHukamanama: String = ""
    var dateString: String = ""
    var hud: KProgressHUD? = null
    /**
     * listLine, english, transliteration, spanish, lareevaar and punjabi are parallel lists
     * indexed by line, each filled by parseHukamnamaByType from its own tag.
     */
    var listLine: List<Gurmukhi>? = null
    var punjabiTranslation: List<Gurmukhi>? = null
    var english: List<Gurmukhi>? = null
    var transliteration: List<Gurmukhi>? = null
    var spanish: List<Gurmukhi>? = null
    var lareevaar: List<Gurmukhi>? = null
    var punjabi: List<Gurmukhi>? = null
    var dialogPopSnack: Dialog? = null
    /**
     * Ensures at most one interstitial is shown per activity instance; after the first attempt,
     * showAdOrFinish just finishes.
     */
    var adShown: Boolean = false
    var decorView: View? = null

    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var mInterstitialAd: InterstitialAd? = null
    private var mRecyclerView: RecyclerView? = null
    private var playlistManager: PlaylistManager? = null


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.hukam_layout_main);
        arrayList = java.util.ArrayList()
        mRecyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        gurmukhiTypeface = Typeface.createFromAsset(assets, "fonts/GurbaniAkharThick.ttf")
        var simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        dateToProcess = simpleDateFormat.format(Date())
        // Resets the display toggles on first run; firstTimeHideAll also clears the flag, so this
        // happens once.
        if (sharedPreferences!!.getBoolean("firstTime", false)) {
            firstTimeHideAll()
        }
        // The request URL is built from the companion's link and qp with the date as query string;
        // the task is run again for every date chosen later.
        HukumnamaTask().execute(link + "/webapps/" + qp + "/hukam.php?date=" + dateToProcess)
        title = findViewById(R.id.title_top)
        menuButton = findViewById(R.id.menu_icon)
        title!!.text = "Main Activity"
        menuButton!!.setOnClickListener { Toast.makeText(this, "clicked" , Toast.LENGTH_SHORT).show() }

        fontSizeA = sharedPreferences!!.getInt("fonts_size", 25);
        decorView = window.decorView
        setTitle("Mukhwak");
        // Pro users never initialise the ad SDK, so mInterstitialAd stays null for them.
        if (!App.Singleton.getSharedPreferences()!!.getBoolean("proUser", false)) {
            MobileAds.initialize(this) { }
            loadAd()
        }else{
            Log.e(TAG, "onCreate: Pro user" )
        }

    }

    /**
     * All translation toggles are set to false, and onBindViewHolder reads them to hide lareevaar,
     * transliteration, English and Spanish lines until the user turns them on in settings.
     */
    private fun firstTimeHideAll() {
        editor!!.putBoolean("firstTime", false).commit();
        editor!!.putBoolean("notifyHukamKey", true).commit();
        editor!!.putBoolean("DoubleToExit2", false)
        editor!!.putBoolean("pplText", false)
        editor!!.putBoolean("ppeText", false)
        editor!!.putBoolean("etText", false)
        editor!!.putBoolean("stText", false)
        editor!!.commit();
    }

    protected fun initAddlayout(layout: Int) {
        title = findViewById(R.id.title_top)
        menuButton = findViewById(R.id.menu_icon)
        title!!.text = "Main Activity"
        menuButton!!.setOnClickListener {
        }
    }

    fun openSettings(view: View) {
        val intent = Intent(applicationContext, PanktiViewSettings::class.java)
        startActivity(intent)
    }

    private fun returnTodayDate(): String? {
        try {
            var now = Date().toString();
            val date = SimpleDateFormat("yyyy-MM-dd").parse(now)
            println(date)
            val cal = Calendar.getInstance()
            cal.time = date
            var formatted = "20" + cal.get(Calendar.YEAR).toString() + "-" + cal.get(Calendar.MONTH) + "1-" + cal.get(Calendar.DAY_OF_MONTH).toString()
            Log.e(TAG, "returnTodayDate: formatted date: " + formatted)
            return formatted
        } catch (ex: ParseException) {
            ex.printStackTrace()
            Log.d(TAG, "returnTodayDate: error:" + ex)
        }

        return "error"
    }


    /**
     * Cuts out the text between the first <type> and the following </type>, parses that fragment
     * with XmlPullParserHandler, and stores the result in the field that matches the type. For
     * example, "<x><english><l>a</l></english>" split on "<english>" gives "<l>a</l></english>" at
     * index 1, and splitting that on "</english>" gives "<l>a</l>" at index 0. The loop then reads
     * listLine, so "gurmukhi" must be parsed before any other type. onPostExecute ignores the
     * returned string.
     */
    fun parseHukamnamaByType(typeToParse: String, xmlString: String): String {
        if (xmlString.trim { it <= ' ' }.isNotEmpty()) {
            // Index 1 exists only if the tag is present, so a missing tag throws; onPostExecute
            // checks for every tag before calling. The type names are plain words, so splitting on
            // them as regexes matches them literally.
            val arrayFromTag = xmlString.split(("<" + typeToParse + ">").toRegex())[1].split(("</" + typeToParse + ">").toRegex())[0]
            val stream = ByteArrayInputStream(arrayFromTag.toByteArray(charset("UTF-8")))
            val xmlPullParserHandler = XmlPullParserHandler()
            when (typeToParse) {
                "gurmukhi" -> listLine = xmlPullParserHandler.parse(stream)
                "english" -> english = xmlPullParserHandler.parse(stream)
                "transliteration" -> transliteration = xmlPullParserHandler.parse(stream)
                "spanish" -> spanish = xmlPullParserHandler.parse(stream)
                "lareevaar" -> lareevaar = xmlPullParserHandler.parse(stream)
                "punjabi" -> punjabi = xmlPullParserHandler.parse(stream)
            }
            for ((a, xmlLine) in listLine!!.withIndex()) {
                stringOfHukamanama += """
                    ${listLine!![a].line}
                    
                    """.trimIndent()
            }
            return stringOfHukamanama
        } else {
            return "no data found"
        }
    }

    /**
     * Same tag extraction as parseHukamnamaByType, but the result goes to punjabiTranslation. Its
     * lines are read at listLine's indices, so it needs listLine already parsed and at least as
     * many entries as listLine.
     */
    fun parseHukamnamaPunjabiTranslation(typeToParse: String, xmlString: String): String {
        if (xmlString.trim { it <= ' ' }.isNotEmpty()) {
            val arrayFromTag = xmlString.split(("<" + typeToParse + ">").toRegex())[1].split(("</" + typeToParse + ">").toRegex())[0]
            val stream = ByteArrayInputStream(arrayFromTag.toByteArray(charset("UTF-8")))
            val xmlPullParserHandler = XmlPullParserHandler()
            punjabiTranslation = xmlPullParserHandler.parse(stream)
            for ((a, xmlLine) in listLine!!.withIndex()) {
                stringOfHukamanama += punjabiTranslation!![a].line
            }
            return stringOfHukamanama
        } else {
            return "no data found"
        }
    }


    /**
     * Takes the text after the first <audio>, keeps what comes before the first closing tag of
     * typeParser, then takes what follows its opening tag. For example,
     * "<audio><english>U</english></audio>" with "english" gives "<english>U", then "U". Any step
     * throws if a tag is absent.
     */
    fun parseAudioLinks(typeParser: String, completeXmlString: String?): String {
        val punjabi = completeXmlString!!.split(("<audio>").toRegex())[1].split(("</" + typeParser + ">").toRegex())[0].split(("<" + typeParser + ">").toRegex())[1]
        return punjabi;
    }

    protected fun simpleAnimation() {
        val btn = findViewById<Button>(R.id.ragiIcon)
        val settingsIcon = findViewById<ImageView>(R.id.settings)
        ViewAnimator.animate(btn).start()

    }

    /**
     * The calendar lets the user pick only dates from the start of 2017 up to now; month index 0
     * in GregorianCalendar is January. Picking a day closes the dialog and reloads the hukamnama
     * for that date.
     */
    fun showPopUp() {
        val dialogBuilder: AlertDialog.Builder
        val inflater = this.layoutInflater
        val dialogView = inflater.inflate(R.layout.calendar_layout, null)
        dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setCancelable(true)
        val simpleCalendarView = dialogView.findViewById<CalendarView>(R.id.simpleCalendarView) as CalendarView
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
        val time = GregorianCalendar(2017, 0, 1).time.time
        simpleCalendarView.maxDate = System.currentTimeMillis()
        simpleCalendarView.minDate = time
        simpleCalendarView.setOnDateChangeListener { calendarView, year, month, dayOfMonth ->
            val monthNumber = month + 1
            val sdf = SimpleDateFormat("MM-dd-yyyy")
            val date: Date = java.util.Calendar.getInstance().time
            // dialogPopSnack is assigned before the dialog is shown, so it is set by the time a
            // day can be picked.
            dialogPopSnack!!.dismiss()
            val monthName = android.text.format.DateFormat.format("MMMM", Date(year, month, dayOfMonth)) as String

            val dayText = if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth
            val monthText = if (monthNumber < 10) "0$monthNumber" else "" + monthNumber
            val yearText = year.toString()
            var abbreviateYear = "" + yearText[2] + yearText[3]
            // "20" plus the year's last two digits, with the month and day zero-padded; month
            // index 4 and day 7 give "05" and "07". Since the picker starts in 2017, this equals
            // the full year.
            dateString = "20$abbreviateYear-$monthText-$dayText"
            Log.e(TAG, "onSelectedDayChange: dateString: $dateString")
            dateToProcess = dateString
            HukumnamaTask().execute(link + "/webapps/" + qp + "/hukam.php?date=" + dateToProcess)


        }
        dialogPopSnack = dialogBuilder.create()
        dialogPopSnack!!.show()
        if (!dialogPopSnack!!.isShowing) {
            dialogPopSnack!!.show()
        }
    }

    /**
     * Re-binds rows so that changes made in PanktiViewSettings, such as toggles and font size,
     * show on return. Before the first load the adapter is null, and the catch absorbs the
     * resulting exception.
     */
    public override fun onResume() {
        super.onResume()
        try {
            adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_hukam, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> showAdOrFinish()
            R.id.audio -> chooseAudio()
            R.id.calendar -> showPopUp()
            R.id.fontplus -> {
                // At 35, a further press only shows a toast and saves 35 again; the minus branch
                // works the same way at 5.
                if (fontSizeA < 35) {
                    fontSizeA++
                } else {
                    AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")
                }
                // Committed before notifying because onBindViewHolder reads the size from
                // preferences, not from fontSizeA.
                editor!!.putInt("fonts_size", fontSizeA).commit();
                adapter?.notifyDataSetChanged()
            }
            R.id.fontminus -> {
                if (fontSizeA > 5) {
                    fontSizeA--
                } else {
                    AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")
                }
                editor!!.putInt("fonts_size", fontSizeA).commit();
                adapter?.notifyDataSetChanged()
            }
            R.id.fullscreen -> hideSystemUI()
            R.id.settings -> {
                val intent = Intent(applicationContext, PanktiViewSettings::class.java)
                startActivity(intent)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses plain IMMERSIVE rather than sticky mode, so a swipe from the edge brings the bars back
     * and clears these flags until the item is chosen again.
     */
    private fun hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        decorView!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE)
    }

    /**
     * The back key never finishes directly; finishCode may open Subscribe or an ad first.
     */
    override fun onBackPressed() = finishCode()


    /**
     * AsyncTask instances run only once, so every load creates a new HukumnamaTask.
     */
    inner class HukumnamaTask : AsyncTask<String, Int, String>() {
        // Left empty, so the POST sends an empty form body and the date travels only in the URL.
        var nameValuePairs: ArrayList<NameValuePair>? = null
        var status = true

        override fun onPreExecute() {
            nameValuePairs = java.util.ArrayList<NameValuePair>()
            Log.e(TAG, "onPreExecute: please wait")
            // The HUD can be cancelled by the user; the request still completes and onPostExecute
            // dismisses it.
            hud = KProgressHUD.create(this@ListingActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Getting...")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show()
        }

        // Returns the response body as text, or null if any exception is thrown, for example with
        // no network; onPostExecute treats null as no data.
        override fun doInBackground(vararg f_url: String): String? {
            var files: String? = null
            try {
                val client = DefaultHttpClient()
                val post = HttpPost(f_url[0])
                Log.e(TAG, "doInBackground: LINK LINK" + f_url[0])
                post.entity = UrlEncodedFormEntity(nameValuePairs)
                val response = client.execute(post)
                files = EntityUtils.toString(response.entity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return files
        }

        override fun onPostExecute(result: String?) {
            hud!!.dismiss()
            // Stored even when null, which makes chooseAudio return without showing options until
            // a later load succeeds.
            completeXmlString = result
            // Cleared first so that loading a new date replaces the rows instead of appending to
            // them. A response without the hukamnama's sections, such as an error page, lists
            // nothing.
            arrayList!!.clear()
            adapter?.notifyDataSetChanged()
            // Parsing runs only when all six tags are present, so the index-based splits in
            // parseHukamnamaByType cannot throw for a missing section.
            if (result != null && listOf("gurmukhi", "english", "transliteration", "spanish", "lareevaar", "punjabi").all { result.contains("<$it>") }) {
                // Gurmukhi first, because each later call loops over listLine.
                parseHukamnamaByType("gurmukhi", result);
                parseHukamnamaByType("english", result);
                parseHukamnamaByType("transliteration", result);
                parseHukamnamaByType("spanish", result);
                parseHukamnamaByType("lareevaar", result);
                parseHukamnamaByType("punjabi", result);


                // One row per gurmukhi line, with the other lists read at the same index; they
                // must be at least as long as listLine. The punjabi slot is empty here, which
                // marks these as line rows for the adapter.
                for ((a, xmlLine) in listLine!!.withIndex()) {
                    arrayList!!.add(HukamLangs(listLine!![a].line, english!![a].line, transliteration!![a].line, spanish!![a].line, lareevaar!![a].line, ""))
                }
                // All punjabi lines are joined with newlines into one trailing row, so three
                // gurmukhi lines give four rows.
                var pnjText: String = ""
                for ((a, xmlLine) in punjabi!!.withIndex()) {
                    pnjText = "$pnjText${punjabi!![a].line}\n"
                }
                arrayList!!.add(HukamLangs("", "", "", "", "", pnjText))
                // A fresh adapter and layout manager are attached on each successful load,
                // replacing the ones from the previous date.
                mLinearLayoutManager = LinearLayoutManager(this@ListingActivity)
                adapter = RecyclerAdapter(arrayList!!)
                mRecyclerView!!.adapter = adapter
                mRecyclerView!!.layoutManager = mLinearLayoutManager

            }

        }
    }

    /**
     * Binds HukamLangs rows to hukam_item views. Visibility and text size come from shared
     * preferences on every bind, so notifyDataSetChanged applies settings changes.
     */
    inner class RecyclerAdapter(
            var listOfShs: ArrayList<HukamLangs>) : RecyclerView.Adapter<RecyclerAdapter.MyViewHolder>(), View.OnClickListener {

        private val inflater: LayoutInflater

        init {
            inflater = LayoutInflater.from(this@ListingActivity)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

            Log.e(TAG, "onCreateViewHolder: ")
            val view = inflater.inflate(R.layout.hukam_item, parent, false)
            val myViewHolder = MyViewHolder(view)
            return myViewHolder
        }

        /**
         * Row type is decided by whether the punjabi text is blank. The preference checks below
         * then override every view except value. So value shows only on line rows, and the other
         * views follow their toggles on both row types.
         */
        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            val currentPankti = listOfShs[position]
            Log.e(TAG, "onBindViewHolder: postion: " + position + " and data" + currentPankti.english)
            //NOTE: Edit UI of views
            holder.value.text = currentPankti.listLine
            holder.lareevaar.text = currentPankti.lareevaar
            holder.transliteration.text = currentPankti.transliteration
            holder.english.text = currentPankti.english
            holder.spanish.text = currentPankti.spanish
            holder.punjabi.text = currentPankti.punjabi
            if (currentPankti.punjabi.trim { it <= ' ' }.isEmpty()) {
                //no punjabi text
                holder.value.visibility = View.VISIBLE
                holder.lareevaar.visibility = View.VISIBLE
                holder.transliteration.visibility = View.VISIBLE
                holder.english.visibility = View.VISIBLE
                holder.spanish.visibility = View.VISIBLE
                holder.punjabi.visibility = View.GONE
            } else {
                //has content
                holder.value.visibility = View.GONE
                holder.lareevaar.visibility = View.GONE
                holder.transliteration.visibility = View.GONE
                holder.english.visibility = View.GONE
                holder.spanish.visibility = View.GONE
                holder.punjabi.visibility = View.VISIBLE
            }

            holder.value.typeface = gurmukhiTypeface
            holder.punjabi.typeface = gurmukhiTypeface
            holder.lareevaar.typeface = gurmukhiTypeface
            if (getSharedPreferences()!!.getBoolean("pplText", false)) {
                holder.lareevaar.visibility = View.VISIBLE
            } else {
                holder.lareevaar.visibility = View.GONE
            }
            if (getSharedPreferences()!!.getBoolean("ppeText", false)) {
                holder.transliteration.visibility = View.VISIBLE
            } else {
                holder.transliteration.visibility = View.GONE
            }
            if (getSharedPreferences()!!.getBoolean("etText", false)) {
                holder.english.visibility = View.VISIBLE
            } else {
                holder.english.visibility = View.GONE
            }
            if (getSharedPreferences()!!.getBoolean("stText", false)) {
                holder.spanish.visibility = View.VISIBLE
            } else {
                holder.spanish.visibility = View.GONE
            }
            // "ptText" is not set by firstTimeHideAll, so with its default of false the punjabi
            // row stays hidden until settings turn it on.
            if (getSharedPreferences()!!.getBoolean("ptText", false)) {
                holder.punjabi.visibility = View.VISIBLE
            } else {
                holder.punjabi.visibility = View.GONE
            }

            // Read from preferences on each bind, so the same size applies to all six views.
            val sizeSaved = getSharedPreferences()!!.getInt("fonts_size", 25).toFloat()
            holder.lareevaar.textSize = sizeSaved
            holder.transliteration.textSize = sizeSaved
            holder.english.textSize = sizeSaved
            holder.spanish.textSize = sizeSaved
            holder.punjabi.textSize = sizeSaved
            holder.value.textSize = sizeSaved
        }

        override fun getItemCount(): Int {
            return listOfShs.size
        }

        override fun onClick(v: View) {

        }

        /**
         * Holds the six text views of one row; value, lareevaar and punjabi also get the Gurmukhi
         * typeface again in onBindViewHolder.
         */
        inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

            lateinit var value: TextView
            lateinit var lareevaar: TextView
            lateinit var transliteration: TextView
            lateinit var english: TextView
            lateinit var spanish: TextView
            lateinit var punjabi: TextView


            init {
                value = itemView.findViewById(R.id.value)
                lareevaar = itemView.findViewById(R.id.lareevaar)
                transliteration = itemView.findViewById(R.id.transliteration)
                english = itemView.findViewById(R.id.english)
                spanish = itemView.findViewById(R.id.spanish)
                punjabi = itemView.findViewById(R.id.punjabi)
                value.typeface = gurmukhiTypeface
                lareevaar.typeface = gurmukhiTypeface
            }

            override fun onClick(v: View) {

            }
        }


    }

    /**
     * Offers the audio types from R.array.audio_types; the picked position maps to the gurmukhi,
     * english or punjabi audio link in the loaded XML.
     */
    fun chooseAudio() {
        // Nothing to play until a hukamnama with its audio links has loaded.
        if (completeXmlString?.contains("<audio>") != true) return
        val audioDialog = AlertDialog.Builder(this)
        audioDialog.setTitle("Choose the option: ").setItems(R.array.audio_types) { dialog, which ->
            val title: String
            val url: String

            when (which) {
                0 -> {
                    url = parseAudioLinks("gurmukhi", completeXmlString)
                    title = "Mukhwak ($dateToProcess)"
                }
                1 -> {
                    url = parseAudioLinks("english", completeXmlString)
                    title = "Mukhwak ($dateToProcess) Eng Translation"
                }
                2 -> {
                    url = parseAudioLinks("punjabi", completeXmlString)
                    title = "Mukhwak ($dateToProcess) Katha"
                }
                else -> {
                    url = ""
                    title = ""
                }
            }
            // Only the playback is gated on connectivity; the link is already parsed from the
            // cached XML.
            if (AppConstants().checkConnection(this)) {
                playlistManager = App.Singleton.getInstance().playlistManager
                // The shared playlist is reset and Samples.audio is refilled with this single
                // sample, so the list holds one entry at index 0.
                playlistManager!!.reset()
                Samples.audio.clear()
                Samples.audio.add(Samples.Sample(0, "" + title, url, artworkUrl = "http://www.shabads.live/images/harmandiSahib.jpg"))
                val index = intent.getIntExtra("idGot", 0)
                startActivity(AudioPlayerActivity.intent(this@ListingActivity, Samples.audio[index]))
            } else {
                noNetAlert()
            }
        }
        val alert = audioDialog.create()
        alert.show();
    }

    /**
     * Non-pro users have every exit counted in "showPopup", which defaults to 1. The stored 4
     * becomes 5, and since 5 % 5 is 0, Subscribe opens and the activity finishes; other counts go
     * to showAdOrFinish. Pro users finish at once.
     */
    private fun finishCode() {
        Log.e(TAG, "finishCode: called")
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            val showPopup = sharedPreferences!!.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: $showPopup")
            editor!!.putInt("showPopup", showPopup + 1).apply()
            if ((showPopup + 1) % 5 == 0) {
                startActivity(Intent(this, Subscribe::class.java))
                super.finish()
            } else {
                showAdOrFinish()




            }
        } else {
            super.finish()
        }
    }


    /**
     * When an interstitial is loaded, it is shown and the activity stays open. Because adShown is
     * then true, the next back or home press finishes. Without a loaded ad, the activity finishes
     * right away.
     */
    private fun showAdOrFinish() {
        if (!App.Singleton.getSharedPreferences()!!.getBoolean("proUser", false)) {
            if (!adShown) {
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(this)
                } else {
                    Log.e(TAG, "The interstitial ad wasn't ready yet.")
                    finish()
                }
                adShown = true
            } else {
                finish()
            }
        } else {
            finish()
        }

    }


    /**
     * Loads one interstitial, which showAdOrFinish uses. Only non-pro users reach this, from
     * onCreate.
     */
    private fun loadAd() {
        val adRequest = AdManagerAdRequest.Builder().build()
        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Kept for showAdOrFinish; until this callback runs, the field is null and exiting
                // skips the ad.
                mInterstitialAd = interstitialAd
                Log.e(TAG, "onAdLoaded")
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the error
                Log.e(TAG, loadAdError.message)
                // Left null so that showAdOrFinish finishes directly instead of showing an ad.
                mInterstitialAd = null
            }
        })

    }

    /**
     * link and qp are mutable and combined as link + "/webapps/" + qp + "/hukam.php?date=" for
     * every request this activity makes.
     */
    companion object {
        private val TAG = "ListingActivity"
        var link = "http://www.sikhnet.com"
        var qp = "gmcws"
    }
}
