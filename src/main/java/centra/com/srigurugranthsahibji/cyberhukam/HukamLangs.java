package centra.com.srigurugranthsahibji.cyberhukam;

/**
 * One row of the Mukhwak list: a line in each language, or (punjabi set) the Punjabi translation.
 */
public class HukamLangs {
    public String listLine;
    public String english;
    public String transliteration;
    public String spanish;
    public String lareevaar;
    public String punjabi;

    public HukamLangs(String listLine, String english, String transliteration, String spanish, String lareevaar, String punjabi) {
        this.listLine = listLine;
        this.english = english;
        this.transliteration = transliteration;
        this.spanish = spanish;
        this.lareevaar = lareevaar;
        this.punjabi = punjabi;
    }
}
