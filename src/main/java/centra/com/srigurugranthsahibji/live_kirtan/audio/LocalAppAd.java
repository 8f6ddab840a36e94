package centra.com.srigurugranthsahibji.live_kirtan.audio;

/**
 * One of the maker's other apps, promoted in the player to non-pro users who lack it.
 */
public class LocalAppAd {
    public String appName;
    public String appIcon;
    public String appDescription;
    public String addPackage;

    public LocalAppAd(String appName, String appIcon, String appDescription, String addPackage) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appDescription = appDescription;
        this.addPackage = addPackage;
    }
}
