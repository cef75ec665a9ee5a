/*
 * On each invoke, returns one of three values from the fragment's host activity, chosen by kind.
 * Kind 0 gives its ViewModelStore, kind 1 its default creation extras, and any other value its
 * default ViewModel factory.
 */
package app.mygames.dialog;

import com.samsung.android.game.gamehome.app.mygames.dialog.GameSoundDialogFragment;

import kotlin.jvm.functions.Function0;

public final class GameSoundDialogStoreProvider implements Function0<Object> {
    public final int kind;
    public final GameSoundDialogFragment fragment;

    public GameSoundDialogStoreProvider(GameSoundDialogFragment gameSoundDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = gameSoundDialogFragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        GameSoundDialogFragment gameSoundDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke may run only while it is attached.
                return gameSoundDialogFragment.requireActivity().getViewModelStore();
            case 1:
                return gameSoundDialogFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return gameSoundDialogFragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
