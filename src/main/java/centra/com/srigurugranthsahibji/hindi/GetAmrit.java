package centra.com.srigurugranthsahibji.hindi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import centra.com.srigurugranthsahibji.AppConstants;
import centra.com.srigurugranthsahibji.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class GetAmrit extends AppCompatActivity {
    String TAG = "AmritKirtan";
    FirebaseDatabase firebaseDatabase;
    DatabaseReference mDatabase;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    ArrayList<TitleShabad> titles = new ArrayList<>();
    ArrayList<Amrit> amrits = new ArrayList<>();
    private static final String DOMAIN = "http://www.srigranth.org/servlet/";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();

        printData();
    }

    public void printData() {
        try {
            firebaseDatabase = FirebaseDatabase.getInstance();
            // Reads the direct children of this node once. Each child's key is amrit title.
            mDatabase = firebaseDatabase.getReference().child("AmritKirtan").child("ਉ");
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        readTitles(dataSnapshot);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onDataChange: error due to: " + e.toString());
                    }
                    // Runs after readTitles even when that threw. This makes the second
                    // read always start only after the first read has come back.
                    executeSecond();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {

        }
    }

    private void readTitles(DataSnapshot snapshot) {
        try {
            for (DataSnapshot postSnapshot: snapshot.getChildren()) {
                // Each child is one title, keyed by its text, holding that title's entries.
                String title=postSnapshot.getKey();
                titles.add(new TitleShabad(title));
                Log.e(TAG, "onDataChange: saved to db:" + title);
            }
        } catch (Exception e) {
            Log.e(TAG, "readTitles: exception : "+e.toString() );
            // The toast is shown only when parsing the titles fails, and not when the read itself
            // is cancelled.
            new AppConstants().centralToast(this,"Some error occured. Please restart app.");
        }
    }

    private void executeSecond() {
        try {
            Log.e(TAG, "executeSecond: execute second.");
            firebaseDatabase = FirebaseDatabase.getInstance();
            // This is one level below the node read in printData, under amrit fixed title key, and it
            // only loads that one title's entries.
            mDatabase = firebaseDatabase.getReference().child("AmritKirtan").child("ਉ").child("ਉਲਟੀ ਰੇ ਮਨ ਉਲਟੀ ਰੇ ॥");
            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                            for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                                Amrit amrit=postSnapshot.getValue(Amrit.class);
                                amrits.add(amrit);
                                // getValue returns null for amrit child with no value, and this line
                                // then throws. The catch below stops the loop at that child.
                                Log.e(TAG, "onDataChange: saved to db:" + amrit.getFontPunjabi());
                            }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, "onDataChange: error due to: " + e.toString());
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        } catch (Exception e) {

        }
    }

}
