/*
 * When invoked, supplies either the arguments Bundle of a bookmark image fragment or that fragment
 * itself, as chosen by kind.
 */
package app.bookmark2;

import android.os.Bundle;

import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment;

import kotlin.jvm.functions.Function0;
// kind 0 supplies the fragment's arguments, any other kind the fragment itself
public final class BookmarkFragmentSupplier implements Function0 {
    public final int kind;
    public final BookmarkAddImageFragment fragment;

    public BookmarkFragmentSupplier(BookmarkAddImageFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Read on each call rather than stored, so arguments set after construction are
                // seen. A fragment without arguments fails with IllegalStateException instead of
                // yielding null.
                Bundle arguments = this.fragment.getArguments();
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
                }
                return arguments;
            default:
                return this.fragment;
        }
    }
}
