/*
 * Wraps a layout whose LinearLayout root contains an EditText and a CheckBox. Both views are found
 * by ID in bind, which every inflate path goes through. Code using the fields can therefore rely
 * on them being non-null.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class PasswordDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field and ID names differ: this field is bound from password_edittext, and the checkbox from
     * password_show_checkbox.
     */
    @NonNull
    public final EditText passwordField;

    @NonNull
    public final CheckBox showPasswordCheckBox;

    private PasswordDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText passwordField,
                                  @NonNull CheckBox showPasswordCheckBox) {
        this.rootView = rootView;
        this.passwordField = passwordField;
        this.showPasswordCheckBox = showPasswordCheckBox;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent, if given, only shapes the root's layout params here. The root joins parent only
        // through addView below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.settings_password_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // On a break, id holds the ID of the failed lookup; password_edittext is checked before
        // password_show_checkbox, so it is the one reported when both are absent.
        missingId: {
            id = R.id.password_edittext;
            EditText passwordField = ViewBindings.findChildViewById(rootView, id);
            if (passwordField == null) {
                break missingId;
            }

            id = R.id.password_show_checkbox;
            CheckBox showPasswordCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (showPasswordCheckBox == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new PasswordDialogBinding((LinearLayout) rootView, passwordField, showPasswordCheckBox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
