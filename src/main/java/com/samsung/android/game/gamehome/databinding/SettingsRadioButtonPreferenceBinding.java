/*
 * Binds a preference row with a RadioButton exposed as checkbox and two text views, summary and
 * title, in a LinearLayout root. Unlike the other bindings here, the three child ids are integer
 * literals rather than R.id constants. bind checks them in order and names the first one missing.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsRadioButtonPreferenceBinding implements ViewBinding {

    /**
     * Holds a RadioButton despite its name; the cast in bind requires the view with the first id
     * to be a RadioButton.
     */
    @NonNull
    public final RadioButton checkbox;

    @NonNull
    public final TextView summary;

    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout rootView;

    private SettingsRadioButtonPreferenceBinding(@NonNull LinearLayout linearLayout, @NonNull RadioButton radioButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.checkbox = radioButton;
        this.summary = textView;
        this.title = textView2;
    }

    @NonNull
    public static SettingsRadioButtonPreferenceBinding bind(@NonNull View view) {
        // i tracks the literal id being searched, so the message names whichever child is missing
        // first. For example, if the first two are found, i is 16908310 when the exception is
        // built.
        int i = 16908289;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, 16908289);
        if (radioButton != null) {
            i = 16908304;
            // summary and title are both TextView. The order of these two lookups, and of textView
            // and textView2 in the constructor call, decides which field gets which view.
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 16908304);
            if (textView != null) {
                i = 16908310;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 16908310);
                if (textView2 != null) {
                    return new SettingsRadioButtonPreferenceBinding((LinearLayout) view, radioButton, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SettingsRadioButtonPreferenceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SettingsRadioButtonPreferenceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so bind receives the row itself; with z true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.settings_radio_button_preference, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
