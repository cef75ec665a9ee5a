/*
 * Binds the view_bookmark_image_permission layout by turning an inflated view tree into a holder
 * of its four required children plus the ConstraintLayout root. inflate and inflateWithParent
 * create the tree and pass it to bind. bind looks up each child by id in a fixed order and builds
 * the holder only after every lookup has succeeded. getRoot hands back the root so it can be shown
 * or added to a container.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class BookmarkImagePermissionBinding implements ViewBinding {
    public final TextView permissionName;

    private final ConstraintLayout root;
    public final TextView permissionDescription;
    public final ImageView permissionIcon;
    public final FrameLayout permissionIconFrame;

    /**
     * Private, so an instance exists only after bind has found every child non-null.
     */
    private BookmarkImagePermissionBinding(ConstraintLayout root, TextView permission_description,
                                           ImageView permission_icon, FrameLayout permission_icon_frame, TextView permission_name) {
        this.root = root;
        this.permissionDescription = permission_description;
        this.permissionIcon = permission_icon;
        this.permissionIconFrame = permission_icon_frame;
        this.permissionName = permission_name;
    }

    /**
     * Each child is looked up with ViewBindings.findChildViewById. id_ is reassigned before each
     * lookup, so when one returns null the exception below names the first missing view. The root
     * is cast to ConstraintLayout, so a root of another type fails with ClassCastException.
     */
    public static BookmarkImagePermissionBinding bind(View rootView) {
        int id_ = R.id.permission_description;
        TextView permission_description = ViewBindings.findChildViewById(rootView, id_);
        if (permission_description != null) {
            id_ = R.id.permission_icon;
            ImageView permission_icon = ViewBindings.findChildViewById(rootView, id_);
            if (permission_icon != null) {
                id_ = R.id.permission_icon_frame;
                FrameLayout permission_icon_frame = ViewBindings.findChildViewById(rootView, id_);
                if (permission_icon_frame != null) {
                    id_ = R.id.permission_name;
                    TextView permission_name = ViewBindings.findChildViewById(rootView, id_);
                    if (permission_name != null) {
                        return new BookmarkImagePermissionBinding((ConstraintLayout) rootView, permission_description,
                                permission_icon, permission_icon_frame, permission_name);
                    }
                }
            }
        }
        // Reached only after a lookup returned null. getResourceName turns the int id into a
        // readable package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static BookmarkImagePermissionBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params come from a container, and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    public static BookmarkImagePermissionBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params, but the call
        // returns the inflated root rather than parent. Attaching is done by hand afterwards, so
        // bind receives the layout's own root.
        View view = inflater.inflate(R.layout.view_bookmark_image_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
