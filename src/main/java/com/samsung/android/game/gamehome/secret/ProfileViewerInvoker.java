/*
 * Wraps either a ProfileViewerActivity or a ProfileViewerViewModel as a no-argument Kotlin
 * function whose branch is fixed by kind at construction. Both fields are final, so an instance
 * takes the same branch on every call. invoke casts target without checking, so a kind paired with
 * the wrong target type fails with ClassCastException.
 */
package com.samsung.android.game.gamehome.secret;

import androidx.lifecycle.LifecycleOwnerKt;

import com.samsung.android.game.gamehome.secret.repository.StellaGameProfileAddAvailabilityRepository;

import app.profile.ProfileViewerContentState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import flow.CombinedFlow;
import kotlinx.coroutines.flow.Flow;
import flow.ProfileAddAvailability;
import flow.SharingStrategy;

import kotlin.jvm.functions.Function0;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

/**
 * Shared supplier: kind 0 launches the profile viewer job on the activity,
 * any other kind builds the view model's content state flow.
 */
public final class ProfileViewerInvoker implements Function0 {
    public final int kind;
    public final Object target;

    public ProfileViewerInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProfileViewerActivity profileViewerActivity = (ProfileViewerActivity) this.target;
                int stability = ProfileViewerActivity.stability;
                // The job is tied to the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed; invoke returns Unit at once without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(profileViewerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileViewerActivity$initProfileViewer$4$1(profileViewerActivity, null));
                return Unit.INSTANCE;
            default:
                ProfileViewerViewModel profileViewerViewModel = (ProfileViewerViewModel) this.target;
                // Combines items, selected profile, loading, selecting and the repository's
                // profile-add availability; the availability is read from the repository at the
                // moment invoke runs. stateIn on the view model scope starts from empty lists, no
                // selection and both flags true, and holds that state until the combined flow
                // first emits.
                return FlowKt.stateIn(new CombinedFlow(new Flow[]{profileViewerViewModel.profileItems, profileViewerViewModel.selectedProfile, profileViewerViewModel.loading, profileViewerViewModel.profileSelecting, (ProfileAddAvailability) ((StellaGameProfileAddAvailabilityRepository) profileViewerViewModel.repositoryProvider.instance).profileAddAvailability.getValue()}, new ProfileViewerViewModel$contentState$2$1(null)), ViewModelKt.getViewModelScope(profileViewerViewModel), SharingStrategy.INSTANCE, new ProfileViewerContentState(EmptyList.INSTANCE, null, EmptyList.INSTANCE, true, true));
        }
    }
}
