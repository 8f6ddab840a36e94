/*
 * Carries one search result as nine strings: the Gurmukhi text, its translations, source, writer,
 * raag, page number and shabadId. The full constructor fills all nine. The one-argument
 * constructor sets only shabadId and leaves the other eight null, so their getters return null
 * until the matching setter is called. Every field is a String, so default Java serialization can
 * write and restore the whole object.
 */
package centra.com.srigurugranthsahibji.helpers;

import java.io.Serializable;

public class searchShabadHelper implements Serializable {
    /**
     * These fields have package access, so code outside this package reaches them only through the
     * getters and setters.
     */
    String unicodeGurmukhi,translationEnglish,transPun,transSpan,source,writer,raag,pageNo,shabadId;

    /**
     * Parameter order matches the field order above. All are String, so swapped arguments still
     * compile without error.
     */
    public searchShabadHelper(String unicodeGurmukhi, String translationEnglish, String transPun, String transSpan, String source, String writer, String raag, String pageNo, String shabadId) {
        this.unicodeGurmukhi = unicodeGurmukhi;
        this.translationEnglish = translationEnglish;
        this.transPun = transPun;
        this.transSpan = transSpan;
        this.source = source;
        this.writer = writer;
        this.raag = raag;
        this.pageNo = pageNo;
        this.shabadId = shabadId;
    }

    public String getUnicodeGurmukhi() {
        return unicodeGurmukhi;
    }

    public void setUnicodeGurmukhi(String unicodeGurmukhi) {
        this.unicodeGurmukhi = unicodeGurmukhi;
    }

    public String getTranslationEnglish() {
        return translationEnglish;
    }

    public void setTranslationEnglish(String translationEnglish) {
        this.translationEnglish = translationEnglish;
    }

    public String getTransPun() {
        return transPun;
    }

    public void setTransPun(String transPun) {
        this.transPun = transPun;
    }

    public String getTransSpan() {
        return transSpan;
    }

    public void setTransSpan(String transSpan) {
        this.transSpan = transSpan;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getRaag() {
        return raag;
    }

    public void setRaag(String raag) {
        this.raag = raag;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public searchShabadHelper(String shabadId) {
        this.shabadId = shabadId;
    }

    public String getShabadId() {
        return shabadId;
    }

    public void setShabadId(String shabadId) {
        this.shabadId = shabadId;
    }
}
