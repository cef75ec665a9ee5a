/*
 * On invoke, returns the held terms list fragment's arguments bundle when the kind code is 0, or
 * the fragment itself for any other kind.
 */
package io;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.setting.terms.TermsListFragment;

public final class TermsListFragmentProvider implements lambda.NoArgFunction {
    public final int kind;
    public final TermsListFragment fragment;

    public TermsListFragmentProvider(TermsListFragment termsListFragment, int i) {
        this.kind = i;
        this.fragment = termsListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TermsListFragment termsListFragment = this.fragment;
                Bundle arguments = termsListFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Throws instead of returning null, so a kind 0 caller can rely on getting a
                // non-null bundle.
                throw new IllegalStateException("Fragment " + termsListFragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
