/*
 * Keeps typed references to the seven child views of the instant games landscape item layout and
 * its ConstraintLayout root. inflate creates the tree and calls bind, which looks up each child id
 * in order. It constructs the binding only if none is missing, and otherwise throws with the
 * missing id's resource name. Fields are final and set once, so every instance holds non-null
 * references.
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

public final class InstantGamesLandscapeItemViewBinding implements ViewBinding {
    public final ImageView adultBadge;
    /**
     * container and header are child ConstraintLayouts found by id, separate objects from the root
     * returned by getRoot.
     */
    public final ConstraintLayout container;
    public final ConstraintLayout header;
    public final ImageView nextButton;
    public final ImageView thumbnail;
    public final TextView title;
    public final ImageView typeIcon;
    private final ConstraintLayout rootView;

    private InstantGamesLandscapeItemViewBinding(ConstraintLayout rootView, ImageView adultBadge, ConstraintLayout container, ConstraintLayout header, ImageView nextButton, ImageView thumbnail, TextView title, ImageView typeIcon) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.container = container;
        this.header = header;
        this.nextButton = nextButton;
        this.thumbnail = thumbnail;
        this.title = title;
        this.typeIcon = typeIcon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static InstantGamesLandscapeItemViewBinding inflate(LayoutInflater inflater) {
        // Detached variant: no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static InstantGamesLandscapeItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated root; when attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.instant_games_landscape_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstantGamesLandscapeItemViewBinding bind(View rootView) {
        String missingId;
        // i always holds the id currently being looked up, so a null result leaves it naming the
        // first missing view for the error below.
        int i = R.id.adult_badge;
        ImageView adultBadge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.adult_badge);
        if (adultBadge != null) {
            i = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                i = R.id.header;
                ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header);
                if (header != null) {
                    i = R.id.next_button;
                    ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next_button);
                    if (nextButton != null) {
                        i = R.id.thumbnail;
                        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
                        if (thumbnail != null) {
                            i = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                            if (title != null) {
                                i = R.id.type_icon;
                                ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.type_icon);
                                if (typeIcon != null) {
                                    // Only reached after all seven lookups are non-null.
                                    return new InstantGamesLandscapeItemViewBinding((ConstraintLayout) rootView, adultBadge, container, header, nextButton, thumbnail, title, typeIcon);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if adult_badge, container and header exist but next_button does not, i is
        // R.id.next_button and the exception message names that id.
        missingId = rootView.getResources().getResourceName(i);
        // Missing views are reported as NullPointerException; views of the wrong class fail
        // earlier at their casts.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
