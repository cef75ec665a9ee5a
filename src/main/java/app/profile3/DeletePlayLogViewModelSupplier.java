/*
 * Supplies a view model piece from the fragment's host activity, chosen by branch, so the fragment
 * works with its activity's view models.
 */
package app.profile3;

import com.samsung.android.game.gamehome.app.profile.setting.DeletePlayLogDataDialogFragment;

import kotlin.jvm.functions.Function0;

public final class DeletePlayLogViewModelSupplier implements Function0<Object> {
    public final int branch;
    public final DeletePlayLogDataDialogFragment fragment;

    public DeletePlayLogViewModelSupplier(DeletePlayLogDataDialogFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // 0 gives the ViewModelStore, 1 the default CreationExtras, any other value the default
        // factory; requireActivity throws if the fragment is not attached.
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
