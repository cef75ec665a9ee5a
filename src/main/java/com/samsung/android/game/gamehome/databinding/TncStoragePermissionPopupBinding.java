/*
 * Binds the settings storage-permission popup, a ScrollView holding an icon, a text label and a
 * description. bind looks up three children in order and remembers the current ID, so the
 * exception names the first one missing. Only then does it cast the root to ScrollView. inflate
 * delegates to inflateWithParent without a parent.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class TncStoragePermissionPopupBinding implements ViewBinding {
    public final TextView permissionDescription;

    public final ImageView permissionIcon;

    /**
     * Found under R.id.permission_text_view rather than an ID matching the field name.
     */
    public final TextView permissionText;

    private final ScrollView root;

    private TncStoragePermissionPopupBinding(ScrollView rootView, TextView descriptionView, ImageView iconView, TextView textView) {
        this.root = rootView;
        this.permissionDescription = descriptionView;
        this.permissionIcon = iconView;
        this.permissionText = textView;
    }

    public static TncStoragePermissionPopupBinding bind(View view) {
        // Lookup order is description, icon, then text. For example, with the icon missing, id is
        // R.id.permission_icon at the throw even if the text view is also absent.
        int id = R.id.permission_description;
        TextView textView = ViewBindings.findChildViewById(view, R.id.permission_description);
        if (textView != null) {
            id = R.id.permission_icon;
            ImageView imageView = ViewBindings.findChildViewById(view, R.id.permission_icon);
            if (imageView != null) {
                id = R.id.permission_text_view;
                TextView textView1 = ViewBindings.findChildViewById(view, R.id.permission_text_view);
                if (textView1 != null)
                    return new TncStoragePermissionPopupBinding((ScrollView)view, textView, imageView, textView1);
            }
        }
        String str = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    public static TncStoragePermissionPopupBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, (ViewGroup)null, false);
    }

    public static TncStoragePermissionPopupBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates settings_tnc_storage_permission_popup without attaching; attaching happens
        // through addView afterward and needs a non-null parent.
        View view = inflater.inflate(R.layout.settings_tnc_storage_permission_popup, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ScrollView getRoot() {
        return this.root;
    }
}
