/*
 * Binds my_games_top_area_history_game_item_view, an item with an image, a last-time text and a
 * title under a ConstraintLayout root. bind checks image, last_time, then title. It passes the
 * root in twice, so root and itemLayout refer to the same view. inflate and inflateWithParent
 * create the view detached, attach it on request and delegate to bind.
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

public final class MyGamesHistoryItemBinding implements ViewBinding {
    public final TextView title;

    private final ConstraintLayout root;
    public final ImageView image;
    public final TextView lastTime;
    /**
     * Not looked up by id: it is the same object as root, so anything set on it applies to the
     * whole item.
     */
    public final ConstraintLayout itemLayout;

    private MyGamesHistoryItemBinding(ConstraintLayout root, ImageView image, TextView lastTime, ConstraintLayout itemLayout,
                                      TextView title) {
        this.root = root;
        this.image = image;
        this.lastTime = lastTime;
        this.itemLayout = itemLayout;
        this.title = title;
    }

    public static MyGamesHistoryItemBinding bind(View rootView) {
        int id_ = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id_);
        if (image != null) {
            id_ = R.id.last_time;
            TextView last_time = ViewBindings.findChildViewById(rootView, id_);
            if (last_time != null) {
                // The cast sits between the last_time and title lookups, so a root that is not a
                // ConstraintLayout fails with ClassCastException before title is checked.
                ConstraintLayout layout = (ConstraintLayout) rootView;
                id_ = R.id.title;
                TextView title = ViewBindings.findChildViewById(rootView, id_);
                if (title != null) {
                    // layout fills both the root and the itemLayout parameters.
                    return new MyGamesHistoryItemBinding(layout, image, last_time, layout, title);
                }
            }
        }
        // Names image, last_time or title, whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static MyGamesHistoryItemBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static MyGamesHistoryItemBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root; attaching, if any, happens through addView below.
        View view = inflater.inflate(R.layout.my_games_top_area_history_game_item_view, parent, false);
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
