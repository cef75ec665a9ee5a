/*
 * Animates the empty-state view in and out. show makes the scene visible, fades and slides its
 * text into place over 500 ms, and starts the Lottie icon animation; hide makes the scene gone.
 * Both first cancel any running text animation, so repeated calls never leave two sets running on
 * the same text.
 */
package com.samsung.android.game.gamehome.mobile.ui.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.game.gamehome.R;

/**
 * A helper class to show and hide the {@code mEmptyScene} with animation.
 */
public class EmptySceneHelper {

    private final TextView mText;
    private final ViewGroup mEmptyScene;
    private final LottieAnimationView mIcon;
    /**
     * Resolved to pixels once. The text starts this far down (for a positive value) and slides to
     * 0.
     */
    private final float mStartTranslateForText;

    private AnimatorSet mAnimator;

    public EmptySceneHelper(@NonNull ViewGroup emptyScene) {
        mEmptyScene = emptyScene;
        mText = (TextView) mEmptyScene.findViewById(R.id.no_installed_game_text);
        mIcon = (LottieAnimationView) mEmptyScene.findViewById(R.id.no_installed_game_icon);
        mStartTranslateForText = mEmptyScene.getContext().getResources()
                .getDimension(R.dimen.main_no_game_translate_for_animation);

    }

    public void show() {
        // Cancelling first lets a repeated show restart the text from alpha 0 instead of racing
        // the earlier set.
        stopAnimation();

        mEmptyScene.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator
                .ofPropertyValuesHolder(mText, PropertyValuesHolder.ofFloat(View.ALPHA,
                        0f , 1f));
        ObjectAnimator translationYAnimator = ObjectAnimator
                .ofPropertyValuesHolder(mText, PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        mStartTranslateForText , 0f));
        mAnimator = new AnimatorSet();
        mAnimator.playTogether(alphaAnimator, translationYAnimator);
        mAnimator.setDuration(500);
        mAnimator.start();

        // The icon animation is loaded from the asset file again on every show.
        mIcon.setAnimation("game_no_item.json");
        mIcon.playAnimation();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    public void hide() {
        stopAnimation();
        mEmptyScene.setVisibility(View.GONE);
    }
}
