/*
 * Groups the callback interfaces used by builders: one-shot start, finish and repeat notices, and
 * per-frame updates carrying the view and the animated value.
 */
package com.samsung.android.game.animation.animation;

import android.view.View;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Finish {
        void onFinish();
    }

    public interface Repeat {
        void onRepeat();
    }

    public interface Update<V extends View> {
        void onUpdate(V view, float value);
    }

}
