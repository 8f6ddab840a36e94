package centra.com.srigurugranthsahibji.pack;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that scrolls itself down while auto-scroll is open, speed pixels every frame
 * step.
 */
public class ApneAppScroll extends RecyclerView {
    private static final long STEP_MS = 50;
    public boolean mIsOpenAuto;
    private int speed;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!mIsOpenAuto) return;
            scrollBy(0, Math.max(1, speed));
            postDelayed(this, STEP_MS);
        }
    };

    public ApneAppScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /** Opens auto-scroll at the current speed; it runs until mIsOpenAuto is cleared. */
    public void openAutoScroll() {
        mIsOpenAuto = true;
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }
}
