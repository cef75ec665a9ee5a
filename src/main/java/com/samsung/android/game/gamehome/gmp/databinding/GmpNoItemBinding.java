/*
 * Binds the gmp_no_item empty-state panel: a ConstraintLayout with a main text and a subtext.
 * BaseEventsFragmentBinding and CouponsFragmentBinding both nest it as emptyView. bind requires
 * both texts and throws naming whichever is absent first.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class GmpNoItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView subtextView;
    public final TextView textView;

    /**
     * The first TextView argument is the subtext and the second the main text, matching the order
     * bind finds them in.
     */
    private GmpNoItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.subtextView = textView;
        this.textView = textView2;
    }

    /**
     * Looks up empty_item_subtext before empty_item_text, so a panel missing both reports the
     * subtext ID.
     */
    public static GmpNoItemBinding bind(View view) {
        int id = GmpIdResources.empty_item_subtext;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = GmpIdResources.empty_item_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new GmpNoItemBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        // Reached when either text lookup returns null; id then holds that lookup's resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GmpNoItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static GmpNoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.gmp_no_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
