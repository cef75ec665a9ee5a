/*
 * Wraps an upstream stream so that collecting it passes each upstream value to a
 * ProfileSelectionCollector. That collector is built with the downstream collector, the edit
 * profile view model and a mode taken from the kind code: 0 for kind 0 and 1 for any other kind.
 * The kind changes nothing except that mode.
 */
package app.profile.avatar;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import stream.ValueStream;

import com.samsung.android.game.gamehome.app.profile.edit.EditProfileViewModel;

public final class ProfileEditFlow implements ValueStream {
    public final int kind;
    public final ValueStream upstream;
    public final EditProfileViewModel viewModel;

    public ProfileEditFlow(ValueStream flow, EditProfileViewModel editProfileViewModel, int i) {
        this.kind = i;
        this.upstream = flow;
        this.viewModel = editProfileViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ProfileSelectionCollector profileSelectionCollector = new ProfileSelectionCollector(flowCollector, this.viewModel, 0);
                // A new collector is built on each collect call, so separate collections never
                // share one.
                Object collect = this.upstream.collect(profileSelectionCollector, continuation);
                // If upstream collection suspends, the suspended marker is returned unchanged so
                // the coroutine can resume later; otherwise completion is reported as Unit.
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
            default: {
                // Matches kind 0 except that the collector gets mode 1; every kind other than 0
                // takes this branch.
                ProfileSelectionCollector profileSelectionCollector = new ProfileSelectionCollector(flowCollector, this.viewModel, 1);
                Object collect = this.upstream.collect(profileSelectionCollector, continuation);
                if (collect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collect;
            }
        }
    }
}
