/*
 * Handles the result of an activity started from the coupons screen. A successful result shows the
 * loading state, marks the coupons view model as not loaded and starts its reload coroutine in the
 * view model scope. Any other result may instead finish the host activity.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

import android.app.Activity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

public final class CouponsActivityResultListener implements d.b_2 {
    public final CouponsFragment fragment;

    public CouponsActivityResultListener(CouponsFragment couponsFragment) {
        this.fragment = couponsFragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        // Only Activity.RESULT_OK triggers a reload. Every other code, cancel included, takes the
        // exit path below.
        int resultCode = ((d.a_2) activityResult).a;
        CouponsFragment couponsFragment = this.fragment;
        if (resultCode == Activity.RESULT_OK) {
            couponsFragment.showLoading();
            CouponsViewModel viewModel = couponsFragment.getViewModel();
            // The flag is cleared before the launch, so it is already false when the reload
            // coroutine starts.
            viewModel.loaded = false;
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CouponsViewModel$reload$1(viewModel, null));
            return;
        }
        // Without a successful result, leave the screen when nothing is left to pop back to.
        try {
            // If this check passes, the fragment stays on screen and nothing else happens.
            if (!dg.b_2.h(couponsFragment).d()) {
                Activity activity = couponsFragment.getActivity();
                // getActivity returns null when the fragment is not attached; the result is then
                // ignored.
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (IllegalArgumentException e) {
            Activity activity2 = couponsFragment.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
        }
    }
}
