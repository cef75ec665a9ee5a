/*
 * Turns the inflated video item layout into one object with typed references to its views. Either
 * inflate overload inflates the layout unattached, adds it to the parent by hand if asked, and
 * then passes the new root to bind. bind looks up the four child views in a fixed order and throws
 * as soon as one is missing. It builds the binding only once all four are found, so callers never
 * get a partly filled instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

/**
 * rootLayout and rootView are the same ConstraintLayout. Only adult_badge, detail, thumbnail and
 * title are looked up.
 */
public final class InstantGamesVideoItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adultBadge;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detail;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller, and it passes values it has already checked against
     * null.
     */
    private InstantGamesVideoItemViewBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView adultBadge,
                                             @NonNull ConstraintLayout rootLayout,
                                             @NonNull TextView detail,
                                             @NonNull ImageView thumbnail, @NonNull TextView title) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.rootLayout = rootLayout;
        this.detail = detail;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstantGamesVideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container until
        // something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantGamesVideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflated unattached. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.instant_games_video_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches the new item's own tree, not the parent, so views elsewhere in the parent
        // are never matched.
        return bind(root);
    }

    @NonNull
    public static InstantGamesVideoItemViewBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID of the last step attempted. The rootLayout assignment does not change
        // it, so a missing detail is still reported as detail.
        missingId: {
            id = R.id.adult_badge;
            // A view found under this ID but of another class fails the cast with
            // ClassCastException, not the missing-ID message.
            ImageView adultBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (adultBadge == null) {
                break missingId;
            }

            // This cast runs once adult_badge is found. A root of another class throws
            // ClassCastException here, before detail, thumbnail or title are checked, so the later
            // cast on the return line never sees a wrong type.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.detail;
            TextView detail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (detail == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The title ID comes from com.samsung.android.sdk.gmp.R. The layout view must carry
            // that exact value.
            id = com.samsung.android.sdk.gmp.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new InstantGamesVideoItemViewBinding((ConstraintLayout) rootView, adultBadge,
                    rootLayout, detail, thumbnail, title);
        }
        // id still holds the failed step. If thumbnail is missing, id is R.id.thumbnail and the
        // message ends with its full resource name. An ID with no name throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
