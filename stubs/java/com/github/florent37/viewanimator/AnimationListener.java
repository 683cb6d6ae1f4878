// Stand-in for ViewAnimator (com.github.florent37.viewanimator): its listener types.
package com.github.florent37.viewanimator;

import android.view.View;

public class AnimationListener {
    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }

    public interface Update<V extends View> {
        void update(V view, float value);
    }
}
