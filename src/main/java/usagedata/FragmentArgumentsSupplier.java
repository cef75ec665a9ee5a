/*
 * Each call reads the fragment at that moment. As a result, index 0 sees arguments set after
 * construction and fails fast if none exist yet, while every other index returns the stored
 * fragment unchanged.
 */
package usagedata;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * Supplies either the fragment's arguments or the fragment itself, depending on the index.
 */
public final class FragmentArgumentsSupplier implements Function0 {

    public final int index;
    public final UsageDataPermissionDialogFragment fragment;

    public FragmentArgumentsSupplier(UsageDataPermissionDialogFragment dialogFragment, int index) {
        this.index = index;
        fragment = dialogFragment;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                {
                    Bundle args = fragment.getArguments();
                    // Arguments must be set before the first call at index 0; a missing bundle
                    // raises an IllegalStateException naming the fragment instead of returning
                    // null.
                    if (args == null) {
                        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                    }
                    return args;
                }
            default:
                return fragment;
        }
    }
}
