/*
 * Plain holder for an app listing's title, description, package and logo strings, with
 * package-visible fields and a getter for each.
 */
package centra.com.srigurugranthsahibji.wah;

public class AppAd {
    String titleApp;
    String descriptionApp;
    String packageApp;
    String logoApp;

    public String getDescriptionApp() {
        return descriptionApp;
    }

    public String getLogoApp() {
        return logoApp;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public String getTitleApp() {
        return titleApp;
    }
}
