package centra.com.srigurugranthsahibji.settings;

/**
 * A row of the colour settings: its kind, title, the preference key its colour is saved under,
 * and a seed colour.
 */
public class SettingHelper {
    private final String type;
    private final String title;
    private final String preferenceKey;
    private final int colorCode;

    public SettingHelper(String type, String title, String preferenceKey, int colorCode) {
        this.type = type;
        this.title = title;
        this.preferenceKey = preferenceKey;
        this.colorCode = colorCode;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPreferenceKey() {
        return preferenceKey;
    }

    public int getColorCode() {
        return colorCode;
    }
}
