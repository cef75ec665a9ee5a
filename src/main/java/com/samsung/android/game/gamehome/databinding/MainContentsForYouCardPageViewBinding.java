/*
 * Wraps main_contents_for_you_card_page_view: a ConstraintLayout root with one RecyclerView, which
 * bind finds and exposes as recyclerView. inflate forwards to inflateAndAttach, which builds the
 * tree and calls bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsForYouCardPageViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    private MainContentsForYouCardPageViewBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    public static MainContentsForYouCardPageViewBinding bind(View view) {
        // With only one lookup, the error below names recycler_view directly instead of tracking
        // the current ID.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            // The root is cast only after the list is found, so a root of the wrong type fails
            // with ClassCastException.
            return new MainContentsForYouCardPageViewBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
    }

    public static MainContentsForYouCardPageViewBinding inflate(LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    /**
     * The root is inflated unattached and added by hand below only when attachToParent is true.
     * That branch requires a non-null viewGroup.
     */
    public static MainContentsForYouCardPageViewBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.main_contents_for_you_card_page_view, viewGroup, false);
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
