package centra.com.srigurugranthsahibji;

/**
 * One audio channel root of the readers' "music" choice (Firebase SGGSChannels).
 */
public class ChannelString {
    public String channel;

    public ChannelString() {
    }
}
