/*
 * Hands out either a fragment's argument bundle or the fragment itself as a no-argument function,
 * and the kind fixed at construction picks which one.
 */
package app.bookmark3;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment;

import kotlin.jvm.functions.Function0;

public final class BookmarkAddWebArgsProvider implements Function0<Object> {
    public final int kind;
    public final BookmarkAddWebFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                final Bundle arguments = this.fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // With kind 0 this fails at once when the fragment has no arguments, so callers
                // never get null back.
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            // Every kind other than 0 falls through to here, not only kind 1.
            default:
                return this.fragment;
        }
    }

    public BookmarkAddWebArgsProvider(BookmarkAddWebFragment bookmarkAddWebFragment, int i) {
        this.kind = i;
        this.fragment = bookmarkAddWebFragment;
    }
}
