/*
 * Shows a modal progress dialog, reads the Santhya/audios node of Firebase once, and inserts each
 * child that maps to a SanthyaObject into the local database. On success it sets the
 * allSanthyaAddedd flag through BaseActivity's editor, closes the dialog and replaces itself with
 * SanthyaAudios. On a cancelled read it only closes the dialog and finishes, leaving the flag
 * unset.
 */
package centra.com.srigurugranthsahibji.santhya

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import centra.com.srigurugranthsahibji.AppDatabase
import centra.com.srigurugranthsahibji.BaseActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * First run of Santhya: reads the recordings from Firebase (Santhya/audios) into the santhya table,
 * marks them added and goes back to SanthyaAudios.
 */
class santhyaSnapshot : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = ProgressDialog(this)
        dialog.setMessage("Getting Santhya audios...")
        // Not cancelable, so the user cannot dismiss it while the read is pending; each of the two
        // callbacks closes it.
        dialog.setCancelable(false)
        dialog.show()

        FirebaseDatabase.getInstance().reference.child("Santhya").child("audios")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Opened for this one read with the application context and closed right after
                    // the loop.
                    val localDb = AppDatabase(applicationContext, "ApplicationNew.db", null, 11)
                    for (snap in dataSnapshot.children) {
                        // A child whose value reads as null is skipped rather than inserted.
                        val santhya = snap.getValue(SanthyaObject::class.java) ?: continue
                        localDb.insertSanthya(santhya)
                    }
                    localDb.close()
                    // commit writes synchronously, so the flag is saved before SanthyaAudios
                    // starts.
                    editor.putBoolean("allSanthyaAddedd", true).commit()
                    dialog.dismiss()
                    startActivity(Intent(this@santhyaSnapshot, SanthyaAudios::class.java))
                    finish()
                }

                override fun onCancelled(databaseError: DatabaseError) {
                    dialog.dismiss()
                    finish()
                }
            })
    }
}
