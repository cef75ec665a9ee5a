/*
 * Supplies a view model piece from the fragment's host activity, chosen by branch, so the fragment
 * can use activity-scoped view models.
 */
package app.welcome;

import com.samsung.android.game.gamehome.app.welcome.NewLegalWelcomeFragment;

import kotlin.jvm.functions.Function0;

public final class NewLegalWelcomeViewModelSupplier implements Function0<Object> {
    public final int branch;
    public final NewLegalWelcomeFragment fragment;

    public NewLegalWelcomeViewModelSupplier(NewLegalWelcomeFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // 0 yields the ViewModelStore, 1 the default CreationExtras, and any other value the
        // default factory; requireActivity throws when the fragment is detached.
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
