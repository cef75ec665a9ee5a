/*
 * Binds the show_game_app_setting_dialog layout, a LinearLayout root with a CheckBox and an option
 * container. bind checks the two children one after another, each with its own throw, and the
 * inflate overloads build the layout before handing it to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ShowGameAppSettingBinding implements ViewBinding {
    public final CheckBox appHiddenCheckbox;

    public final LinearLayout apphiddenOptionContainer;

    private final LinearLayout root;

    private ShowGameAppSettingBinding(LinearLayout rootView, CheckBox checkBox, LinearLayout optionContainer) {
        this.root = rootView;
        this.appHiddenCheckbox = checkBox;
        this.apphiddenOptionContainer = optionContainer;
    }

    /**
     * apphidden_checkbox and apphidden_option_container are required. Throws ClassCastException if
     * the root is not a LinearLayout.
     */
    public static ShowGameAppSettingBinding bind(View view) {
        // The checkbox is checked first, so when both views are missing the message names
        // apphidden_checkbox.
        CheckBox checkBox = ViewBindings.findChildViewById(view, R.id.apphidden_checkbox);
        if (checkBox == null) {
            String str = view.getResources().getResourceName(R.id.apphidden_checkbox);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        LinearLayout optionContainer = ViewBindings.findChildViewById(view, R.id.apphidden_option_container);
        if (optionContainer == null) {
            String str = view.getResources().getResourceName(R.id.apphidden_option_container);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }
        // The root is cast only after both lookups succeed.
        return new ShowGameAppSettingBinding((LinearLayout)view, checkBox, optionContainer);
    }

    public static ShowGameAppSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ShowGameAppSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the view is added with addView after inflation, so parent
        // must not be null.
        View view = inflater.inflate(R.layout.show_game_app_setting_dialog, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
