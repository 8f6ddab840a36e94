package centra.com.srigurugranthsahibji.settings;

import android.os.Bundle;

import centra.com.srigurugranthsahibji.AppConstants;

/**
 * The background twin of TextColorSettings: the same rows, saved under the BC* keys that the
 * readers read for each row's background.
 */
public class BackgroundColorSettings extends TextColorSettings {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < settingHelperList.size(); i++) {
            SettingHelper row = settingHelperList.get(i);
            if (row.getPreferenceKey().startsWith("TC")) {
                settingHelperList.set(i, new SettingHelper("BackgroundColor", row.getTitle(),
                        "BC" + row.getPreferenceKey().substring(2), AppConstants.returnDarkColor(this)));
            }
        }
        setTitle("Background Color Settings");
    }
}
