/*
 * Binds a password dialog layout: an EditText for the password and a checkbox beside it, inside a
 * LinearLayout root. bind finds the edit text first and the checkbox second, and throws naming the
 * first one missing. inflate creates the layout and passes it to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsPasswordDialogBinding implements ViewBinding {

    @NonNull
    public final EditText passwordEdittext;

    @NonNull
    public final CheckBox passwordShowCheckbox;
    @NonNull
    private final LinearLayout rootView;

    private SettingsPasswordDialogBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull CheckBox checkBox) {
        this.rootView = linearLayout;
        this.passwordEdittext = editText;
        this.passwordShowCheckbox = checkBox;
    }

    @NonNull
    public static SettingsPasswordDialogBinding bind(@NonNull View view) {
        // i is the id being searched. If the edit text is found but the checkbox is not, the
        // message names R.id.password_show_checkbox.
        int i = R.id.password_edittext;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.password_edittext);
        if (editText != null) {
            i = R.id.password_show_checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.password_show_checkbox);
            if (checkBox != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new SettingsPasswordDialogBinding((LinearLayout) view, editText, checkBox);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static SettingsPasswordDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static SettingsPasswordDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated unattached so bind receives the dialog root. If z is true the root is added to
        // viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.settings_password_dialog, viewGroup, false);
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
