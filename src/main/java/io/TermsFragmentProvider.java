/*
 * On invoke, returns the held terms fragment's arguments bundle when the kind code is 0, or the
 * fragment itself for any other kind.
 */
package io;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.setting.terms.TermsFragment;

public final class TermsFragmentProvider implements lambda.NoArgFunction {
    public final int kind;
    public final TermsFragment fragment;

    public TermsFragmentProvider(TermsFragment termsFragment, int i) {
        this.kind = i;
        this.fragment = termsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TermsFragment termsFragment = this.fragment;
                Bundle arguments = termsFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A missing bundle throws instead of returning null, so kind 0 callers always get
                // a bundle.
                throw new IllegalStateException("Fragment " + termsFragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
