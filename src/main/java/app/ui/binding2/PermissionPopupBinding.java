/*
 * Binds settings_tnc_storage_permission_popup: a ScrollView root with a permission text, a
 * description and an icon beneath it. Each inflate overload hands the root to bind. bind finds the
 * three children in order, description first, and either returns the binding or throws naming the
 * first missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class PermissionPopupBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView permissionDescription;
    @NonNull
    public final ImageView permissionIcon;
    /**
     * This field is filled from the id permission_text_view, so the field name and id differ.
     * Renaming the id in the layout means changing bind, not this field.
     */
    @NonNull
    public final TextView permissionText;

    private PermissionPopupBinding(@NonNull ScrollView rootView,
            @NonNull TextView permissionDescription, @NonNull ImageView permissionIcon,
            @NonNull TextView permissionText) {
        this.rootView = rootView;
        this.permissionDescription = permissionDescription;
        this.permissionIcon = permissionIcon;
        this.permissionText = permissionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    @NonNull
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.settings_tnc_storage_permission_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionPopupBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Trace: if permission_description and permission_icon are found but permission_text_view
        // is not, id holds R.id.permission_text_view when the message is built.
        missingId: {
            id = R.id.permission_description;
            TextView permissionDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionDescription == null) {
                break missingId;
            }

            id = R.id.permission_icon;
            ImageView permissionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (permissionIcon == null) {
                break missingId;
            }

            // The id is permission_text_view, while the field is permissionText.
            id = R.id.permission_text_view;
            TextView permissionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (permissionText == null) {
                break missingId;
            }

            // The root must be a ScrollView; another type throws ClassCastException after the
            // lookups succeed.
            return new PermissionPopupBinding((ScrollView) rootView, permissionDescription,
                    permissionIcon, permissionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
