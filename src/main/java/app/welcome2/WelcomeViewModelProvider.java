/*
 * Supplies one of three parts of the hosting activity's ViewModel setup for a
 * TurkiyeWelcomeFragment. kind selects the part: 0 gives the ViewModelStore, 1 the default
 * creation extras, and any other value the default factory.
 */
package app.welcome2;

import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment;

import kotlin.jvm.functions.Function0;

public final class WelcomeViewModelProvider implements Function0<Object> {
    public final int kind;
    public final TurkiyeWelcomeFragment $this_vm;

    public WelcomeViewModelProvider(TurkiyeWelcomeFragment turkiyeWelcomeFragment, int i) {
        this.kind = i;
        this.$this_vm = turkiyeWelcomeFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // every branch must run while it is.
                return this.$this_vm.requireActivity().getViewModelStore();
            case 1:
                return this.$this_vm.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.$this_vm.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
