/*
 * Supplies either the arguments Bundle of a MyLordeBexFragment or the fragment itself, as chosen
 * by kind.
 */
package app.playlog2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.game.gamehome.app.profile.myplaylogdetail.MyLordeBexFragment;

public final class FragmentProvider implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MyLordeBexFragment fragment;

    public FragmentProvider(MyLordeBexFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the arguments and throws IllegalStateException when there are none; every
        // other kind returns the fragment reference unchanged.
        switch (kind) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    Bundle arguments = fragment.getArguments();
                    if (arguments == null) {
                        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
                    }
                    return arguments;
                }
            default:
                return this.fragment;
        }
    }
}
