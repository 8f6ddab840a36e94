package centra.com.srigurugranthsahibji

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView

/** This is the custom implementation of our [SeekBar.OnSeekBarChangeListener].
 * It updates a [TextView] to show the current scroll speed whenever the
 * value has changed, stores it and applies it to the auto-scrolling list.
 */
internal class ScrollSpeedListener2(
    private val textView: TextView,
    var sggsUp: SGGSUp2
) :
    SeekBar.OnSeekBarChangeListener {
    /**
     * Runs on every change, whether from the user or from code, since fromUser is not checked.
     * Requires editor and mRecyclerView to be set, otherwise !! throws.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        textView.text = "Scroll Speed: $progress"
        sggsUp.editor!!.putInt("seekbarPos", progress).apply()
        sggsUp.mRecyclerView!!.setSpeed(progress)
        Log.e("Sggsup", "onTextChanged: so speed is : "+sggsUp.mRecyclerView!!.speed );

        sggsUp.mRecyclerView!!.openAutoScroll()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
