/*
 * Keeps typed references to the nine views of the bookmark list item layout, a ConstraintLayout
 * root and eight children, so callers read fields instead of repeating id lookups. Either inflate
 * overload builds the layout and passes the new root to bind. bind looks up the eight child ids in
 * a fixed order and hands them all to the private constructor. It either returns an instance with
 * every field set or throws, so no instance has a null field. All references are final and set
 * once, and the class holds no other state.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

public final class BookmarkListItemViewBinding implements ViewBinding {
    public final CheckBox checkBox;
    public final ImageView mainIconAdd;
    public final FrameLayout mainIconContainer;
    public final ImageView mainIconImage;
    public final SquircleImageView mainIconSquircle;
    public final TextView mainIconText;
    public final TextView name;
    public final SquircleImageView subIcon;
    /**
     * Returned by getRoot, whose return type is narrowed to ConstraintLayout so callers need no
     * cast.
     */
    private final ConstraintLayout rootView;

    private BookmarkListItemViewBinding(ConstraintLayout rootView, CheckBox checkBox, ImageView mainIconAdd, FrameLayout mainIconContainer, ImageView mainIconImage, SquircleImageView mainIconSquircle, TextView mainIconText, TextView name, SquircleImageView subIcon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.mainIconAdd = mainIconAdd;
        this.mainIconContainer = mainIconContainer;
        this.mainIconImage = mainIconImage;
        this.mainIconSquircle = mainIconSquircle;
        this.mainIconText = mainIconText;
        this.name = name;
        this.subIcon = subIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BookmarkListItemViewBinding inflate(LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no ViewGroup to build layout params from, and the
        // returned view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static BookmarkListItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated root as the return value while
        // parent still supplies layout params; attaching is done separately below.
        View root = inflater.inflate(R.layout.bookmark_list_item_view, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static BookmarkListItemViewBinding bind(View rootView) {
        String missingId;
        // i is updated before each lookup, so when one returns null the nested ifs fall through
        // with i holding the first missing id.
        int i = R.id.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.check_box);
        if (checkBox != null) {
            i = R.id.main_icon_add;
            ImageView mainIconAdd = (ImageView) ViewBindings.findChildViewById(rootView, R.id.main_icon_add);
            if (mainIconAdd != null) {
                i = R.id.main_icon_container;
                FrameLayout mainIconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.main_icon_container);
                if (mainIconContainer != null) {
                    i = R.id.main_icon_image;
                    ImageView mainIconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.main_icon_image);
                    if (mainIconImage != null) {
                        i = R.id.main_icon_squircle;
                        SquircleImageView mainIconSquircle = (SquircleImageView) ViewBindings.findChildViewById(rootView, R.id.main_icon_squircle);
                        if (mainIconSquircle != null) {
                            i = R.id.main_icon_text;
                            TextView mainIconText = (TextView) ViewBindings.findChildViewById(rootView, R.id.main_icon_text);
                            if (mainIconText != null) {
                                i = R.id.name;
                                TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
                                if (name != null) {
                                    i = R.id.sub_icon;
                                    SquircleImageView subIcon = (SquircleImageView) ViewBindings.findChildViewById(rootView, R.id.sub_icon);
                                    if (subIcon != null) {
                                        return new BookmarkListItemViewBinding((ConstraintLayout) rootView, checkBox, mainIconAdd, mainIconContainer, mainIconImage, mainIconSquircle, mainIconText, name, subIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if check_box and main_icon_add are found but main_icon_container is not, i
        // still equals R.id.main_icon_container, and getResourceName turns it into the
        // package:id/main_icon_container form used in the message.
        missingId = rootView.getResources().getResourceName(i);
        // A view that exists but has the wrong class never reaches here; its cast above throws
        // ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
