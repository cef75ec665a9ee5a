/*
 * Wraps a layout whose only required child is a media3 PlayerView inside a ConstraintLayout root.
 * bind looks the player up by ID. A layout without it therefore fails at bind time with a
 * NullPointerException naming the ID, not later when the player is used.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class InstantDetailVideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PlayerView exoPlayer;

    private InstantDetailVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView exoPlayer) {
        this.rootView = rootView;
        this.exoPlayer = exoPlayer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstantDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantDetailVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // The root is inflated with attachToRoot false and is attached manually only when
        // requested; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.instant_detail_video_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstantDetailVideoItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by name.
        int id;
        // With only one lookup, a break here always means exo_player was not found.
        missingId: {
            id = R.id.exo_player;
            PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (exoPlayer == null) {
                break missingId;
            }

            // Assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new InstantDetailVideoItemBinding((ConstraintLayout) rootView, exoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
