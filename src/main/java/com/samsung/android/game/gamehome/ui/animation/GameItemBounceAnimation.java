package com.samsung.android.game.gamehome.ui.animation;

import android.view.View;

import com.samsung.android.game.gamehome.mobile.ui.game.gametray.utils.InfiniteBounceAnimation;

/**
 * Bounces one game item up and down until stopped (the game tray's InfiniteBounceAnimation, bound
 * to its view).
 */
public class GameItemBounceAnimation {

    private final View view;
    private final InfiniteBounceAnimation bounce = new InfiniteBounceAnimation();

    public GameItemBounceAnimation(View view) {
        this.view = view;
    }

    public void animate() {
        bounce.start(view);
    }

    public void stop() {
        bounce.stop();
    }
}
