/*
 * Reacts to each Boolean emitted for the profile viewer activity. A true value logs the reason and
 * closes the activity. The first false value builds the Compose UI, starts two activity-scoped
 * jobs and launches the view model's Stella SDK setup with a kind 0 ProfileViewerInvoker. The
 * activity's ownsViewModel flag records that this setup ran, so later false values do nothing.
 */
package com.samsung.android.game.gamehome.secret;

import app.profile4.ProfileViewerActions;

import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs;

import composeactivity.ContentSetter;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.FlowCollector;

import lambdas.ComposableBlock;

import androidx.lifecycle.ViewModelKt;

import logging.DebugLog;

import kotlin.Unit;

public final class ProfileViewerStateCollector implements FlowCollector {
    public final ProfileViewerActivity activity;
    public final ProfileViewerNavArgs $navArgs;

    public ProfileViewerStateCollector(ProfileViewerActivity activity, ProfileViewerNavArgs navArgs) {
        this.activity = activity;
        this.$navArgs = navArgs;
    }

    /**
     * Receives whether the account is a child account; blocks access in that case,
     * otherwise sets up the profile viewer UI once.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Unboxing assumes every emitted value is a non-null Boolean; anything else throws here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ProfileViewerActivity profileViewerActivity = this.activity;
        // Skipping a finishing activity avoids setting content or launching jobs on a closing
        // screen, and avoids calling finish twice.
        if (!profileViewerActivity.isFinishing()) {
            if (booleanValue) {
                profileViewerActivity.logger.log("PlayOn access blocked: child account");
                profileViewerActivity.finish();
            } else if (!profileViewerActivity.ownsViewModel) {
                // The flag is only set here and is never cleared in this method, so setup runs at
                // most once per activity instance even if false arrives repeatedly.
                profileViewerActivity.ownsViewModel = true;
                ContentSetter.setContent(profileViewerActivity, new androidx.compose.runtime.internal.a_2(-493543928, new ComposableBlock(20, profileViewerActivity, this.$navArgs), true));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileViewerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileViewerActivity$initProfileViewer$2(profileViewerActivity, null));
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileViewerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileViewerActivity$initProfileViewer$3(profileViewerActivity, null));
                ProfileViewerViewModel viewModel = profileViewerActivity.getViewModel();
                DebugLog.print("[Stella] initStellaSdk!");
                // This setup runs on the view model scope, so it follows the view model's
                // lifetime; the kind 0 invoker lets that job start the activity's remaining
                // profile viewer coroutine.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileViewerViewModel$initStellaSdk$1(viewModel, new ProfileViewerInvoker(profileViewerActivity, 0), new ProfileViewerActions(profileViewerActivity, 1), null));
            }
        }
        return Unit.INSTANCE;
    }
}
