/*
 * Supplies a value on demand for an InstantDetailFragment: kind 0 returns the fragment's arguments
 * Bundle, and any other kind returns the fragment itself.
 */
package app.player2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.app.instantdetail.InstantDetailFragment;

import kotlin.jvm.functions.Function0;

public final class ArgumentsSupplier implements Function0<Object> {
    public final int kind;
    public final InstantDetailFragment fragment;

    public ArgumentsSupplier(InstantDetailFragment instantDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = instantDetailFragment;
    }

    @Override // function.Function0<Object>
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                Fragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Missing arguments fail at once with an IllegalStateException naming the
                // fragment, instead of returning null to the caller.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
