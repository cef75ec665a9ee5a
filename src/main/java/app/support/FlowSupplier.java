/*
 * Supplies one of two flows from the main contents view model, chosen by a fixed index and read
 * when invoke runs.
 */
package app.support;

import com.samsung.android.game.gamehome.app.main.MainContentsViewModel;

import flow.AdSlot;
import kotlin.jvm.functions.Function0;

public final class FlowSupplier implements Function0<Object> {
    public final int index;
    public final MainContentsViewModel mainViewModel;

    public FlowSupplier(MainContentsViewModel viewmodel, int index) {
        this.index = index;
        this.mainViewModel = viewmodel;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return this.mainViewModel.mainCardsState;
            case 1:
            default:
                // Every index except 0 lands here and wraps loadState in a new AdSlot on each
                // call.
                return new AdSlot(mainViewModel.loadState);
        }
    }
}
