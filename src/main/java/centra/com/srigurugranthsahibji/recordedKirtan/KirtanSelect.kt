/*
 * Lets the user pick a past date from a calendar dialog and plays that day's recorded kirtan. It
 * builds the audio URL from the chosen date and puts a single sample into the shared Samples.audio
 * list. It then resets the app-wide PlaylistManager and starts AudioPlayerActivity. A separate
 * action plays a live stream the same way. Closing the activity also counts closings in default
 * SharedPreferences, so that non-pro users are sent to Subscribe periodically.
 */
package centra.com.srigurugranthsahibji.recordedKirtan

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
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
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

class KirtanSelect : AppCompatActivity() {
    private var playlistManager: PlaylistManager? = null
    var selectedDateText: AppCompatTextView? = null
    var dialogPopSnack: Dialog? = null
    var instructions: AppCompatTextView? = null
    var regular: Typeface? = null
    /**
     * Audio URL built by the date listener in showPopUp and read by startPlaying; it stays empty
     * until a date is chosen.
     */
    private var linkKatha = ""
    var context: Context? = null
    /**
     * Display form such as "5/3/2021" (day/month/year), used in the on-screen label and the sample
     * title.
     */
    var readableDate:String? = null
    var datestring = ""
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setContentView(centra.com.srigurugranthsahibji.R.layout.kirtan_select)
        this.context = applicationContext
        selectedDateText = findViewById<AppCompatTextView>(centra.com.srigurugranthsahibji.R.id.selectedDateText)
        instructions =
            findViewById<AppCompatTextView>(centra.com.srigurugranthsahibji.R.id.instructions)


        instructions!!.setText("1) Press Choose Date\n2) Select any date \n")

        title = "Select Date  > Play Katha > Kirtan"
        blinkCalendar()
    }
    /**
     * Click handler wired from the layout, so it must stay public and take a View.
     */
    fun showCalendar(view: View) {
        showPopUp()

    }

    fun showPopUp() {

        val inflater = layoutInflater
        val promptView = inflater.inflate(centra.com.srigurugranthsahibji.R.layout.calendar_layout, null)
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setView(promptView)
        alertDialogBuilder.setCancelable(true)

        val simpleCalendarView =
            promptView.findViewById<CalendarView>(centra.com.srigurugranthsahibji.R.id.simpleCalendarView) // get the reference of CalendarView
        // cc ends up one day before now and becomes the calendar's upper bound, so today and
        // future dates cannot be picked.
        val c = Calendar.getInstance()
        val cc = Calendar.getInstance()
        cc.add(Calendar.DAY_OF_MONTH, -1)
        c.set(Calendar.DAY_OF_MONTH, cc.getActualMinimum(Calendar.DAY_OF_MONTH))
        val d = GregorianCalendar(2017, 0, 1).time

        // Lower bound is one day (86,400,000 ms) before 1 January 2017, so that first day stays
        // selectable.
        val minDate = d.time - 1000 * 60 * 60 * 24
        val maxDate = cc.timeInMillis

        simpleCalendarView.maxDate = maxDate
        simpleCalendarView.minDate = minDate

        simpleCalendarView.setOnDateChangeListener { view, year, monthOfYear, dayOfMonth ->
            val month = monthOfYear + 1
            SimpleDateFormat("MM-dd-yyyy")
            Calendar.getInstance().time
            // Picking a date closes the dialog at once; dialogPopSnack is assigned below, before
            // any user tap can fire this listener.
            dialogPopSnack!!.dismiss()
            var monthName = DateFormat.format("MMMM", Date(year, monthOfYear, dayOfMonth)) as String
            // Builds a ddMMyyyy key with zero padding. For example, 5 March 2021 gives "05" + "03"
            // + "20" + "21" = "05032021".
            val dayString = if(dayOfMonth<10) "0"+dayOfMonth else ""+dayOfMonth
            val monthString = if(month<10) "0"+month else ""+month
            val yearstring = year.toString()
            val shortYear = ""+yearstring[2]+yearstring[3]
            datestring = dayString+monthString+"20"+shortYear

            // The condition uses the zero-based month, so it holds from June onward in 2022 and
            // later years. Those URLs use a fixed "05" folder and a plain file name. Other dates,
            // such as March 2023 (monthOfYear 2), take the else branch with the real month folder
            // and an encoded suffix on the file name.
            if(year >= 2022 && monthOfYear >= 5){
                linkKatha = "https://sgpc.net/rec-kirtan/$year/05/recorded$datestring.mp3"

            }else {
                linkKatha =
                    "https://sgpc.net/rec-kirtan/$year/$monthString/recorded$datestring%20%281%29.mp3"

            }
            readableDate = "$dayOfMonth/$month/$year"
            selectedDateText!!.setText(readableDate)
            blink()
            // Playback starts right after selection, so no extra press is needed.
            startPlaying()
        }

        dialogPopSnack = alertDialogBuilder.create()
        dialogPopSnack!!.show()

        if (!dialogPopSnack!!.isShowing) dialogPopSnack!!.show()
    }
    fun play(view: View) {
        startPlaying()
    }


    /**
     * Runs only when AppConstants reports a connection, otherwise it shows a dialog instead. It
     * clears the shared Samples.audio list and adds one sample built from linkKatha and
     * readableDate.
     */
    fun startPlaying() {
        if(AppConstants().checkConnection(this@KirtanSelect)) {
            playlistManager = App.Singleton.getInstance().playlistManager
            // The playlist manager is app-wide, so it is reset before Samples.audio is replaced to
            // drop any earlier queue.
            playlistManager!!.reset()

            Samples.audio.clear()

            Samples.audio.add(
                Samples.Sample(
                    0, "Recorded Kirtan> Harmandir Sahib > " + readableDate, linkKatha,
                    artworkUrl = "https://lh3.googleusercontent.com/6sj6wP0NEXY5uoTz6SyUKmRJYOz45aFyxiv4vwRITWWMarE6TDIs3L0yPg17avIP-w=s180"
                )
            )

            // The index comes from the launching intent's "idGot" extra and falls back to 0 when
            // the extra is absent.
            val itemIndex = intent.getIntExtra("idGot", 0)

            startActivity(AudioPlayerActivity.intent(this@KirtanSelect, Samples.audio[itemIndex]))

        }else{
            notNetAlert()
        }
    }


    /**
     * Styled dialog telling the user to connect. The regular typeface is passed through as it
     * stands and is never assigned in this class.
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
        val dialog = builder.build()
        builder.build().show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(centra.com.srigurugranthsahibji.R.menu.main_menu_, menu)
        return true
    }

    /**
     * Handled items still fall through to the superclass, and its return value is used.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            centra.com.srigurugranthsahibji.R.id.kahe_re -> watchYoutubeVideo("-_xKruzmlPY")
            centra.com.srigurugranthsahibji.R.id.report -> AppConstants().reportIssue(applicationContext)
            centra.com.srigurugranthsahibji.R.id.sundar ->  openPackage("sundar_gutka.centra.com.sundar_gutka",applicationContext)
        }
        return super.onOptionsItemSelected(item)
    }
    fun watchYoutubeVideo(id: String) {
        // Tries the YouTube app's URI scheme first. If no activity handles it,
        // ActivityNotFoundException triggers the web URL instead.
        val appIntent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$id"))
        val webIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=$id")
            )
        try {
            startActivity(appIntent)
        } catch (ex: ActivityNotFoundException) {
            startActivity(webIntent)
        }

    }


    /**
     * Flashes the submit button after a date is chosen. A 1000 ms timer ticking every 100 ms
     * toggles visibility about ten times. onFinish forces the button visible, whatever the parity
     * of the ticks.
     */
    private fun blink() {
        val submitButton = findViewById<Button>(centra.com.srigurugranthsahibji.R.id.submitButton)
        val myTimer = object : CountDownTimer(1000, 100) {
            override fun onTick(millisUntilFinished: Long) {

                if (submitButton.visibility == View.VISIBLE) {
                    submitButton.visibility = View.INVISIBLE
                } else {
                    submitButton.visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
                submitButton.visibility = View.VISIBLE
            }
        }
        myTimer.start()
    }

    /**
     * Same flashing as blink, applied to the calendar icon once in onCreate to draw attention to
     * it.
     */
    private fun blinkCalendar() {
        val cal = findViewById<ImageView>(centra.com.srigurugranthsahibji.R.id.cal)
        val myTimer = object : CountDownTimer(1000, 100) {
            override fun onTick(millisUntilFinished: Long) {

                if (cal.visibility == View.VISIBLE) {
                    cal.visibility = View.INVISIBLE
                } else {
                    cal.visibility = View.VISIBLE
                }
            }

            override fun onFinish() {
                cal.visibility = View.VISIBLE
            }
        }
        myTimer.start()
    }

    fun openPackage(my_package_name:String,context:Context) {
        var url: String
        try {
            // getPackageInfo throws if the Play Store package is missing. In that case the catch
            // switches to the https store page, which any browser can open.
            context.packageManager.getPackageInfo("com.android.vending", 0)
            url = "market://details?id=$my_package_name"
        } catch (e: Exception) {
            url = "https://play.google.com/store/apps/details?id=$my_package_name"
        }

        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context, which is
        // not an activity.
        i.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        context.startActivity(i)
    }

    /**
     * Layout click handler that replaces Samples.audio with a new one-item list holding the live
     * stream, then opens the player at index 0 through the EXTRA_INDEX extra.
     */
    fun playLiveKirtan(view: View) {
        val appConstants = AppConstants()
        val context = this@KirtanSelect
        if (appConstants.checkConnection(context)) {
            val audio = ArrayList<Samples.Sample>()
            val imageUrl = "https://i.pinimg.com/originals/22/d3/1b/22d31baa40a80136471c6bd0b67545f1.jpg"
            audio.add(
                Samples.Sample(
                    0, "Live Kirtan", "https://live.sgpc.net:8443/;%20nocache=889869",
                    artworkUrl = imageUrl
                )
            )
            playlistManager = App.Singleton.getInstance().playlistManager
            playlistManager!!.reset()
            Samples.audio = audio
            val intent = Intent(context, AudioPlayerActivity::class.java)
            intent.putExtra("EXTRA_INDEX", 0)
            startActivity(intent)
        } else {
            // this.context is the application context stored in onCreate, so the toast does not
            // depend on this activity's window.
            Toast.makeText(this.context, "Please connect to the internet.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Only users without the "proUser" flag are counted. The stored "showPopup" value defaults to
     * 1 and grows by one per call, so the first call stores 2. When the count reaches a multiple
     * of 7, for example on the sixth call (value 7) and then at 14, Subscribe is started before
     * closing.
     */
    private fun finishCode() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        editor = sharedPreferences!!.edit()
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            val popUpCount = sharedPreferences!!.getInt("showPopup", 1) + 1
            editor!!.putInt("showPopup", popUpCount).apply()
            if (popUpCount % 7 == 0) {
                val intent = Intent(this@KirtanSelect, Subscribe::class.java)
                startActivity(intent)
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    /**
     * Calls the superclass finish and then runs finishCode, so every close of this screen, whether
     * from home or back, goes through the subscription counter.
     */
    override fun finish() {
        super.finish()
        finishCode()
    }

    companion object {
        private const val TAG = "KirtanSelect"
    }
}
