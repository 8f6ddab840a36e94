/*
 * Holder for a single YouTube link string; the package-private no-argument constructor leaves it
 * null until setYouTubeLink is called.
 */
package centra.com.srigurugranthsahibji;

public class OnlyString {
    String youTubeLink;

    OnlyString(){

    }
    public OnlyString(String youTubeLink){
        this.youTubeLink = youTubeLink;
    }

    public String getYouTubeLink() {
        return youTubeLink;
    }

    public void setYouTubeLink(String youTubeLink) {
        this.youTubeLink = youTubeLink;
    }
}
