/*
 * Lazily builds one gesture-dispatch policy per controller, with its maximum drag distance sized
 * from the controller's view height. The policy can only be built once the view exists, and it
 * lives until release drops it.
 */
package com.samsung.android.game.animation.navigation.continuous;

import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.samsung.android.game.animation.navigation.BaseController;

public abstract class BaseContinuousController<V extends View> extends BaseController<V> implements
        IContinuousNavigationController<V> {

    private com.samsung.android.game.animation.navigation.continuous.IDispatchPolicy mIDispatchPolicy;

    @Nullable
    @Override
    public IDispatchPolicy getDispatchPolicy() {
        // Returns null while getView() is still null, and tries again on the next call. Once
        // built, the same policy is returned until release.
        if (mIDispatchPolicy == null) {
            final View view = getView();
            if (view != null) {
                final BaseDispatchPolicy policy = new BaseDispatchPolicy(view.getContext());
                if (view.getWidth() != 0 && view.getHeight() != 0) {
                    policy.setMaxDistance(view.getHeight());

                } else {
                    // the view is not laid out yet, take its height right before the first draw
                    view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver
                            .OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removing the listener first makes this run once, on the first
                            // pre-draw after it was added.
                            view.getViewTreeObserver().removeOnPreDrawListener(this);
                            policy.setMaxDistance(view.getHeight());
                            return false;
                        }
                    });
                }
                mIDispatchPolicy = policy;
            }
        }
        return mIDispatchPolicy;
    }


    @Override
    public void release() {
        super.release();
        // Clearing the field lets a later getDispatchPolicy call build a new policy instead of
        // returning one that has been released.
        if (mIDispatchPolicy != null) {
            mIDispatchPolicy.release();
            mIDispatchPolicy = null;
        }
    }
}
