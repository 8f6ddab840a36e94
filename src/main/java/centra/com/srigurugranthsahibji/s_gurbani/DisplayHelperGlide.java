package centra.com.srigurugranthsahibji.s_gurbani;

/**
 * An artist (ragi or katha) or a tag of the audio library: its id, name, image, whether it is
 * liked ("yes"/"no") and when it was last opened ("0" for never).
 */
public class DisplayHelperGlide {
    public String nid;
    public String title;
    public String image_filename;
    public String IsLiked;
    public String lastOpenedTime;

    public String getImage_filename() {
        return image_filename;
    }

    public String getLastOpenedTime() {
        return lastOpenedTime;
    }

    public boolean isLiked() {
        return "yes".equals(IsLiked);
    }
}
