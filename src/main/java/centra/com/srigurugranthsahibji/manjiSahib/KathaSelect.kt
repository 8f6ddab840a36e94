/*
 * Lets the user stream a Katha recording for today or for a date picked on a calendar, building
 * each recording's MP3 address from the date's day, month and year. onCreate builds today's URL at
 * once. The calendar dialog's listener sets datestring, linkKatha and readableDate before calling
 * playAudio, which reads them. Each play path first checks connectivity and then replaces the
 * shared Samples.audio list with one entry before opening AudioPlayerActivity. With no connection
 * it shows an alert instead. Closing the screen runs a counter in default shared preferences that
 * opens Subscribe on every seventh count for users without the "proUser" flag.
 */
package centra.com.srigurugranthsahibji.manjiSahib

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.preference.PreferenceManager
import android.text.format.DateFormat
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class KathaSelect : AppCompatActivity() {

    var context: Context? = null

    var readableDate: String? = null
    /**
     * Compact date code as two-digit day, two-digit month and last two year digits; rewritten by
     * makeTodayUrl and by each calendar pick.
     */
    var datestring = ""
    var selectedDateText: AppCompatTextView? = null
    var amanSendNotification: Button? = null

    var instructions: AppCompatTextView? = null
    /**
     * Kept as a field so the date listener can dismiss the same dialog that showPopUp created.
     */
    var dialogPopSnack: Dialog? = null// popup window for calendar

    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Loaded in onCreate and used for the no-internet alert text, so notNetAlert must run after
     * onCreate.
     */
    var regular: Typeface? = null
    /**
     * Set once in onCreate from the device's current date; only todayAudio plays it.
     */
    var todayAudioUrl = ""
    private var playlistManager: PlaylistManager? = null

    /**
     * Filled only by the calendar listener; playAudio streams whatever value it last received.
     */
    private var linkKatha = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_katha_select)


        // The font asset must exist, or createFromAsset throws and the screen fails to open.
        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        context = applicationContext

        amanSendNotification = findViewById(R.id.amanSendNotification)

        selectedDateText = findViewById(R.id.selectedDateText)

        instructions = findViewById(R.id.instructions)
        instructions!!.text = """1) Press Choose Date
2) Select any date 
"""
        title = "Select Date  > Play Katha > Manji Sahib"

        // Flashes the calendar icon to draw attention to the date picker.
        blinkCalendar()
        makeTodayUrl()
    }

    private fun makeTodayUrl() {
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Only the "MMMM" month-name part of this Date is used, giving the full month name in the
        // default locale for the URL's folder.
        val monthName: String = DateFormat.format("MMMM", Date(year, month, day)) as String
        // Example: today is 7 May 2017, so day 7 gives "07", the zero-based month 4 plus one gives
        // "05", and year characters 2 and 3 give "17", making "070517".
        datestring = if (day < 10) "0" + day else day.toString() + ""
        datestring = if (month + 1 < 10)
            datestring + "0" + (month + 1) + (year.toString() + "")[2] + (year.toString() + "")[3]
        else
            (datestring + (month + 1).toString() + "") + (year.toString() + "")[2] + (year.toString() + "")[3]
        datestring = "" + datestring


        //http://new.sgpc.net/katha/2017/May/katha070517.mp3
        todayAudioUrl = "http://new.sgpc.net/katha/" + year + "/" + monthName + "/katha" + datestring + ".mp3"
        Log.e(TAG, "todayAudio: $todayAudioUrl")


    }

    /**
     * Button handler for today's recording; it uses todayAudioUrl and ignores any picked date.
     */
    fun todayAudio(view: View) {
        val appConstants = AppConstants()
        if (appConstants.checkConnection(this)) // check for internet connection
        {

            // The player reads from the shared list, so the playlist manager is reset and the list
            // cleared before the single new entry is added.
            playlistManager = App.Singleton.getInstance().playlistManager
            playlistManager!!.reset()
            Samples.audio.clear()
            Samples.audio.add(Samples.Sample(0, "Today's Hukamnama Katha", todayAudioUrl, artworkUrl = "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"))

            // The list now holds one entry at index 0, and the "idGot" extra from the launching
            // intent, default 0, selects it.
            val sample = Samples.audio[intent.getIntExtra("idGot", 0)]
            startActivity(AudioPlayerActivity.intent(this, sample))


        } else {
            notNetAlert()
        }
    }

    fun showCalendar(view: View) {// calendar icon clicked event listener
        showPopUp()
    }

    /**
     * Builds and shows the date dialog; picking a date starts playback straight away, without a
     * separate press of the play button.
     */
    fun showPopUp() {
        val li = layoutInflater
        val popupView = li.inflate(R.layout.calendar_layout, null)

        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(popupView)
        alertDialogBuilder.setCancelable(true)
        val simpleCalendarView = popupView.findViewById<CalendarView>(R.id.simpleCalendarView) // get the reference of CalendarView
        val cal = Calendar.getInstance()
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH))
        val start = GregorianCalendar(2017, 0, 1).time.time// 1st January 2017
        simpleCalendarView.setMaxDate(System.currentTimeMillis())//now
        // Allows dates from nine hours (32,400,000 ms) before midnight on 1 January 2017 up to the
        // current moment, so future dates cannot be picked.
        simpleCalendarView.setMinDate(start - 9L * 60L * 60L * 1000L)


        simpleCalendarView.setOnDateChangeListener { view, year, month, dayOfMonth ->// click listener for the selected date.
            val month = month + 1
            val sdf = SimpleDateFormat("MM-dd-yyyy")
            val strDate =
                    Calendar.getInstance().time
            // Closes the dialog before the recording starts; dialogPopSnack is already set because
            // this listener only fires after the dialog is created and shown.
            dialogPopSnack!!.dismiss()

            val monthName: String = DateFormat.format("MMMM", Date(year, month - 1, dayOfMonth)) as String
            datestring = if (dayOfMonth < 10) "0" + dayOfMonth else dayOfMonth.toString() + ""
            // Same coding as makeTodayUrl: picking 3 December 2018 gives "03" + "12" + "18" =
            // "031218" and a folder named 2018/December.
            datestring = if (month < 10)
                datestring + "0" + month + (year.toString() + "")[2] + (year.toString() + "")[3]
            else
                (datestring + month.toString() + "") + (year.toString() + "")[2] + (year.toString() + "")[3]
            datestring = "" + datestring

            linkKatha = "http://new.sgpc.net/katha/" + year + "/" + monthName + "/katha" + datestring + ".mp3"
            Log.e(TAG, "showPopUp: liknk $linkKatha")

            // Readable date in day/month/year order, shown on screen and used in the track title.
            readableDate = "$dayOfMonth/$month/$year"
            selectedDateText!!.text = readableDate


            playAudio()


        }

        dialogPopSnack = alertDialogBuilder.create()
        dialogPopSnack!!.show()
        if (!dialogPopSnack!!.isShowing) {
            dialogPopSnack!!.show()
        }
    }

    fun play(view: View) {
        playAudio()
    }

    /**
     * Shared by the play button and the date listener; it streams linkKatha titled with
     * readableDate, both from the latest calendar pick.
     */
    fun playAudio() {

        val appConstants = AppConstants()
        if (appConstants.checkConnection(this)) // check for internet connection
        {

            playlistManager = App.Singleton.getInstance().playlistManager
            playlistManager!!.reset()
            Samples.audio.clear()
            Samples.audio.add(Samples.Sample(0, "Hukamnama Katha > $readableDate", linkKatha, artworkUrl = "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"))

            val sample = Samples.audio[intent.getIntExtra("idGot", 0)]
            startActivity(AudioPlayerActivity.intent(this, sample))


        } else {

            notNetAlert()
        }


    }

    /**
     * Shows a dark, centred alert with one "OK" button, using the font loaded in onCreate.
     */
    private fun notNetAlert() {


        val builder = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        builder.darkTheme(true)
        builder.typeface(regular)
        builder.titleTextSize(20)
        builder.contentTextSize(15)
        builder.titleColor("#000000")
        builder.positiveColor("#000000")
        builder.titleAlignment(BaseDialog.Alignment.CENTER)
        builder.build()


        val netNotAvailable = builder.build()
        netNotAvailable.show()


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu_, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Going up calls the overridden finish, so it also runs the subscribe-prompt counter.
            android.R.id.home -> finish()
            R.id.sundar -> openPackage("sundar_gutka.centra.com.sundar_gutka", applicationContext)
            R.id.report -> AppConstants().reportIssue(applicationContext)
            R.id.kahe_re -> watchYoutubeVideo("-_xKruzmlPY")
        }

        // After handling an item, the result of the superclass handler is returned rather than
        // true.
        return super.onOptionsItemSelected(item)
    }


    fun watchYoutubeVideo(id: String) {
        // The vnd.youtube scheme opens the YouTube app; the http address is the fallback.
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id))
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id))
        try {
            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            // Reached only when no installed app can handle the vnd.youtube intent.
            startActivity(webIntent)
        }

    }

    private fun blink() {
        val button = findViewById<Button>(R.id.submitButton)
        // Runs 500 ms with 100 ms ticks, so visibility toggles on each tick, about five times in
        // all.
        object : CountDownTimer(500, 100) {
            override fun onTick(arg0: Long) {

                if (button.visibility == View.VISIBLE) {
                    button.visibility = View.INVISIBLE
                } else
                    button.visibility = View.VISIBLE
            }

            // Makes sure the button ends up visible, whatever state the last tick left it in.
            override fun onFinish() {
                button.visibility = View.VISIBLE
            }
        }.start()
    }

    /**
     * Same flashing as blink, applied to the calendar icon.
     */
    private fun blinkCalendar() {
        val cal = findViewById<ImageView>(R.id.cal)


        object : CountDownTimer(500, 100) {
            override fun onTick(arg0: Long) {

                if (cal.visibility == View.VISIBLE) {
                    cal.visibility = View.INVISIBLE
                } else
                    cal.visibility = View.VISIBLE
            }

            override fun onFinish() {
                cal.visibility = View.VISIBLE
            }
        }.start()
    }

    fun openPackage(my_package_name: String, context: Context) {
        var url: String
        try {
            // getPackageInfo throws if the Play Store package is missing, which sends the flow to
            // the web URL.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            url = "market://details?id=$my_package_name"
        } catch (e: Exception) {
            url = "https://play.google.com/store/apps/details?id=$my_package_name"
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK is needed because the caller may pass the application context, which has no
        // activity task to start in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        context.startActivity(intent)
    }

    override fun finish() {
        super.finish()
        finishCode()
    }

    /**
     * The counter "showPopup" starts at 1 and is raised and saved on each call, so the first call
     * stores 2 and the sixth stores 7, which opens Subscribe; after that it opens again at 14, 21
     * and so on.
     */
    private fun finishCode() {
        val termsActivityIntent = Intent(this@KathaSelect, Subscribe::class.java)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this@KathaSelect)
        editor = sharedPreferences!!.edit()

        // Pro users leave at once, so their counter is never raised.
        if (sharedPreferences!!.getBoolean("proUser", false)) {

            super.finish()
            return
        }

        val howmanytimes = sharedPreferences!!.getInt("showPopup", 1) + 1
        editor!!.putInt("showPopup", howmanytimes).apply()

        if (howmanytimes % 7 == 0) {
            startActivity(termsActivityIntent)
            super.finish()
        } else
            super.finish()
    }

    companion object {
        private const val TAG = "KathaSelect"
    }


}
