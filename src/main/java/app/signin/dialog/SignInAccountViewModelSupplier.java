/*
 * Supplies parts of the hosting activity's view model setup: kind 0 gives the view model store,
 * kind 1 the default creation extras, and any other value the provider factory. Each call goes
 * through requireActivity, which throws IllegalStateException if the fragment is not attached.
 */
package app.signin.dialog;

import com.samsung.android.game.gamehome.app.signin.SignInAccountFragment;

public final class SignInAccountViewModelSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which activity-scoped view model part is supplied
    public final int kind;
    public final SignInAccountFragment fragment;

    public SignInAccountViewModelSupplier(SignInAccountFragment signInAccountFragment, int i) {
        this.kind = i;
        this.fragment = signInAccountFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
