/*
 * Resolves a view model piece from the welcome fragment's host activity, chosen by branch, for
 * activity-scoped view models.
 */
package app.welcome;

import com.samsung.android.game.gamehome.app.welcome.WelcomeFragment;

import kotlin.jvm.functions.Function0;

public final class WelcomeViewModelSupplier implements Function0<Object> {
    public final int branch;
    public final WelcomeFragment fragment;

    public WelcomeViewModelSupplier(WelcomeFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // 0 returns the ViewModelStore, 1 the default CreationExtras, and anything else the
        // default factory; requireActivity throws if the fragment is detached.
        switch (branch) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
