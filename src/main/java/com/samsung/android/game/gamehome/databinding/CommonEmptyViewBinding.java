/*
 * Binds the common_empty_view layout to its two required text views under a ConstraintLayout root.
 * inflate creates the view and delegates to bind, which looks up each child by ID in a fixed order
 * and throws at the first one missing. A returned binding therefore has both text fields non-null.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class CommonEmptyViewBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView emptyItemSubtext;

    public final TextView emptyItemText;

    private CommonEmptyViewBinding(ConstraintLayout root, TextView emptyItemSubtext, TextView emptyItemText) {
        this.root = root;
        this.emptyItemSubtext = emptyItemSubtext;
        this.emptyItemText = emptyItemText;
    }

    public static CommonEmptyViewBinding bind(View rootView) {
        // i holds the ID currently being looked up, so the exception names the first missing view.
        // For example, if empty_item_subtext is found but empty_item_text is not, the message ends
        // with the resource name of empty_item_text.
        int i = R.id.empty_item_subtext;
        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_item_subtext);
        if (textView1 != null) {
            i = R.id.empty_item_text;
            TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_item_text);
            if (textView2 != null)
                return new CommonEmptyViewBinding((ConstraintLayout)rootView, textView1, textView2);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CommonEmptyViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static CommonEmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards still lets a non-null parent supply
        // layout params. When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.common_empty_view, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
