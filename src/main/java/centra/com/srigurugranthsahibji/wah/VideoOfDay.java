/*
 * Package-private holder for one video string, set by the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package centra.com.srigurugranthsahibji.wah;

class VideoOfDay {
    String videoOfDay;

    public VideoOfDay() {
    }

    public VideoOfDay(String videoOfDay) {
        this.videoOfDay = videoOfDay;
    }

    public String getVideoOfDay() {
        return videoOfDay;
    }

    public void setVideoOfDay(String videoOfDay) {
        this.videoOfDay = videoOfDay;
    }
}
