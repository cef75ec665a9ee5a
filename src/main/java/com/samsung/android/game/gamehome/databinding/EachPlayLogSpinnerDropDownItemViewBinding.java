/*
 * Binds a drop-down item whose root is a BoldCheckedTextView. The same view is stored as both root
 * and checkedText, so there are no child lookups.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class EachPlayLogSpinnerDropDownItemViewBinding implements ViewBinding {

    @NonNull
    public final BoldCheckedTextView checkedText;
    @NonNull
    private final BoldCheckedTextView rootView;

    private EachPlayLogSpinnerDropDownItemViewBinding(@NonNull BoldCheckedTextView boldCheckedTextView, @NonNull BoldCheckedTextView boldCheckedTextView2) {
        this.rootView = boldCheckedTextView;
        this.checkedText = boldCheckedTextView2;
    }

    /**
     * A null view throws NullPointerException with the message rootView. A non-null view of any
     * other class throws ClassCastException at the cast.
     */
    @NonNull
    public static EachPlayLogSpinnerDropDownItemViewBinding bind(@NonNull View view) {
        if (view != null) {
            BoldCheckedTextView boldCheckedTextView = (BoldCheckedTextView) view;
            // Passing one object twice means checkedText and getRoot always return the same view.
            return new EachPlayLogSpinnerDropDownItemViewBinding(boldCheckedTextView, boldCheckedTextView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static EachPlayLogSpinnerDropDownItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EachPlayLogSpinnerDropDownItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the item itself is returned to bind. With z true the item is
        // added to viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.each_play_log_spinner_drop_down_item_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public BoldCheckedTextView getRoot() {
        return this.rootView;
    }
}
