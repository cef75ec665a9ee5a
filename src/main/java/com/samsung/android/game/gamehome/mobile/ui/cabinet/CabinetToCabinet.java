/*
 * Animates a switch from one cabinet scene to another by changing only view alpha. A matching
 * forward or back step briefly dims the outgoing view and restores it. An interrupted or
 * rolled-back forward step hides the incoming view, and a rolled-back back step makes the outgoing
 * view fully opaque.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import androidx.annotation.NonNull;
import android.util.Property;
import android.view.View;

import com.samsung.android.game.animation.navigation.DefaultNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;

public class CabinetToCabinet extends DefaultNavigationPolicy {

    final Property<View, Float> defaultProperty = View.ALPHA;
    float startValue = 0;
    /**
     * Alpha the outgoing view dips to before it is restored.
     */
    float mid = 0.1f;
    float endValue = 1;


    @Override
    @NonNull
    protected Animator getAnimator(final ENavigatorAction lastAction, final ENavigatorAction action, final long duration) {
        return createAnimator(lastAction, action, duration);
    }

    private Animator createAnimator(final ENavigatorAction lastAction, final ENavigatorAction action, final long duration) {
        AnimatorSet sceneAnimator = new AnimatorSet();


        // Every branch has a fixed target; action pairs not listed here, such as Back followed by
        // Forward, leave the set empty.
        if (lastAction == ENavigatorAction.Forward) {
            if (action == ENavigatorAction.Forward) {
                addAnimation(sceneAnimator);
            } else if (action == ENavigatorAction.Interrupt) {

                Animator animator1 = ObjectAnimator.ofFloat(getTo(), defaultProperty, startValue);
                sceneAnimator.play(animator1);
            } else if (action == ENavigatorAction.Rollback) {

                Animator animator1 = ObjectAnimator.ofFloat(getTo(), defaultProperty, startValue);
                sceneAnimator.play(animator1);
            }
        } else if (lastAction == ENavigatorAction.Back) {
            if (action == ENavigatorAction.Back) {
                addAnimation(sceneAnimator);
            } else  if (action == ENavigatorAction.Rollback) {

                Animator animator1 = ObjectAnimator.ofFloat(getFrom(), defaultProperty, endValue);
                sceneAnimator.play(animator1);
            }
        }
        // This fixed 100 ms replaces the duration argument and applies to each child, so the dip
        // and the restore in addAnimation take 100 ms each, 200 ms in all.
        sceneAnimator.setDuration(100);
        return sceneAnimator;
    }

    /**
     * Takes alpha from 1 to 0.1, and only after that finishes, from 0.1 back to 1.
     */
    private void addAnimation(AnimatorSet sceneAnimator){
        Animator animator1 = ObjectAnimator.ofFloat(getFrom(), defaultProperty, endValue, mid);

        Animator animator2 = ObjectAnimator.ofFloat(getFrom(), defaultProperty, mid, endValue);

        sceneAnimator.playSequentially(animator1, animator2);
    }


}
