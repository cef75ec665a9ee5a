/*
 * Wraps a fragment as a no-argument function, so code that takes a Function0 can fetch either the
 * fragment's arguments or the fragment itself when it needs them.
 */
package app.bravefen.adapter;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.bravefen.BraveFenFragment;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 returns the fragment's arguments and throws when there are none; any other kind returns
 * the fragment itself.
 */
public final class InstantGamesArgumentsProvider implements Function0<Object> {
    /**
     * Every value other than 0, negatives included, takes the default branch.
     */
    public final int kind;
    public final BraveFenFragment fragment;

    public InstantGamesArgumentsProvider(BraveFenFragment instantGamesFragment, int i) {
        this.kind = i;
        this.fragment = instantGamesFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BraveFenFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The arguments are read on each call, so a bundle set after construction is still
                // returned.
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return fragment;
        }
    }
}
