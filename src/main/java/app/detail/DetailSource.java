/*
 * Returns either a detail fragment's argument bundle or the fragment itself from one invoke
 * method, with the choice fixed at construction by an integer kind.
 */
package app.detail;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.detail.DetailFragment;

import kotlin.jvm.functions.Function0;

public final class DetailSource implements a_2 {
    // 0 supplies the fragment's arguments, anything else the fragment itself
    public final int kind;
    public final DetailFragment fragment;

    public DetailSource(DetailFragment detailFragment, int n) {
        this.kind = n;
        this.fragment = detailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                DetailFragment detailFragment = this.fragment;
                return detailFragment;
            }
            case 0: 
        }
        // Kind 0 falls through its empty case to here, so a fragment without arguments fails at
        // once instead of handing back null.
        DetailFragment detailFragment = this.fragment;
        Bundle bundle = detailFragment.getArguments();
        if (bundle != null) return bundle;
        throw new IllegalStateException("Fragment " + detailFragment + " has null arguments");
    }
}
