/*
 * Wraps continuous_play_item_view, one row with an icon, a title, detail text and a last-play time
 * inside a ConstraintLayout root. bind casts the root first and then finds the four children. It
 * stores the root twice: as the private rootView behind getRoot and as the public rootLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class ContinuousPlayItemViewBinding implements ViewBinding {
    public final TextView detail;
    public final ImageView icon;
    public final TextView lastPlayTime;
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final TextView title;

    private ContinuousPlayItemViewBinding(ConstraintLayout constraintLayout, ConstraintLayout rootLayout, TextView detail, ImageView imageView, TextView lastPlayTime, TextView title) {
        this.rootView = constraintLayout;
        this.rootLayout = rootLayout;
        this.detail = detail;
        this.icon = imageView;
        this.lastPlayTime = lastPlayTime;
        this.title = title;
    }

    public static ContinuousPlayItemViewBinding bind(View view) {
        // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.detail;
        TextView detail = (TextView) ViewBindings.findChildViewById(view, R.id.detail);
        if (detail != null) {
            i = R.id.icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
            if (imageView != null) {
                i = R.id.last_play_time;
                TextView lastPlayTime = (TextView) ViewBindings.findChildViewById(view, R.id.last_play_time);
                if (lastPlayTime != null) {
                    i = R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        // The same ConstraintLayout fills both rootView and rootLayout, so
                        // rootLayout and getRoot() always return one object.
                        return new ContinuousPlayItemViewBinding(constraintLayout, constraintLayout, detail, imageView, lastPlayTime, title);
                    }
                }
            }
        }
        // Example: if detail is found but icon is missing, i was already set to R.id.icon, so the
        // message names icon rather than a later child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ContinuousPlayItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is told not to attach. The root is added by hand only when attachToParent is
     * true, which requires a non-null viewGroup.
     */
    public static ContinuousPlayItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.continuous_play_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
