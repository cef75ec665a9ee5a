/*
 * Supplies a fresh wrapper around one state holder of the profile viewer view model on each
 * invoke, chosen by the selector fixed at construction. Selectors 0 to 3, 5 and any other value
 * wrap a view-model field in an AdSlot, while 4 builds a StellaApi from the model's source.
 */
package app.profile4;

import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel;
import com.samsung.android.game.gamehome.secret.api.StellaApi;

import jz.AdSlot;

import kotlin.jvm.functions.Function0;

public final class ViewModelFlowProviders implements Function0<Object> {
    public final int selector;
    public final ProfileViewerViewModel viewModel;

    public ViewModelFlowProviders(ProfileViewerViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Each call builds a new object and reads the view-model field at call time, not at
        // construction, so callers that need one shared instance must cache the result.
        switch (this.selector) {
            case 0:
                obj = new AdSlot(this.viewModel.selectedProfile);
                return obj;
            case 1:
                obj = new AdSlot(this.viewModel.profileItems);
                return obj;
            case 2:
                obj = new AdSlot(this.viewModel.webViewState);
                return obj;
            case 3:
                obj = new AdSlot(this.viewModel.coldStartTipVisible);
                return obj;
            case 4:
                obj = new StellaApi(this.viewModel.stellaApiSource());
                return obj;
            case 5:
                obj = new AdSlot(this.viewModel.retryCount);
                return obj;
            default:
                obj = new AdSlot(this.viewModel.stellaTimedOut);
                return obj;
        }
    }
}
