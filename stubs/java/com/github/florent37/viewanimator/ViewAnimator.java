// Stand-in for ViewAnimator (com.github.florent37.viewanimator): runs a view's animation (a
// fade in when asked) and tells the stop listener when it ends.
package com.github.florent37.viewanimator;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class ViewAnimator {
    private final View view;
    private final AnimationBuilder builder = new AnimationBuilder(this);
    Interpolator interpolator;
    long duration = 300;
    AnimationListener.Stop stop;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static AnimationBuilder animate(View view) {
        return new ViewAnimator(view).builder;
    }

    public ViewAnimator start() {
        if (builder.fadeIn) view.setAlpha(0f);
        ViewPropertyAnimator animation = view.animate().alpha(1f).setDuration(duration);
        if (interpolator != null) animation.setInterpolator(interpolator);
        animation.withEndAction(() -> { if (stop != null) stop.onStop(); }).start();
        return this;
    }
}
