/*
 * Holds one record as plain strings: four pankti forms, three translations, a page number, urdu
 * text, raagEnglish, writerAkhar and writerEnglish. Every field is public and also has a getter
 * and setter, so callers can read or change it either way. Nothing is checked or derived, and null
 * values pass straight through.
 */
package centra.com.srigurugranthsahibji.helpers;

public class PanktiDataClass {
    public String punjabiPankti;
    public String larivaarPankti;
    public String englishPankti;
    public String hindiPankti;
    public String punjabiTranslation;
    public String englishTranslation;
    public String spanishTranslation;
    /**
     * Kept as text rather than a number. Compared as strings, "10" sorts before "9", so numeric
     * order needs parsing first.
     */
    public String pageNo;
    public String urdu;
    /**
     * These are three independent public Strings declared on one line. The last three constructor
     * parameters set them in this order.
     */
    public String raagEnglish,writerAkhar,writerEnglish;

    /**
     * All twelve parameters are String, so the compiler cannot catch two arguments passed in
     * swapped order. Callers must follow exactly this sequence, ending with raagEnglish,
     * writerAkhar and writerEnglish. No no-argument constructor is declared, so every instance is
     * built through this one with all twelve values.
     */
    public PanktiDataClass(String punjabiPankti, String larivaarPankti, String englishPankti, String hindiPankti, String punjabiTranslation, String englishTranslation, String spanishTranslation, String pageNo, String urdu, String raagEnglish, String writerAkhar, String writerEnglish) {
        this.punjabiPankti = punjabiPankti;
        this.larivaarPankti = larivaarPankti;
        this.englishPankti = englishPankti;
        this.hindiPankti = hindiPankti;
        this.punjabiTranslation = punjabiTranslation;
        this.englishTranslation = englishTranslation;
        this.spanishTranslation = spanishTranslation;
        this.pageNo = pageNo;
        this.urdu = urdu;
        this.raagEnglish = raagEnglish;
        this.writerAkhar=writerAkhar;
        this.writerEnglish=writerEnglish;

    }

    public String getPunjabiPankti() {
        return punjabiPankti;
    }

    public void setPunjabiPankti(String punjabiPankti) {
        this.punjabiPankti = punjabiPankti;
    }

    public String getLarivaarPankti() {
        return larivaarPankti;
    }

    public void setLarivaarPankti(String larivaarPankti) {
        this.larivaarPankti = larivaarPankti;
    }

    public String getEnglishPankti() {
        return englishPankti;
    }

    public void setEnglishPankti(String englishPankti) {
        this.englishPankti = englishPankti;
    }

    public String getHindiPankti() {
        return hindiPankti;
    }

    public void setHindiPankti(String hindiPankti) {
        this.hindiPankti = hindiPankti;
    }

    public String getPunjabiTranslation() {
        return punjabiTranslation;
    }

    public void setPunjabiTranslation(String punjabiTranslation) {
        this.punjabiTranslation = punjabiTranslation;
    }

    public String getEnglishTranslation() {
        return englishTranslation;
    }

    public void setEnglishTranslation(String englishTranslation) {
        this.englishTranslation = englishTranslation;
    }

    public String getSpanishTranslation() {
        return spanishTranslation;
    }

    public void setSpanishTranslation(String spanishTranslation) {
        this.spanishTranslation = spanishTranslation;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getUrdu() {
        return urdu;
    }

    public void setUrdu(String urdu) {
        this.urdu = urdu;
    }

    public String getRaagEnglish() {
        return raagEnglish;
    }

    public void setRaagEnglish(String raagEnglish) {
        this.raagEnglish = raagEnglish;
    }

    public String getWriterAkhar() {
        return writerAkhar;
    }

    public void setWriterAkhar(String writerAkhar) {
        this.writerAkhar = writerAkhar;
    }

    public String getWriterEnglish() {
        return writerEnglish;
    }

    public void setWriterEnglish(String writerEnglish) {
        this.writerEnglish = writerEnglish;
    }
}
