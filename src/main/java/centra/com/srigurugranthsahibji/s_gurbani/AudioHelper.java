package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * A track of the Gurbani audio library: its title, stream and download links, artist, length and
 * when it was last played ("0" for never).
 */
public class AudioHelper {
    public String AUDIO_NID;
    public String NODE_TITLE;
    public String AUDIO_PLAY_LINK;
    public String DOWNLOAD_LINK;
    public String ARTIST_NID;
    public String AUDIO_PLAY_TIME;
    public String LAST_PLAYED_TIME;

    public String getAUDIO_NID() {
        return AUDIO_NID;
    }

    public String getNODE_TITLE() {
        return NODE_TITLE;
    }

    public String getAUDIO_PLAY_LINK() {
        return AUDIO_PLAY_LINK;
    }

    public String getDOWNLOAD_LINK() {
        return DOWNLOAD_LINK;
    }

    public String getARTIST_NID() {
        return ARTIST_NID;
    }

    public String getAUDIO_PLAY_TIME() {
        return AUDIO_PLAY_TIME;
    }

    public String getLAST_PLAYED_TIME() {
        return LAST_PLAYED_TIME;
    }
}
