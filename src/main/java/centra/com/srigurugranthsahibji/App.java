/*
 * Sets up process-wide state when the Application is created: onCreate stores itself, the default
 * SharedPreferences and one editor in Singleton's static fields, then builds the PlaylistManager.
 * The static getters only read those fields, so they return null if called before onCreate has
 * run.
 */
package centra.com.srigurugranthsahibji;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import centra.com.srigurugranthsahibji.live_kirtan.manager.PlaylistManager;

/**
 * The application: holds the default preferences, their editor and the one PlaylistManager that
 * every audio screen shares. Java and Kotlin callers reach it through the static Singleton.
 */
public class App extends Application {
    private PlaylistManager playlistManager;

    public static class Singleton {
        public static App instance;
        public static SharedPreferences sharedPreferences;
        public static SharedPreferences.Editor editor;

        public static App getInstance() {
            return instance;
        }

        public static SharedPreferences getSharedPreferences() {
            return sharedPreferences;
        }

        public static SharedPreferences.Editor getEditor() {
            return editor;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Singleton.instance = this;
        Singleton.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor object is handed to every caller, so changes staged by one caller are saved
        // by whichever caller next calls apply or commit.
        Singleton.editor = Singleton.sharedPreferences.edit();
        // Created after the static fields are set; getPlaylistManager returns null until this line
        // has run.
        playlistManager = new PlaylistManager(this);
    }

    public static App getInstance() {
        return Singleton.instance;
    }

    public static Context getContext() {
        return Singleton.instance;
    }

    public PlaylistManager getPlaylistManager() {
        return playlistManager;
    }
}
