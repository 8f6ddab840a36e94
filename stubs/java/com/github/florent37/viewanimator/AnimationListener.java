// Stand-in for ViewAnimator (com.github.florent37.viewanimator), which no registry here serves.
package com.github.florent37.viewanimator;

public interface AnimationListener {
    interface Stop {
        void onStop();
    }
}
