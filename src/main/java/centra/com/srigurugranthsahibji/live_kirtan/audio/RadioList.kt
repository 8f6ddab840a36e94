/*
 * Shows a two-column grid of internet radio stations and opens the audio player for the one
 * tapped. Station rows come from the local AppDatabase. On a first run, or after the sync menu
 * item clears the "RADIOS" preference flag, they are first read once from the Firebase node
 * KirtanRadios/radio, written locally, and the grid is rebuilt. prepareAlbums fills albumList,
 * which both the adapter and playRadioNow read, so its order decides which station each grid
 * position plays. playRadioNow copies the whole list into the shared Samples.audio list before
 * starting AudioPlayerActivity with one entry of it.
 */
package centra.com.srigurugranthsahibji.live_kirtan.audio

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.App
import centra.com.srigurugranthsahibji.AppConstants
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.BaseActivity
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.RecyclerItemClickListener
import centra.com.srigurugranthsahibji.live_kirtan.Samples
import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RadioList : BaseActivity() {
    /**
     * Filled only by prepareAlbums from the local table; an index here is both the grid position
     * and the Sample id built in playRadioNow.
     */
    private var albumList:  List<DisplayHelperRadio>? = null
    private var adapter: DisplayAdapter? = null
    private var recyclerView: RecyclerView? = null
    private val READ_PHONE_STATE_CODE = 1011
    private var playlistManager: PlaylistManager? = null

    var radiosDatabase: FirebaseDatabase? = null
    var radiosReference : DatabaseReference? = null
    var myDataBase : AppDatabase? = null
    /**
     * Stations parsed from the last Firebase read, held until they are written to the local table.
     */
    var listOfRadioArray : ArrayList<DisplayHelperRadio>? = null

    private val TAG = "Main"

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Must be assigned before prepareAlbums and insertRadioDataToLocalDb run, since both
        // dereference it with !!.
        myDataBase = AppDatabase(this, "ApplicationNew.db", null, 11)



        setContentView(R.layout.activity_radio)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        title = "Gurbani FM Radios"
        toolbar.setTitleTextColor(resources.getColor(R.color.black))

        val overflowIcon = toolbar.overflowIcon
        // The !! throws if the toolbar has no overflow icon; tinting it black matches the title
        // text.
        overflowIcon!!.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        actionBar!!.elevation = 0F

        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)

        listOfRadioArray = ArrayList()
        Toast.makeText(this, "Just wait a moment...", Toast.LENGTH_SHORT).show()

        val sharedPreferences = this.sharedPreferences
        // The flag is set true only at the end of onDataChange, so a read that never completes
        // leaves it false and the next launch fetches again.
        if (!sharedPreferences!!.getBoolean("RADIOS",false))
        {
            insertRadioDataToLocalDb()
        }


        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // On a first run this runs before the Firebase callback, so the grid starts from the local
        // table that insertRadioDataToLocalDb has just emptied.
        prepareAlbums()
        recyclerView!!.addOnItemTouchListener(
        RecyclerItemClickListener(
        this,
        recyclerView,
        object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                playRadioNow(position)
            }

            override fun onLongItemClick(view: View, position: Int) {

            }
        }))

        // On a first run the rows are still being fetched, and onDataChange plays it instead.
        if (intent.getStringExtra("whichGurudwara")!=null && albumList!!.isNotEmpty())
        {
            // The extra must be a decimal index into albumList; toInt throws on other text, and an
            // index past the end makes the Samples.audio lookup throw.
            val idGot = intent.getStringExtra("whichGurudwara")!!
            playRadioNow(idGot.toInt())
        }


    }

    private fun playRadioNow(position: Int) {
        playlistManager = App.Singleton.getInstance().playlistManager
        playlistManager!!.reset()
        val pos_id:Int = position
        if (AppConstants().checkConnection(this)) {
            // Samples.audio is rebuilt on every play so it mirrors albumList: with three stations
            // the ids become 0, 1, 2 in grid order, and each URL is trimmed of surrounding
            // whitespace.
            with(Samples.audio) {
                clear()
                var i = 0
                for (radio in albumList!!) {
                    add(
                        Samples.Sample(
                            i++,
                            radio.name.toString(),
                            radio.url.toString().trim(),
                            Samples.Sample.Category.AUDIO.toString(),
                            radio.thumbnail
                        )
                    )
                }
            }

            // If the launching intent carries an "idGot" int extra, that value is used for every
            // play instead of the tapped position; otherwise tapping the third tile gives index 2.
            val idGot = intent.getIntExtra("idGot", pos_id)
            startActivity(AudioPlayerActivity.intent(this, Samples.audio[idGot]))

        }
        else
        {
            noNetAlert()
        }
    }

    private fun isPhoneGranted(applicationContext: Context): Boolean {
        // Only PERMISSION_GRANTED yields true; any other result yields false.
        val result = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE)
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        return false
    }

    private fun prepareAlbums()
    {
        // A fresh list is built on each call, so rows from an earlier call are not kept.
        albumList = ArrayList()
        (albumList as ArrayList<DisplayHelperRadio>).clear()
        val radios = myDataBase!!.getAllRadios()
        myDataBase!!.close()
        for (j in 0 until radios.size)
        {
            val radio = DisplayHelperRadio(radios[j].name,radios[j].url,radios[j].thumbnail)
            (albumList as ArrayList<DisplayHelperRadio>).add(radio)
            Log.e(TAG, "prepareAlbums: data j: ${albumList!![j].name}")
        }
        adapter = DisplayAdapter(this, albumList)
        val mLayoutManager = GridLayoutManager(this, 2)
        recyclerView!!.layoutManager = mLayoutManager
        // The decoration is added only once because prepareAlbums runs again after the Firebase
        // fetch, and a second decoration would double every gap.
        if (recyclerView!!.itemDecorationCount == 0) recyclerView!!.addItemDecoration(GridSpacingItemDecoration(2, dpToPx(10), true))
        recyclerView!!.itemAnimator = DefaultItemAnimator()
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Converting dp to pixel
     */
    private fun dpToPx(dp: Int): Int {
        // applyDimension multiplies by the display density: 10 dp on a density-2.0 screen is 20
        // px, and Math.round keeps the nearest whole pixel.
        val r = resources
        return Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                r.displayMetrics
            )
        )
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    inner class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view) // item position
            // Positions fill rows left to right, so with spanCount 2, position 5 is in column 1.
            val column = position % spanCount // item column

            if (includeEdge) {
                // With spacing 20 and two columns, column 0 gets left 20 and right 10, and column
                // 1 gets left 10 and right 20. The outer edges get the full spacing and the inner
                // gap adds up to 20.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // With spacing 20 and two columns, column 0 gets left 0 and right 10, and column 1
                // gets left 10 and right 0. The outer edges get no space and the inner gap is
                // still 20.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.radio_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId)
        {
            android.R.id.home -> {
                // The closing animation slides this screen out while the one beneath uses
                // R.anim.nothing.
                this.finish()
                this.overridePendingTransition(R.anim.nothing, R.anim.slide_out)
            }
            R.id.sync -> {

                // Clearing the flag and relaunching makes the new instance's onCreate fetch from
                // Firebase again; commit writes synchronously, so the new activity reads false.
                editor.putBoolean("RADIOS",false).commit()
                this.startActivity(Intent(this,RadioList::class.java))
                this.finish()
            }
        }
        // Both handled items also fall through to super.
        return super.onOptionsItemSelected(item)
    }

    private fun insertRadioDataToLocalDb()
    {
        radiosDatabase = FirebaseDatabase.getInstance()
        radiosReference = radiosDatabase!!.reference.child("KirtanRadios").child("radio")

        listOfRadioArray = ArrayList()
        listOfRadioArray!!.clear()
        // Local rows are deleted before the asynchronous read starts, so the table stays empty
        // until onDataChange inserts the new rows.
        myDataBase!!.deleteRadios()
        radiosReference!!.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                listOfRadioArray!!.clear()
                for (snapshot in dataSnapshot.children) {

                    try {
                        // A child that cannot be mapped, or maps to null, throws here and is
                        // logged and skipped, so the remaining entries are still read.
                        val radio: DisplayHelperRadio = snapshot.getValue(DisplayHelperRadio::class.java)!!
                        // Entries named "API" are not radios
                        if (!radio.name.trim().equals("API",ignoreCase = true)) {
                            listOfRadioArray!!.add(radio)
                        }
                    } catch (e : Exception)
                    {
                        e.printStackTrace()
                        Log.e(TAG, "onDataChange: RadioList error due to : $e")
                    }
                }
                for (j in 0 until listOfRadioArray!!.size)
                {
                    val rad = listOfRadioArray!![j]
                    try {
                        // Each insert is tried on its own, so a failing row is logged and later
                        // rows are still written.
                        myDataBase!!.insertRadios(rad.name,rad.url,rad.thumbnail)
                        Log.e(TAG, "onDataChange: inserted radio: ::::::::${rad.name}${rad.thumbnail}${rad.url}")
                    } catch (e : Exception)
                    {
                        e.printStackTrace()
                        Log.e(TAG, "VIDEO onDataChange: exception by localdb:$e")
                    }
                }
                // The grid is rebuilt from the local table rather than from listOfRadioArray, so
                // it shows only the rows that were actually inserted.
                prepareAlbums()
                editor.putBoolean("RADIOS",true).commit()
                // Plays the requested station only once the rows exist, covering the first-run
                // case that onCreate skips.
                intent.getStringExtra("whichGurudwara")?.let { playRadioNow(it.toInt()) }
            }

            // Nothing happens on cancellation: the flag stays false, and the emptied table leaves
            // an empty grid until the next fetch.
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })
    }
}
