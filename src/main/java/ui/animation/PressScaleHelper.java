/*
 * Scales a view for press feedback, driven by a ValueAnimator. applyScale either sets the view's
 * own scale or, for a ViewGroup, scales each child around the group's centre through an animation
 * matrix. The animator and the released flag are public, so ReleaseAnimationConsumer can run the
 * animator back to 1.0. The listeners added in the constructor receive this helper.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.widget.t_2;

import com.google.android.material.appbar.z_2;
import com.samsung.android.game.gamehome.R;

public final class PressScaleHelper {
    public final Matrix matrix;
    public final ValueAnimator animator;
    public View view;
    public boolean hasChildren;
    public boolean released;

    public PressScaleHelper(Context context, View view) {
        matrix = new Matrix();
        hasChildren = false;
        released = false;
        this.view = view;
        if (view instanceof ViewGroup) {
            hasChildren = true;
        } else {
            hasChildren = false;
        }

        // Starts with the single value 1.0, the unscaled size; setFloatValues supplies the range
        // when an animation runs.
        animator = ValueAnimator.ofFloat(1.0f);

        // The interpolators are static, so they are loaded once with the first helper's context
        // and shared by all later helpers.
        if (pressInterpolator == null) {
            pressInterpolator = AnimationUtils.loadInterpolator(
                    context,
                    R.anim.sesl_recoil_pressed
            );
        }
        if (releaseInterpolator == null) {
            releaseInterpolator = AnimationUtils.loadInterpolator(
                    context,
                    R.anim.sesl_recoil_released
            );
        }

        animator.addUpdateListener(new t_2(this, 1));
        animator.addListener(new z_2(this, 2));
    }

    public static Interpolator pressInterpolator;
    public static Interpolator releaseInterpolator;

    public final void applyScale(float scale) {
        if (hasChildren && view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                matrix.reset();
                // This pivot is in the child's coordinates and lands on the parent's centre.
                // Example: a parent width of 200 and a child left of 40 give pivotX 60, which is x
                // = 100 in the parent.
                float pivotX = view.getWidth() / 2.0f - child.getLeft();
                float pivotY = view.getHeight() / 2.0f - child.getTop();

                // Translating, scaling and translating back scales about the pivot instead of the
                // child's origin; the matrix is reset for each child first.
                matrix.setTranslate(-pivotX, -pivotY);
                matrix.postScale(scale, scale);
                matrix.postTranslate(pivotX, pivotY);

                child.setAnimationMatrix(matrix);
            }
        } else {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

}
