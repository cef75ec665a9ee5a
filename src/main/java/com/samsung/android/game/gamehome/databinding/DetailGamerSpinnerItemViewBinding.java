/*
 * Binds the detail_gamer_spinner_item_view layout, whose root is itself a BoldCheckedTextView, so
 * there are no children to look up and both root and checkedTextView refer to the same view.
 * inflate builds the view and delegates to bind, which only checks for null and casts.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.BoldCheckedTextView;

public final class DetailGamerSpinnerItemViewBinding implements ViewBinding {
    public final BoldCheckedTextView checkedTextView;
    private final BoldCheckedTextView root;

    private DetailGamerSpinnerItemViewBinding(BoldCheckedTextView rootView, BoldCheckedTextView checkedTextView2) {
        this.root = rootView;
        this.checkedTextView = checkedTextView2;
    }

    @Override
    public BoldCheckedTextView getRoot() {
        return this.root;
    }

    public static DetailGamerSpinnerItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DetailGamerSpinnerItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.detail_gamer_spinner_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static DetailGamerSpinnerItemViewBinding bind(View rootView) {
        if (rootView != null) {
            BoldCheckedTextView boldCheckedTextView = (BoldCheckedTextView) rootView;
            // The same object is passed twice because the layout's root is the checked text view;
            // a root of any other type fails the cast with ClassCastException.
            return new DetailGamerSpinnerItemViewBinding(boldCheckedTextView, boldCheckedTextView);
        }
        throw new NullPointerException("rootView");
    }
}
