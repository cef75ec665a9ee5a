/*
 * Returns, by a fixed index, the host activity's ViewModelStore, default CreationExtras or default
 * ViewModel factory, looked up each time invoke runs.
 */
package app.support;

import com.samsung.android.game.gamehome.app.main.MainContentsFragment;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider implements Function0<Object> {
    public final int index;
    public final MainContentsFragment fragment;

    public ActivityStoreProvider(MainContentsFragment activity, int index) {
        this.index = index;
        this.fragment = activity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is detached.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            // Any index other than 0 to 2, negatives included, returns the fragment itself.
            default:
                return this.fragment;
        }
    }
}
