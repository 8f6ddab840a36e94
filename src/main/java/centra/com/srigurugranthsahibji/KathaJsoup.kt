/*
 * Shows a list of katha audio tracks, fills a local SQLite table from Firebase on first run, and
 * plays the tapped track in the audio player. On create, the preference flag
 * "kathaAudiosInserted1" picks the path. If it is unset, printData listens on the KathaSGGS/audio
 * node, readSnapshot collects the children, and InsertionTask writes them to the table before
 * setting the flag. If it is set, the list is read from the table. The field albumList is what
 * KathaAdapter draws, and both the search box and InsertionTask swap its contents.
 */
package centra.com.srigurugranthsahibji

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import centra.com.srigurugranthsahibji.amritKirtan.Subscribe
import centra.com.srigurugranthsahibji.live_kirtan.DisplayHelper
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.audio.AudioPlayerActivity
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import uk.me.lewisdeane.ldialogs.BaseDialog
import uk.me.lewisdeane.ldialogs.CustomDialog

class KathaJsoup : BaseActivity(), AdapterView.OnItemClickListener {

    var mDatabase: DatabaseReference? = null
    var dialog: ProgressDialog? = null
    var progressDialog: ProgressDialog? = null
    var regular: Typeface? = null
    var angEditText: EditText? = null
    /**
     * Backing list for KathaAdapter; getCount and getView read this field on each call, so
     * reassigning it takes effect after the next notify.
     */
    private var albumList: MutableList<DisplayHelper>? = null
    var startList: ArrayList<DisplayHelper>? = null
    var listView: ListView? = null
    var adapter : KathaAdapter? = null
    var myDataBase: AppDatabase? = null
    var links: ArrayList<String>? = null
    /**
     * Latest Firebase snapshot as parsed rows; InsertionTask captures it when constructed.
     */
    var radioList: ArrayList<DisplayHelper?>? = null
    var firebaseDatabase : FirebaseDatabase? = null
    private var playlistManager: PlaylistManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = sharedPreferences!!.edit()

        regular = Typeface.createFromAsset(assets, "fonts/regular.ttf")
        albumList = java.util.ArrayList<DisplayHelper>()
        myDataBase = AppDatabase(
            this@KathaJsoup,
            "ApplicationNew.db",
            null,
            11
        )
        // Opening the writable database here creates or upgrades the tables before any read or
        // insert below.
        myDataBase!!.writableDatabase

        setContentView(R.layout.activity_katha_jsoup)
        title = "Katha SGGS"
        listView = findViewById(R.id.listView)
        angEditText = findViewById(R.id.angEditText)
        links = ArrayList()
        adapter = KathaAdapter()
        // The flag is set only in InsertionTask.onPostExecute, so a fetch that never completes
        // leads to another fetch on the next launch.
        if (!sharedPreferences!!.getBoolean("kathaAudiosInserted1", false))
        {
            if(AppConstants().checkConnection(this@KathaJsoup)) {
                printData()
            }else{
                AppConstants().centralToast(this@KathaJsoup, "Please connect to the internet.")
                // Without a connection on first run there is nothing local to show, so the screen
                // closes through the overridden finish.
                finish()
            }
            listView!!.adapter = adapter
        }else
        {
            // The list is filled before the adapter is attached, so the first draw already has
            // every stored row.
            loadDataLocally()
            listView!!.adapter = adapter
        }
        listView!!.onItemClickListener = this
        searchInit()
    }

    private fun searchInit(){
        // All three callbacks run the same query on the current box text, so each keystroke
        // queries the table several times.
        angEditText!!.addTextChangedListener(object : TextWatcher
        {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int,
                                           i2: Int) {
                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {
                searchDatabaseForWhatISearch(angEditText!!.text.toString())
            }
        })
    }

    /**
     * Replaces the shown rows with whatever getAngKatha returns for the typed text, then
     * reattaches the adapter to redraw.
     */
    fun searchDatabaseForWhatISearch(searched: String){
        albumList!!.clear()
        albumList = myDataBase!!.getAngKatha(searched)
        adapter!!.notifyDataSetChanged()
        listView!!.adapter = adapter
    }

    /**
     * Uses its own helper instance and closes it, leaving myDataBase open for searches.
     */
    private fun loadDataLocally(){
        val database = AppDatabase(this@KathaJsoup, "ApplicationNew.db", null, 11)
        database.readableDatabase
        albumList = database.getAllKathaAudios()
        database.close()
    }

    fun printData() {

        try {

            radioList = java.util.ArrayList<DisplayHelper?>()
            firebaseDatabase = FirebaseDatabase.getInstance()
            mDatabase = firebaseDatabase!!.reference.child("KathaSGGS").child("audio")

            progressDialog = ProgressDialog(this@KathaJsoup)
            progressDialog!!.setMessage("Getting audios...")
            progressDialog!!.setCancelable(false)
            progressDialog!!.show()

            // A value listener stays attached, so any later change under the node runs
            // readSnapshot again and rebuilds the table.
            mDatabase!!.addValueEventListener(object : ValueEventListener {
                override fun onCancelled(databaseError: DatabaseError) {
                }

                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    readSnapshot(dataSnapshot)
                    // The dialog is dismissed after InsertionTask has only been started; its own
                    // dialog covers the insert.
                    progressDialog!!.dismiss()
                }
            })

        }
        catch (ignore: Exception)
        {

        }
    }

    private fun readSnapshot(dataSnapshot: DataSnapshot)
    {
        try
        {
            // This local copy shadows the field so the rest of the block avoids repeated null
            // assertions. Each snapshot gets a new list, so a task still inserting the last one
            // keeps its own.
            val radioList = java.util.ArrayList<DisplayHelper?>()
            this.radioList = radioList
            // The table is emptied first so the inserts that follow hold exactly this snapshot and
            // no rows from an earlier one.
            myDataBase!!.clearKathaAudiosTable()
            for (snapshot in dataSnapshot.children) {
                // Children that do not map to DisplayHelper add a null entry, which InsertionTask
                // later asserts non-null.
                val track = snapshot.getValue<DisplayHelper>(DisplayHelper::class.java)
                radioList.add(track)
            }
            InsertionTask().execute()
        }catch (e: Exception)
        {
            Log.e("KathaJ", "doYourWorkSnapshot: exception : " + e)
            AppConstants().centralToast(this, "Some error occured. Please restart app.")
        }
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, toPlay: Int, l: Long) {
        if (AppConstants().checkConnection(this@KathaJsoup)) {
            // The shared manager drops the old playlist, so the player loads the new one.
            App.Singleton.instance.playlistManager.reset()
            // Each row gets its list index as its id, so Samples.audio[i] matches albumList[i].
            Samples.audio.clear()

            var nameInt: Int = 0
            for (i in albumList!!) {
                Samples.audio.add(Samples.Sample(nameInt, i.name.toString(), i.url.toString().trim(), Samples.Sample.Category.AUDIO.toString(), "https://kaurlife.org/wp-content/uploads/2015/06/47898618-guru-granth-sahib-ji2.jpg"))
                nameInt++
            }
            // An "idGot" extra in the launching intent takes precedence over the tapped position;
            // without it the tapped row plays.
            val receivedID = intent.getIntExtra("idGot", toPlay)
            startActivity(AudioPlayerActivity.intent(this@KathaJsoup, Samples.audio[receivedID]))
        } else {
            notNetAlert()
        }
    }

    // Uploads the entries built by kathaList() to Firebase.
    private fun insertData(){
        firebaseDatabase = FirebaseDatabase.getInstance()
        val mDatabase = firebaseDatabase!!.reference.child("KathaSGGS").child("audio")
        // Each kathaList() call rebuilds the whole list from returnLINKS.
        for (i in 0 until kathaList().size)
        {
            val helper = DisplayHelper(kathaList()[i].name, kathaList()[i].thumbnail, kathaList()[i].url.toString())
            // push() creates a new child key for each entry, so running this twice stores every
            // link twice.
            val newPost = mDatabase.push()
            newPost.setValue(helper)
        }
    }

    // Builds one entry per katha link, named by its ang and pankti.
    fun kathaList(): ArrayList<DisplayHelper> {
        startList = java.util.ArrayList()
        links = AppConstants.returnLINKS()
        for (i in 0 until links!!.size) {

            val link = (links!![i].toString())
            // Example: a link ending "katha-ang-0012-p-3.mp3" splits into "0012-p-3.mp3", then
            // into "0012", "p" and "3.mp3", giving "Ang 12 Pankti 3" once ".mp3" is removed. A
            // link without "-ang-", with fewer than three dash parts after it, or with a
            // non-numeric first part throws.
            val parts = link.split("-ang-".toRegex()).toTypedArray()
            val parts2 = parts[1].split("-".toRegex()).toTypedArray()
            val angName = "Ang " + parts2[0].toInt() + " Pankti " + parts2[2]

            startList!!.add(DisplayHelper(angName.replace(".mp3", ""), "", link))

        }
        return startList!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Shown instead of starting playback when a row is tapped offline.
     */
    private fun notNetAlert() {
        val build = CustomDialog.Builder(this, "Please connect to the internet", "OK")
        build.darkTheme(true)
        build.typeface(regular)
        build.titleTextSize(20)
        build.contentTextSize(15)

        build.titleColor("#000000")
        build.positiveColor("#000000")

        build.titleAlignment(BaseDialog.Alignment.CENTER)

        build.build()
        build.build().show()
    }
    override fun finish() {
        super.finish()
        // The slide-down animation runs when the screen closes, before finishCode decides what
        // opens next.
        if (android.os.Build.VERSION.SDK_INT > 10) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_down)
        }
        finishCode()
    }

    /**
     * For non-pro users a close counter is kept in "showPopup". It starts at 1 and is raised
     * before the check, so the first close stores 2 and Subscribe opens when the count reaches 7,
     * 14, 21 and so on, which is the sixth close and then every seventh.
     */
    private fun finishCode() {
        if (!sharedPreferences!!.getBoolean("proUser", false)) {
            var showCount = sharedPreferences!!.getInt("showPopup", 1)
            Log.e(TAG, "finish:  xi s: " + showCount)
            showCount = showCount + 1
            editor!!.putInt("showPopup", showCount).apply()
            if (showCount % 7 == 0) {
                startActivity(Intent(this@KathaJsoup, Subscribe::class.java))
                super.finish()
            } else {
                super.finish()
            }
        } else {
            super.finish()
        }
    }

    companion object {
        private const val TAG = "KathaJ"
    }

    /**
     * Writes the captured snapshot rows to the local table off the UI thread and then shows them.
     * It has to be constructed after readSnapshot sets radioList, because rows reads that field
     * once.
     */
    private inner class InsertionTask: AsyncTask<String, String, String?>() {
        private val rows = radioList!!

        override fun onPreExecute() {
            super.onPreExecute()
            // A non-cancelable dialog keeps the list from being used while the table is half
            // filled.
            dialog = ProgressDialog(this@KathaJsoup)
            dialog!!.setMessage("Making things ready for you...\nPlease wait")
            dialog!!.setCancelable(false)
            dialog!!.show()
        }

        override fun onProgressUpdate(vararg values: String?) {
            // Shows the name of the row just handled; publishProgress passes one name at a time.
            dialog!!.setMessage("Fetching : " + values[0])
            super.onProgressUpdate(*values)
        }

        override fun doInBackground(vararg strings: String?): String? {
            for (i in 0 until rows.size)
            {
                val helper = rows[i]!!
                try
                {
                    // Each insert is guarded on its own, so one failing row does not stop the
                    // rest. The helper is still listed when the task ends.
                    myDataBase!!.addKathaAudioInfo(helper.name, helper.url)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    Log.e(TAG, "onDataChange: exception by localdb:" + e)
                }
                publishProgress(helper.name.toString())
            }
            // Closes the shared helper once every row is written; later searches use the same
            // instance.
            myDataBase!!.close()
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            // commit writes the flag synchronously, so the next launch reads the local table even
            // if the app stops right after.
            editor!!.putBoolean("kathaAudiosInserted1", true).commit()
            dialog!!.dismiss()
            // The shown list changes here on the UI thread, and holds this snapshot alone.
            albumList!!.clear()
            for (helper in rows) albumList!!.add(helper!!)
            adapter!!.notifyDataSetChanged()
            listView!!.adapter = adapter
        }
    }

    /**
     * Draws albumList rows by position, with the app's regular font.
     */
    inner class KathaAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return albumList!!.size
        }
        override fun getItem(position: Int): Any {
            return albumList!![position]
        }
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A new row view is inflated on each call rather than reusing convertView.
            val view: View = LayoutInflater.from(App.getContext()).inflate(R.layout.katha_list_item, parent, false)
            val textView = view.findViewById<TextView>(R.id.textView)
            textView.text = albumList!![position].name
            textView.typeface = regular

            if (sharedPreferences!!.getBoolean("proUser", false))
            {
                // Pro users get alternating backgrounds: even positions one tint and odd positions
                // the other.
                if (position % 2 == 0)
                {
                    textView.setBackgroundColor(Color.parseColor("#fffff4"))
                }else
                {
                    textView.setBackgroundColor(Color.parseColor("#f4ffff"))
                }
            }

            return view
        }
    }
}
