/*
 * Holds one curated shabad's fields behind plain getters and setters, with no checks on what is
 * set. Every field starts as null, or 0 for the open time, until it is set. toString joins only
 * the title and the link with one space: a title "A" and link "B" give "A B", and "null null" when
 * neither has been set.
 */
package centra.com.srigurugranthsahibji.s_gurbani.ultimatum;

/**
 * A curated shabad as kept in AppDatabase: title, photo, link, liked ("yes"/"no") and when it was
 * last opened.
 */
public class UltimateAudioObject {
    private String UL_TITLE;
    private String UL_PHOTO;
    private String UL_LINK;
    private String UL_IS_LIKED;
    private double UL_LAST_OPENED_TIME;

    public String getUL_TITLE() {
        return UL_TITLE;
    }

    public void setUL_TITLE(String title) {
        UL_TITLE = title;
    }

    public String getUL_PHOTO() {
        return UL_PHOTO;
    }

    public void setUL_PHOTO(String photo) {
        UL_PHOTO = photo;
    }

    public String getUL_LINK() {
        return UL_LINK;
    }

    public void setUL_LINK(String link) {
        UL_LINK = link;
    }

    public String getUL_IS_LIKED() {
        return UL_IS_LIKED;
    }

    public void setUL_IS_LIKED(String liked) {
        UL_IS_LIKED = liked;
    }

    public double getUL_LAST_OPENED_TIME() {
        return UL_LAST_OPENED_TIME;
    }

    public void setUL_LAST_OPENED_TIME(double time) {
        UL_LAST_OPENED_TIME = time;
    }

    @Override
    public String toString() {
        return UL_TITLE + " " + UL_LINK;
    }
}
