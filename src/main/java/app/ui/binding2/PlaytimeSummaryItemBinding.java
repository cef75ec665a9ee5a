/*
 * Wraps a row layout with a ConstraintLayout root holding views under the divider, game_icon,
 * game_name and total_play_time IDs. Both inflate overloads build the root unattached and hand it
 * to bind. bind resolves the four children by ID in that order and throws naming the first one
 * missing, so a binding only exists when all four were found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class PlaytimeSummaryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so any view class declared under the divider ID satisfies the lookup
     * without a cast failure.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView gameIcon;

    @NonNull
    public final TextView gameName;

    @NonNull
    public final TextView totalPlayTime;

    /**
     * Arguments are passed by position, and gameName and totalPlayTime are both TextViews.
     * Swapping them here or in bind would compile but put each value in the other view.
     */
    private PlaytimeSummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                       @NonNull ImageView gameIcon, @NonNull TextView gameName,
                                       @NonNull TextView totalPlayTime) {
        this.rootView = rootView;
        this.divider = divider;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
        this.totalPlayTime = totalPlayTime;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaytimeSummaryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaytimeSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false; parent, when given, only supplies layout params, and attaching
        // happens below.
        View root = inflater.inflate(R.layout.dashboard_summary_playtime_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaytimeSummaryItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // If the divider is missing, the block breaks at once and the message names divider even
        // when later views are missing too.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.game_icon;
            ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
            if (gameIcon == null) {
                break missingId;
            }

            id = R.id.game_name;
            TextView gameName = ViewBindings.findChildViewById(rootView, id);
            if (gameName == null) {
                break missingId;
            }

            id = R.id.total_play_time;
            TextView totalPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (totalPlayTime == null) {
                break missingId;
            }

            // The root cast runs after all four lookups, so a root that is not a ConstraintLayout
            // throws ClassCastException only once every child was found.
            return new PlaytimeSummaryItemBinding((ConstraintLayout) rootView, divider, gameIcon, gameName,
                    totalPlayTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
