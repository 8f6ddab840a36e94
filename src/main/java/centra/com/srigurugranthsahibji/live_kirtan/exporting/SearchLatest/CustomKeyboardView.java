/*
 * Wraps the platform keyboard view so that it can be revealed through an animation. The view stays
 * in its current visibility state while the animation runs and switches to visible only when the
 * animation ends.
 */
package centra.com.srigurugranthsahibji.live_kirtan.exporting.SearchLatest;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is attached before the animation is handed to the view, so the end callback is
     * in place when it runs. The animation keeps one listener, so any listener it already had is
     * replaced.
     */
    public void showWithAnimation(Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Not interesting to us.
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Not interesting to us.
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.VISIBLE);
            }
        });
        setAnimation(animation);
    }
}
