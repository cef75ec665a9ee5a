/*
 * Hands out either the play-log detail fragment's argument bundle or the fragment itself as a
 * no-argument function, and the kind set at construction selects which.
 */
package app.lordebex;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.EachLordeBexFragment;

import kotlin.jvm.functions.Function0;

public final class EachPlayLogDetailArgsProvider implements Function0<Object> {
    public final int kind;
    public final EachLordeBexFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // With kind 0 this throws instead of returning null when the fragment was created
                // without arguments.
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            // Every kind other than 0 returns the fragment.
            default:
                return this.fragment;
        }
    }

    public EachPlayLogDetailArgsProvider(EachLordeBexFragment eachLordeBexFragment, int i) {
        this.kind = i;
        this.fragment = eachLordeBexFragment;
    }
}
