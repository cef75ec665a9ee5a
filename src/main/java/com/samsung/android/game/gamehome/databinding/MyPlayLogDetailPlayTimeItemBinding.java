/*
 * Wraps the view tree of R.layout.my_play_log_detail_play_time_item and exposes eight of its views
 * as typed final fields. Both inflate methods build the tree and pass it to bind. bind finds each
 * view by ID and constructs the binding only once every lookup succeeds, and it can also be called
 * directly on an already inflated view. After construction the object holds only these references,
 * with getRoot returning the outer ConstraintLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MyPlayLogDetailPlayTimeItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView othersText;
    public final ImageView rankDot;
    public final ImageView rankDotOthers;
    public final RecyclerView recyclerView;
    public final TextView title;
    public final TextView totalPlayTimeText;
    public final LinearLayout youOthersContainer;
    public final TextView youText;

    /**
     * Private, so instances come only from bind, after all eight views were found non-null.
     */
    private MyPlayLogDetailPlayTimeItemBinding(ConstraintLayout rootView, TextView othersText,
            ImageView rankDot, ImageView rankDotOthers, RecyclerView recyclerView, TextView title,
            TextView totalPlayTimeText, LinearLayout youOthersContainer, TextView youText) {
        this.rootView = rootView;
        this.othersText = othersText;
        this.rankDot = rankDot;
        this.rankDotOthers = rankDotOthers;
        this.recyclerView = recyclerView;
        this.title = title;
        this.totalPlayTimeText = totalPlayTimeText;
        this.youOthersContainer = youOthersContainer;
        this.youText = youText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    public static MyPlayLogDetailPlayTimeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root
     * itself when asked; attachToParent true requires a non-null parent.
     */
    public static MyPlayLogDetailPlayTimeItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.my_play_log_detail_play_time_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sits inside the previous null check, so the first missing view ends the chain
     * and falls through to the throw.
     */
    public static MyPlayLogDetailPlayTimeItemBinding bind(View rootView) {
        // id is reset before each lookup to the view being sought, so the error names the one that
        // failed. For example, if title is absent, id was last set to R.id.title and the message
        // ends with that resource's name.
        int id = R.id.others_text;
        TextView othersText = ViewBindings.findChildViewById(rootView, R.id.others_text);
        if (othersText != null) {
            id = R.id.rank_dot;
            ImageView rankDot = ViewBindings.findChildViewById(rootView, R.id.rank_dot);
            if (rankDot != null) {
                id = R.id.rank_dot_others;
                ImageView rankDotOthers = ViewBindings.findChildViewById(rootView, R.id.rank_dot_others);
                if (rankDotOthers != null) {
                    id = R.id.recyclerview;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
                    if (recyclerView != null) {
                        id = R.id.title;
                        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
                        if (title != null) {
                            id = R.id.total_play_time_text;
                            TextView totalPlayTimeText = ViewBindings.findChildViewById(rootView,
                                    R.id.total_play_time_text);
                            if (totalPlayTimeText != null) {
                                id = R.id.you_others_container;
                                LinearLayout youOthersContainer = ViewBindings.findChildViewById(rootView,
                                        R.id.you_others_container);
                                if (youOthersContainer != null) {
                                    id = R.id.you_text;
                                    TextView youText = ViewBindings.findChildViewById(rootView, R.id.you_text);
                                    if (youText != null) {
                                        // The cast requires the layout root to be a
                                        // ConstraintLayout; any other root fails here with
                                        // ClassCastException.
                                        return new MyPlayLogDetailPlayTimeItemBinding(
                                                (ConstraintLayout) rootView, othersText, rankDot,
                                                rankDotOthers, recyclerView, title, totalPlayTimeText,
                                                youOthersContainer, youText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric ID into its readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }
}
