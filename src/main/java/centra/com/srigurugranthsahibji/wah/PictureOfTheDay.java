/*
 * Holds one picture URL, set by the constructor and read by getPictureUrl; the no-argument
 * constructor leaves it null.
 */
package centra.com.srigurugranthsahibji.wah;

public class PictureOfTheDay {
    String pictureUrl;

    public PictureOfTheDay() {
    }

    public PictureOfTheDay(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
