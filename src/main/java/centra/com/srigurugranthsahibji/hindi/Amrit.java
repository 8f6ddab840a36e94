/*
 * Holds one entry's text, link and media fields as strings, with a getter and setter for each.
 * GetAmrit builds instances with DataSnapshot.getValue(Amrit.class), which creates the object
 * through the no-argument constructor. It then fills it through the public setters whose names
 * match the child keys. Fields whose key is absent in the database stay null.
 */
package centra.com.srigurugranthsahibji.hindi;

public class Amrit {

    /**
     * These are package-private, so other packages and the database mapping reach them only
     * through the public getters and setters.
     */
    String letter, shabadTitle, angInfo, angUrl, fontPunjabi, fontHindi, fontEng, fontEngTrans,audioUrl;
String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    /**
     * The ten parameters follow the field order, except that audioUrl and videoUrl come last. All
     * are String, so a swapped pair still compiles.
     */
    public Amrit(String letter, String shabadTitle, String angInfo, String angUrl, String fontPunjabi, String fontHindi, String fontEng, String fontEngTrans, String audioUrl, String videoUrl) {
        this.letter = letter;
        this.shabadTitle = shabadTitle;
        this.angInfo = angInfo;
        this.angUrl = angUrl;
        this.fontPunjabi = fontPunjabi;
        this.fontHindi = fontHindi;
        this.fontEng = fontEng;
        this.fontEngTrans = fontEngTrans;
        this.audioUrl=audioUrl;
        this.videoUrl=videoUrl;
    }
    /**
     * getValue(Amrit.class) cannot create an instance without this no-argument constructor.
     */
    public Amrit() {
    }

    public String getLetter() {
        return letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
    public String getShabadTitle() {
        return shabadTitle;
    }
    public void setShabadTitle(String shabadTitle) {
        this.shabadTitle = shabadTitle;
    }
    public String getAngInfo() {
        return angInfo;
    }
    public void setAngInfo(String angInfo) {
        this.angInfo = angInfo;
    }
    public String getAngUrl() {
        return angUrl;
    }
    public void setAngUrl(String angUrl) {
        this.angUrl = angUrl;
    }
    public String getFontPunjabi() {
        return fontPunjabi;
    }
    public void setFontPunjabi(String fontPunjabi) {
        this.fontPunjabi = fontPunjabi;
    }
    public String getFontHindi() {
        return fontHindi;
    }
    public void setFontHindi(String fontHindi) {
        this.fontHindi = fontHindi;
    }
    public String getFontEng() {
        return fontEng;
    }
    public void setFontEng(String fontEng) {
        this.fontEng = fontEng;
    }
    public String getFontEngTrans() {
        return fontEngTrans;
    }
    public void setFontEngTrans(String fontEngTrans) {
        this.fontEngTrans = fontEngTrans;
    }


}
