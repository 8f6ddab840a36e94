/*
 * Collects helpers that screens call, some as instance methods through new AppConstants() and some
 * static. They check connectivity, show centred toasts, format today's date, build the letter
 * grid, and build store, share and mail intents. They also pick random light or dark colours, tell
 * night hours, and open an installed package or fall back to its store page. The CHANNEL fields
 * and ADI are plain mutable static settings shared across the app.
 */
package centra.com.srigurugranthsahibji;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import centra.com.srigurugranthsahibji.helpers.GridItemObject;

/**
 * Shared helpers and settings: network check, toasts, dates, the letter grid, store and share
 * intents, and the audio channel roots that the readers load from Firebase.
 */
public class AppConstants {
    /** Shows the admin controls of the audio player. */
    public static boolean ADI = false;
    /**
     * Empty until assigned, so anything built from them before then gets an empty root.
     */
    public static String CHANNEL1 = "";
    public static String CHANNEL2 = "";
    public static String CHANNEL3 = "";

    /**
     * One generator is shared by every randomNumber call instead of a new one per call.
     */
    private static final Random RANDOM = new Random();

    /**
     * True only when an active network exists and reports connected; a missing ConnectivityManager
     * counts as offline instead of throwing.
     */
    public boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void centralToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Today as dd-MM-yyyy. */
    public String getTodayDate() {
        // Locale.ENGLISH keeps ASCII digits whatever the device locale, so the same day always
        // gives the same string.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    /** The first-letter grid: each Gurmukhi letter as typed in GurbaniAkhar, beside its Hindi letter. */
    public ArrayList<GridItemObject> getGurmukhi() {
        // The two arrays are parallel and must stay the same length: akhar[i] pairs with hindi[i],
        // both hold 35 entries, and a shorter hindi would throw ArrayIndexOutOfBoundsException in
        // the loop. "\\" is one backslash character.
        String[] akhar = {"a", "A", "e", "s", "h", "k", "K", "g", "G", "|", "c", "C", "j", "J", "\\", "t", "T", "f", "F",
                "x", "q", "Q", "d", "D", "n", "p", "P", "b", "B", "m", "X", "r", "l", "v", "V"};
        String[] hindi = {"उ", "अ", "इ", "स", "ह", "क", "ख", "ग", "घ", "ङ", "च", "छ", "ज", "झ", "ञ", "ट", "ठ", "ड", "ढ",
                "ण", "त", "थ", "द", "ध", "न", "प", "फ", "ब", "भ", "म", "य", "र", "ल", "व", "ड़"};
        ArrayList<GridItemObject> list = new ArrayList<>();
        for (int i = 0; i < akhar.length; i++) list.add(new GridItemObject(akhar[i], hindi[i]));
        return list;
    }

    /**
     * The market: URI is handled by a store app; NEW_TASK lets the intent start from a
     * non-Activity context such as the Application.
     */
    public Intent packageOnPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // The chooser gets its own NEW_TASK flag, because flags on the inner intent do not carry
        // over to the chooser intent.
        context.startActivity(Intent.createChooser(intent, "Share using").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void reportIssue(Context context) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to mail apps; the subject is
        // the app name followed by " issue".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " issue");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new AppConstants().centralToast(context, "No mail app found.");
        }
    }

    /**
     * Inclusive at both ends: nextInt(max - min + 1) yields 0 to max - min, so randomNumber(200,
     * 255) is 200 plus 0 to 55. max below min makes nextInt throw IllegalArgumentException.
     */
    public static int randomNumber(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * Every channel from 200 to 255 gives a pale colour.
     */
    public static int returnLightColor(Context context) {
        return Color.rgb(randomNumber(200, 255), randomNumber(200, 255), randomNumber(200, 255));
    }

    /**
     * Every channel from 0 to 80 gives a deep colour.
     */
    public static int returnDarkColor(Context context) {
        return Color.rgb(randomNumber(0, 80), randomNumber(0, 80), randomNumber(0, 80));
    }

    /** Night runs from 7 pm to 6 am. */
    public static boolean isNight() {
        // HOUR_OF_DAY is 0 to 23 in the device's time zone, so hours 19 to 23 and 0 to 5 count as
        // night; 18:59 and 06:00 are both day.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 19 || hour < 6;
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // Flags 0 asks for no extra details: only whether the lookup succeeds matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the app if it is installed, else its page in the store. */
    public static void smartlyOpenPackage(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and then the store page is used.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) intent = new AppConstants().packageOnPlayStore(context, packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when neither the app nor any store can handle the intent.
            new AppConstants().centralToast(context, "No store app found.");
        }
    }

    /** The Katha recordings, one per pankti, whose names tell the ang and pankti. */
    public static ArrayList<String> returnLINKS() {
        // Builds 2 angs by 3 panktis, giving 6 links in ang-then-pankti order. %03d zero-pads the
        // ang, so ang 1, pankti 2 ends in "sggs-ang-001-pankti-2.mp3".
        ArrayList<String> links = new ArrayList<>();
        for (int ang = 1; ang <= 2; ang++)
            for (int pankti = 1; pankti <= 3; pankti++)
                links.add(String.format(Locale.ENGLISH, "https://www.shabads.example/katha/sggs-ang-%03d-pankti-%d.mp3", ang, pankti));
        return links;
    }
}
