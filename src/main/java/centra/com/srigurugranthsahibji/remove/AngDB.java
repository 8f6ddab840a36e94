/*
 * Holds one pankti in fourteen string fields and converts it to and from a String array for table
 * storage. values() and of() both use the positions given by COLUMNS, so index 0 is angNo and
 * index 13 is writer. Adding, removing or reordering a field means changing all three together.
 */
package centra.com.srigurugranthsahibji.remove;

/**
 * One pankti of an ang as SGGSUp2 stores it for reading offline (Firebase SggsAngWise/angs/{ang}
 * and the local ang table).
 */
public class AngDB {
    public String angNo;
    public String kivenPadhnaGurmukhi;
    public String kivenPadhnaGurmukhiUnicode;
    public String gurmukhiLarivaarBani;
    public String unicodeLarivaarBani;
    public String gurmukhiTranslation;
    public String gurmukhiUnicodeTranslation;
    public String kivenPadhnaEng;
    public String kivenPadhnaHindi;
    public String kivenPadhnaUrdu;
    public String englishTranslation;
    public String spanishTrans;
    public String raagData;
    public String writer;

    /**
     * The no-argument constructor lets of() build an empty row and then fill it field by field.
     */
    public AngDB() {
    }

    /** The fields in the order of the ang table's columns. */
    public static final String[] COLUMNS = {"angNo", "kivenPadhnaGurmukhi", "kivenPadhnaGurmukhiUnicode",
            "gurmukhiLarivaarBani", "unicodeLarivaarBani", "gurmukhiTranslation", "gurmukhiUnicodeTranslation",
            "kivenPadhnaEng", "kivenPadhnaHindi", "kivenPadhnaUrdu", "englishTranslation", "spanishTrans", "raagData", "writer"};

    /**
     * Builds a new array on each call, in COLUMNS order, so values()[i] pairs with COLUMNS[i].
     */
    public String[] values() {
        return new String[]{angNo, kivenPadhnaGurmukhi, kivenPadhnaGurmukhiUnicode, gurmukhiLarivaarBani,
                unicodeLarivaarBani, gurmukhiTranslation, gurmukhiUnicodeTranslation, kivenPadhnaEng, kivenPadhnaHindi,
                kivenPadhnaUrdu, englishTranslation, spanishTrans, raagData, writer};
    }

    /**
     * Expects at least 14 values in COLUMNS order; a shorter array throws
     * ArrayIndexOutOfBoundsException, extra entries are ignored and null entries become null
     * fields.
     */
    public static AngDB of(String[] values) {
        AngDB ang = new AngDB();
        ang.angNo = values[0];
        ang.kivenPadhnaGurmukhi = values[1];
        ang.kivenPadhnaGurmukhiUnicode = values[2];
        ang.gurmukhiLarivaarBani = values[3];
        ang.unicodeLarivaarBani = values[4];
        ang.gurmukhiTranslation = values[5];
        ang.gurmukhiUnicodeTranslation = values[6];
        ang.kivenPadhnaEng = values[7];
        ang.kivenPadhnaHindi = values[8];
        ang.kivenPadhnaUrdu = values[9];
        ang.englishTranslation = values[10];
        ang.spanishTrans = values[11];
        ang.raagData = values[12];
        ang.writer = values[13];
        return ang;
    }
}
