/*
 * Binds one ranking list row: a ConstraintLayout root with rank, title and company texts, a
 * SquircleImageView icon, a download ImageButton and a divider. inflate creates the row and passes
 * it to bind. bind casts the root first, then resolves six child IDs in order, returning a binding
 * only when all are present and otherwise throwing with the first missing ID.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

public final class GalaxyRankingListItemViewBinding implements ViewBinding {
    public final TextView company;
    /**
     * Held as a plain View with no cast, so the divider may be any view type.
     */
    public final View divider;
    public final ImageButton download;
    public final SquircleImageView icon;
    public final TextView rank;
    /**
     * root and rootCopy both hold the single ConstraintLayout that bind passes in, so getRoot and
     * the public rootCopy field return the same view.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout rootCopy;
    public final TextView title;

    /**
     * The rootCopy parameter fills the root field and root fills rootCopy; since bind passes the
     * same view for both, the result is identical.
     */
    private GalaxyRankingListItemViewBinding(ConstraintLayout rootCopy, ConstraintLayout root, TextView company, View divider, ImageButton download, SquircleImageView icon, TextView rank, TextView title) {
        this.root = rootCopy;
        this.rootCopy = root;
        this.company = company;
        this.divider = divider;
        this.download = download;
        this.icon = icon;
        this.rank = rank;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static GalaxyRankingListItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalaxyRankingListItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.galaxy_ranking_list_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GalaxyRankingListItemViewBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even if every child exists. A null root passes the cast and fails
        // later at getResources.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // i follows the lookup in progress; for example, with company, divider and download found
        // but icon missing, the message names R.id.icon.
        int i = R.id.company;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.company);
        if (textView != null) {
            i = R.id.divider;
            View findChildViewById = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (findChildViewById != null) {
                i = R.id.download;
                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.download);
                if (imageButton != null) {
                    i = R.id.icon;
                    SquircleImageView squircleImageView = (SquircleImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
                    if (squircleImageView != null) {
                        i = R.id.rank;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.rank);
                        if (textView2 != null) {
                            i = R.id.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (textView3 != null) {
                                return new GalaxyRankingListItemViewBinding(constraintLayout, constraintLayout, textView, findChildViewById, imageButton, squircleImageView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
