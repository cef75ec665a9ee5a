/*
 * Binds R.layout.settings_app_update_preference, exposing an update button, a close button and an
 * update description text on a ConstraintLayout root. bind looks them up in that order and passes
 * them to the private constructor, whose parameters follow the same order, update then close,
 * rather than the order the fields are declared in.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class SettingsAppUpdatePreferenceBinding implements ViewBinding {

    @NonNull
    public final Button closeButton;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final TextView updateDesc;

    /**
     * Argument order matters: updateButton and closeButton share the Button type, so swapping them
     * at the call in bind would still compile and bind each field to the other view.
     */
    private SettingsAppUpdatePreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull Button updateButton, @NonNull Button closeButton, @NonNull TextView updateDesc) {
        this.rootView = rootView;
        this.updateButton = updateButton;
        this.closeButton = closeButton;
        this.updateDesc = updateDesc;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsAppUpdatePreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only lends layout params to the inflater; the root is attached through addView,
     * and only when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static SettingsAppUpdatePreferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_app_update_preference, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsAppUpdatePreferenceBinding bind(@NonNull View rootView) {
        // The update button id is checked first, so if all three views are absent the exception
        // names R.id.btn_update_button_settings.
        int id = R.id.btn_update_button_settings;
        Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (updateButton != null) {
            id = R.id.imagebutton_close_settings;
            Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.textview_update_desc_settings;
                TextView updateDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (updateDesc != null) {
                    // The root is cast only after all three lookups succeed, so a root of another
                    // type fails here with ClassCastException.
                    return new SettingsAppUpdatePreferenceBinding((ConstraintLayout) rootView, updateButton, closeButton, updateDesc);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
