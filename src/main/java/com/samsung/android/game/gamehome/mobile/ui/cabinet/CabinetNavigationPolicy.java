/*
 * Builds the scene-change animation between two cabinet screens: on forward navigation the
 * outgoing scene slides up and fades while the incoming scene fades in at its resting position,
 * and on back navigation the outgoing scene slides down, grows and fades. A separate icon view is
 * moved and scaled in the same set of animations. The navigation base class supplies the from and
 * to views and the last action, asks getAnimator for the animator, and calls release when the
 * transition ends. At that point the icon is removed from whichever scene's parent holds it.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import androidx.annotation.NonNull;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.samsung.android.game.animation.navigation.BaseNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;
import com.samsung.android.game.animation.navigation.ISceneController;
import com.samsung.android.game.gamehome.R;

import java.util.ArrayList;
import java.util.List;

public class CabinetNavigationPolicy extends BaseNavigationPolicy {

    /**
     * Scale the icon reaches on a forward transition; a back transition returns it to 1.
     */
    private final static float SACALE_KOEF_ICON = 1.2f;
    /**
     * Scale the outgoing scene grows to while it fades out on a back transition.
     */
    private final static float SACALE_KOEF_SCENE = 1.3f;

    private int mIconSize;
    private int mBottomIconMarginLeft;
    private int mBottomIconMarginTop;

    private int mCabinetIconMarginLeft;
    private int mCabinetIconMarginTop;
    private int mTranslationY;

    private ImageView mImageView;

    /**
     * Fixes the transition length at 280 ms and reads the icon offsets and the scene slide
     * distance as whole pixels via getDimensionPixelSize.
     */
    public CabinetNavigationPolicy(Resources res) {
        setDuration(280);

        mIconSize = res.getDimensionPixelSize(R.dimen.icon_size);
        mCabinetIconMarginLeft = res.getDimensionPixelSize(R.dimen.cabinet_icon_margin_left);
        mCabinetIconMarginTop = res.getDimensionPixelSize(R.dimen.cabinet_icon_margin_top);
        mTranslationY = res.getDimensionPixelSize(R.dimen.cabinet_translation_y);
    }


    /**
     * Left empty, so nothing is set up on the views before the animator runs.
     */
    @Override
    public void prepare(ISceneController fromController) {
    }


    /**
     * Left empty, so progress values passed here change no view.
     */
    @Override
    public void setProgress(float aProgress) {
    }

    @Override
    @NonNull
    protected Animator getAnimator(final ENavigatorAction lastAction, final ENavigatorAction action, final long duration) {
        return createAnimator(lastAction, action, duration);
    }

    /**
     * Only Forward after Forward and Back after Back add animators; any other pair, such as
     * Interrupt or Rollback, returns an empty set with the given duration. Each ofFloat call here
     * has one value, so it animates from the view's current value to that target.
     */
    private Animator createAnimator(final ENavigatorAction lastAction, final ENavigatorAction action, final long duration) {
        AnimatorSet sceneAnimator = new AnimatorSet();

        List<Animator> animators = new ArrayList<>();

        Property<View, Float> defaultProperty = View.ALPHA;

        float startValue = 0;
        float endValue = 1;

        // With a slide distance of 40 px, the from view ends at translationY -40 and alpha 0,
        // while the to view ends at alpha 1, translationY 0 and scale 1.
        if (lastAction == ENavigatorAction.Forward && action == ENavigatorAction.Forward) {

            animators.add(ObjectAnimator.ofFloat(getFrom(), View.TRANSLATION_Y, -mTranslationY));

            // fade out the from view
            animators.add(ObjectAnimator.ofFloat(getFrom(), defaultProperty, 0f));

            // fade in the to view
            animators.add(ObjectAnimator.ofFloat(getTo(), defaultProperty, endValue));
            // These targets are resting values, so any offset or scale the to view starts with is
            // animated away.
            animators.add(ObjectAnimator.ofFloat(getTo(), View.TRANSLATION_Y, 0));
            animators.add(ObjectAnimator.ofFloat(getTo(), View.SCALE_X, 1.0f));
            animators.add(ObjectAnimator.ofFloat(getTo(), View.SCALE_Y, 1.0f));

            // animate icon
            animators.add(ObjectAnimator.ofFloat(mImageView, View.TRANSLATION_X, mCabinetIconMarginLeft));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.TRANSLATION_Y, mCabinetIconMarginTop));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.SCALE_X, SACALE_KOEF_ICON));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.SCALE_Y, SACALE_KOEF_ICON));

        } else if (lastAction == ENavigatorAction.Back && action == ENavigatorAction.Back) {

            animators.add(ObjectAnimator.ofFloat(getTo(), View.TRANSLATION_Y, 0));

            // fade out the from view
            animators.add(ObjectAnimator.ofFloat(getFrom(), defaultProperty, startValue));
            // Mirrors the forward case: the outgoing scene moves down by the slide distance and
            // grows to 1.3 while fading to 0.
            animators.add(ObjectAnimator.ofFloat(getFrom(), View.TRANSLATION_Y, mTranslationY));
            animators.add(ObjectAnimator.ofFloat(getFrom(), View.SCALE_X, SACALE_KOEF_SCENE));
            animators.add(ObjectAnimator.ofFloat(getFrom(), View.SCALE_Y, SACALE_KOEF_SCENE));

            // animate icon
            animators.add(ObjectAnimator.ofFloat(mImageView, View.TRANSLATION_X, mBottomIconMarginLeft));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.TRANSLATION_Y, mBottomIconMarginTop));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.SCALE_X, 1));
            animators.add(ObjectAnimator.ofFloat(mImageView, View.SCALE_Y, 1));
        }

        // A duration set on an AnimatorSet is applied to every child, and playTogether starts all
        // of them at once.
        sceneAnimator.setDuration(duration);
        sceneAnimator.playTogether(animators);
        return sceneAnimator;
    }


    /**
     * After an Interrupt the icon is removed through the from view's parent, otherwise through the
     * to view's parent; either parent must be a ViewGroup. Both views are read before
     * super.release runs.
     */
    @Override
    public void release() {
        if(getLastAction() != ENavigatorAction.Interrupt){
            ((ViewGroup)getTo().getParent()).removeView(mImageView);
        }else {
            ((ViewGroup)getFrom().getParent()).removeView(mImageView);
        }
        super.release();
    }


}
