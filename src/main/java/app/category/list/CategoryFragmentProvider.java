/*
 * Supplies on demand one of two things, chosen by a kind code fixed at construction: for kind 0,
 * the held category fragment's arguments bundle; for any other kind, the fragment itself.
 */
package app.category.list;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.category.CategoryFragment;

public final class CategoryFragmentProvider implements lambda.NoArgFunction {
    public final int kind;
    public final CategoryFragment fragment;

    public CategoryFragmentProvider(CategoryFragment categoryFragment, int i) {
        this.kind = i;
        this.fragment = categoryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CategoryFragment fragment = this.fragment;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Throws instead of returning null, so a kind 0 caller always gets a real bundle.
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            default:
                return this.fragment;
        }
    }
}
