package centra.com.srigurugranthsahibji;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start command: the stand-in servers of stubs/, and letting the main
 * looper and background work settle.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void startServers() {
    }

    /** Runs the main looper while background threads finish their work. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
