package centra.com.srigurugranthsahibji.ss;

/**
 * One search result: the shabad it belongs to and the matching line in GurbaniAkhar.
 */
public class ShabadIdGurmukhi {
    private final String shabadId;
    private final String gurmukhi;

    public ShabadIdGurmukhi(String shabadId, String gurmukhi) {
        this.shabadId = shabadId;
        this.gurmukhi = gurmukhi;
    }

    public String getShabadId() {
        return shabadId;
    }

    public String getGurmukhi() {
        return gurmukhi;
    }
}
