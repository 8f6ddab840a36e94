/*
 * Holds one day's attendance record as sixteen string fields, each with a getter and setter. Every
 * value, whether a yes/no flag, a time, a timestamp or the push flag, is kept as a String, so
 * callers compare and display text rather than typed values. The no-argument constructor fills
 * each field with placeholder text instead of null. The full constructor stores whatever it is
 * given, null included.
 */
package centra.com.srigurugranthsahibji.aten;

public class AttendanceObject {
    /**
     * The fields are public and also exposed through accessors, so a write through either path
     * changes the same value. ClubAdapter calls equalsIgnoreCase and toLowerCase on several of
     * these fields, so a null in one of them would throw during binding or filtering.
     */
    public String id_,
            date_,
            attendanceStatus,
            japjiSahib,
            jaapSahib,
            shabadHazaare,
            tavPrasadSvaiye,
            chaupaiSahib,
            anandSahib,
            sukhmaniSahib,
            simranSadhna,
            simranSadhnaTime,
            rehrasSahib,
            kirtanSohila,
            lastUpdated,
            isPushed;

    /**
     * Each placeholder is the field's own name, some with a leading or trailing space. None is
     * null, so an object built this way can be bound and filtered without null checks, and none
     * equals yes or no. Excel builds its heading row from this constructor and overwrites every
     * field except id_, lastUpdated and isPushed.
     */
    public AttendanceObject() {
        id_ = "id_";
        date_ = "date_";
        attendanceStatus = "attendanceStatus ";
        japjiSahib = " japjiSahib";
        jaapSahib = " jaapSahib";
        shabadHazaare = "shabadHazaare ";
        tavPrasadSvaiye = " tavPrasadSvaiye";
        chaupaiSahib = " chaupaiSahib";
        anandSahib = " anandSahib";
        sukhmaniSahib = " sukhmaniSahib";
        simranSadhna = " simranSadhna";
        simranSadhnaTime = "simranSadhnaTime ";
        rehrasSahib = "rehrasSahib ";
        kirtanSohila = "kirtanSohila ";
        lastUpdated = "lastUpdated";
        isPushed = "isPushed";
    }

    /**
     * Stores the arguments as given, with no checks or trimming. All sixteen parameters share the
     * String type, so a caller that swaps two of them still compiles and silently puts values in
     * the wrong fields.
     */
    public AttendanceObject(String id_, String date_, String attendanceStatus, String japjiSahib,
                            String jaapSahib, String shabadHazaare, String tavPrasadSvaiye,
                            String chaupaiSahib, String anandSahib, String sukhmaniSahib,
                            String simranSadhna, String simranSadhnaTime, String rehrasSahib,
                            String kirtanSohila, String lastUpdated, String isPushed) {
        this.id_ = id_;
        this.date_ = date_;
        this.attendanceStatus = attendanceStatus;
        this.japjiSahib = japjiSahib;
        this.jaapSahib = jaapSahib;
        this.shabadHazaare = shabadHazaare;
        this.tavPrasadSvaiye = tavPrasadSvaiye;
        this.chaupaiSahib = chaupaiSahib;
        this.anandSahib = anandSahib;
        this.sukhmaniSahib = sukhmaniSahib;
        this.simranSadhna = simranSadhna;
        this.simranSadhnaTime = simranSadhnaTime;
        this.rehrasSahib = rehrasSahib;
        this.kirtanSohila = kirtanSohila;
        this.lastUpdated = lastUpdated;
        this.isPushed = isPushed;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getDate_() {
        return date_;
    }

    public void setDate_(String date_) {
        this.date_ = date_;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public void setAttendanceStatus(String attendanceStatus) {
        this.attendanceStatus = attendanceStatus;
    }

    public String getJapjiSahib() {
        return japjiSahib;
    }

    public void setJapjiSahib(String japjiSahib) {
        this.japjiSahib = japjiSahib;
    }

    public String getJaapSahib() {
        return jaapSahib;
    }

    public void setJaapSahib(String jaapSahib) {
        this.jaapSahib = jaapSahib;
    }

    public String getShabadHazaare() {
        return shabadHazaare;
    }

    public void setShabadHazaare(String shabadHazaare) {
        this.shabadHazaare = shabadHazaare;
    }

    public String getTavPrasadSvaiye() {
        return tavPrasadSvaiye;
    }

    public void setTavPrasadSvaiye(String tavPrasadSvaiye) {
        this.tavPrasadSvaiye = tavPrasadSvaiye;
    }

    public String getChaupaiSahib() {
        return chaupaiSahib;
    }

    public void setChaupaiSahib(String chaupaiSahib) {
        this.chaupaiSahib = chaupaiSahib;
    }

    public String getAnandSahib() {
        return anandSahib;
    }

    public void setAnandSahib(String anandSahib) {
        this.anandSahib = anandSahib;
    }

    public String getSukhmaniSahib() {
        return sukhmaniSahib;
    }

    public void setSukhmaniSahib(String sukhmaniSahib) {
        this.sukhmaniSahib = sukhmaniSahib;
    }

    public String getSimranSadhna() {
        return simranSadhna;
    }

    public void setSimranSadhna(String simranSadhna) {
        this.simranSadhna = simranSadhna;
    }

    public String getSimranSadhnaTime() {
        return simranSadhnaTime;
    }

    public void setSimranSadhnaTime(String simranSadhnaTime) {
        this.simranSadhnaTime = simranSadhnaTime;
    }

    public String getRehrasSahib() {
        return rehrasSahib;
    }

    public void setRehrasSahib(String rehrasSahib) {
        this.rehrasSahib = rehrasSahib;
    }

    public String getKirtanSohila() {
        return kirtanSohila;
    }

    public void setKirtanSohila(String kirtanSohila) {
        this.kirtanSohila = kirtanSohila;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getIsPushed() {
        return isPushed;
    }

    public void setIsPushed(String isPushed) {
        this.isPushed = isPushed;
    }
}
