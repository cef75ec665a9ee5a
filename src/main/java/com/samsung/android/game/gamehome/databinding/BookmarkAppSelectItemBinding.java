/*
 * Binds one row of the bookmark app selection list: an icon view and a text label inside a
 * ConstraintLayout root. bind checks the icon first, then the text, and throws naming the first
 * one missing. inflate creates the row layout and passes it through bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

public final class BookmarkAppSelectItemBinding implements ViewBinding {

    @NonNull
    public final SquircleImageView icon;

    @NonNull
    public final TextView text;
    @NonNull
    private final ConstraintLayout rootView;

    private BookmarkAppSelectItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SquircleImageView squircleImageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.icon = squircleImageView;
        this.text = textView;
    }

    /**
     * i tracks the id being searched. If icon is found but text is not, i is R.id.text and the
     * message names that resource.
     */
    @NonNull
    public static BookmarkAppSelectItemBinding bind(@NonNull View view) {
        int i = R.id.icon;
        SquircleImageView squircleImageView = (SquircleImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (squircleImageView != null) {
            i = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (textView != null) {
                // The root cast happens after both lookups, so a root that is not a
                // ConstraintLayout fails here with ClassCastException rather than with the
                // missing-view message.
                return new BookmarkAppSelectItemBinding((ConstraintLayout) view, squircleImageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static BookmarkAppSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookmarkAppSelectItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false so bind receives the row itself. When z is true the row
        // is added to viewGroup afterwards, so viewGroup must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.bookmark_app_select_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
