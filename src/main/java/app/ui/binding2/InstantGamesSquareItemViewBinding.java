/*
 * Wraps the instant_games_square_item_view layout and exposes eight children: four images, a title
 * text and three ConstraintLayouts. Both inflate overloads feed bind. bind checks the ids in the
 * order the fields are declared and throws, naming the first one not found. On success the
 * instance only carries those references and the root.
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
 * Instances come only from bind; all fields are final and set once.
 */
public final class InstantGamesSquareItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView adultBadge;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout thumbnailContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout topPadding;

    @NonNull
    public final ImageView typeIcon;

    private InstantGamesSquareItemViewBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView adultBadge,
                                              @NonNull ConstraintLayout header,
                                              @NonNull ImageView nextButton,
                                              @NonNull ImageView thumbnail,
                                              @NonNull ConstraintLayout thumbnailContainer,
                                              @NonNull TextView title,
                                              @NonNull ConstraintLayout topPadding,
                                              @NonNull ImageView typeIcon) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.header = header;
        this.nextButton = nextButton;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
        this.title = title;
        this.topPadding = topPadding;
        this.typeIcon = typeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstantGamesSquareItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstantGamesSquareItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The inflater uses parent only for layout params, and addView attaches afterwards. That
        // path needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.instant_games_square_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstantGamesSquareItemViewBinding bind(@NonNull View rootView) {
        // id is assigned before every lookup so the error path can name the failing one. Example:
        // if thumbnail_container were missing, adult_badge, header, next_button and thumbnail
        // would be found first. The loop would then break on thumbnail_container, and the message
        // would name only that id.
        int id;
        missingId: {
            id = R.id.adult_badge;
            ImageView adultBadge = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (adultBadge == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageView nextButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.thumbnail_container;
            ConstraintLayout thumbnailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnailContainer == null) {
                break missingId;
            }

            // This id comes from another package than the others and is matched by integer value
            // only.
            id = com.samsung.android.sdk.gmp.R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.top_padding;
            ConstraintLayout topPadding = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topPadding == null) {
                break missingId;
            }

            id = R.id.type_icon;
            ImageView typeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise ClassCastException.
            return new InstantGamesSquareItemViewBinding((ConstraintLayout) rootView, adultBadge, header, nextButton, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
        }
        // getResourceName converts the missing id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
