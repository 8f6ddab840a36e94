// Stand-in for ViewAnimator (com.github.florent37.viewanimator): the animation being built.
package com.github.florent37.viewanimator;

import android.view.animation.Interpolator;

public class AnimationBuilder {
    final ViewAnimator animator;
    boolean fadeIn;

    AnimationBuilder(ViewAnimator animator) {
        this.animator = animator;
    }

    public AnimationBuilder fadeIn() { fadeIn = true; return this; }
    public AnimationBuilder interpolator(Interpolator interpolator) { animator.interpolator = interpolator; return this; }
    public AnimationBuilder duration(long duration) { animator.duration = duration; return this; }
    public ViewAnimator onStop(AnimationListener.Stop stop) { animator.stop = stop; return animator; }
    public ViewAnimator start() { return animator.start(); }
}
