/*
 * Wraps detail_video_screen_shot_view, whose ConstraintLayout root holds one RecyclerView. bind
 * finds the RecyclerView by ID, and inflate builds the tree and then calls bind.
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

public final class DetailVideoScreenShotViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;

    private DetailVideoScreenShotViewBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
    }

    public static DetailVideoScreenShotViewBinding bind(View view) {
        // With a single child there is no running ID variable; on failure the message names
        // recycler_view directly.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            // The root is cast to ConstraintLayout only after the child is found, so a wrong root
            // type surfaces as ClassCastException rather than the missing-view message.
            return new DetailVideoScreenShotViewBinding((ConstraintLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.recycler_view)));
    }

    public static DetailVideoScreenShotViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * false leaves attaching to the branch below, which adds the root only on request and then
     * needs a non-null viewGroup.
     */
    public static DetailVideoScreenShotViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.detail_video_screen_shot_view, viewGroup, false);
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
