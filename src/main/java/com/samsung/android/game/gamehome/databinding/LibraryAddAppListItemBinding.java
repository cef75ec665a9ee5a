/*
 * Binds one library_add_app_list_item row to five required child views under a ConstraintLayout
 * root: an icon, a title, a check box, a divider and an item container. inflate builds the row and
 * delegates to bind. bind looks up the IDs in a fixed order and throws at the first one it cannot
 * find.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class LibraryAddAppListItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Bound from ID addapps_app_icon. appTitle and checkBox likewise come from addapps_app_title
     * and addapps_check_box, so searching the layout for the field names will not find them.
     */
    public final ImageView appIcon;

    public final TextView appTitle;

    public final CheckBox checkBox;

    /**
     * divider is an ImageView, not a generic View, and fails with ClassCastException if the layout
     * uses another type.
     */
    public final ImageView divider;

    public final LinearLayout itemContainer;

    private LibraryAddAppListItemBinding(ConstraintLayout root, ImageView appIcon, TextView appTitle, CheckBox checkBox, ImageView divider, LinearLayout itemContainer) {
        this.root = root;
        this.appIcon = appIcon;
        this.appTitle = appTitle;
        this.checkBox = checkBox;
        this.divider = divider;
        this.itemContainer = itemContainer;
    }

    public static LibraryAddAppListItemBinding bind(View rootView) {
        // i tracks the ID under lookup so the exception names the first missing view. If the icon,
        // title and check box exist but divider does not, the message ends with the resource name
        // of divider.
        int i = R.id.addapps_app_icon;
        ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.addapps_app_icon);
        if (imageView1 != null) {
            i = R.id.addapps_app_title;
            TextView textView = (TextView)ViewBindings.findChildViewById(rootView, R.id.addapps_app_title);
            if (textView != null) {
                i = R.id.addapps_check_box;
                CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(rootView, R.id.addapps_check_box);
                if (checkBox != null) {
                    i = R.id.divider;
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, R.id.divider);
                    if (imageView2 != null) {
                        i = R.id.item_container;
                        LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.item_container);
                        // The root cast to ConstraintLayout happens only once all five children
                        // have been found.
                        if (linearLayout != null)
                            return new LibraryAddAppListItemBinding((ConstraintLayout)rootView, imageView1, textView, checkBox, imageView2, linearLayout);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LibraryAddAppListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static LibraryAddAppListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.library_add_app_list_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
