/*
 * Binds a spinner view whose root is a single TextView. That view is kept both as the root and as
 * text, so bind needs no child lookups.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class EachPlayLogSpinnerViewBinding implements ViewBinding {

    @NonNull
    public final TextView text;
    @NonNull
    private final TextView rootView;

    private EachPlayLogSpinnerViewBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.text = textView2;
    }

    /**
     * Rejects only a null view, with the message rootView. Other views are cast to TextView, so a
     * wrong type surfaces as ClassCastException.
     */
    @NonNull
    public static EachPlayLogSpinnerViewBinding bind(@NonNull View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new EachPlayLogSpinnerViewBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static EachPlayLogSpinnerViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EachPlayLogSpinnerViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind gets the TextView itself. If z is true the view is then
        // added to viewGroup, which must be non-null.
        View inflate = layoutInflater.inflate(R.layout.each_play_log_spinner_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
