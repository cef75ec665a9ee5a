/*
 * Holds typed references to the views of one landscape curation card item: a header with a next
 * button, rank text inside its background and container, a thumbnail in its container with an
 * adult badge and a type icon, a title and a top padding layout. Instances come only from bind,
 * which either receives a ready root or is called by the inflate overloads after inflating
 * R.layout.main_contents_curation_card_landscape3_item_view. bind checks the eleven children one
 * after another and gives up at the first absent one, so every field of a built instance is set
 * and non-null.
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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class MainContentsCurationCardLandscape3ItemBinding implements ViewBinding {

    @NonNull
    public final ImageView adultBadge;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final TextView rank;

    @NonNull
    public final ConstraintLayout rankBackground;

    @NonNull
    public final ConstraintLayout rankContainer;

    /**
     * The root is kept apart from the eleven child fields and handed out by getRoot and
     * getRootView.
     */
    @NonNull
    private final ConstraintLayout rootView;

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

    private MainContentsCurationCardLandscape3ItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adultBadge, @NonNull ConstraintLayout header, @NonNull ImageView nextButton, @NonNull TextView rank, @NonNull ConstraintLayout rankBackground, @NonNull ConstraintLayout rankContainer, @NonNull ImageView thumbnail, @NonNull ConstraintLayout thumbnailContainer, @NonNull TextView title, @NonNull ConstraintLayout topPadding, @NonNull ImageView typeIcon) {
        this.rootView = rootView;
        this.adultBadge = adultBadge;
        this.header = header;
        this.nextButton = nextButton;
        this.rank = rank;
        this.rankBackground = rankBackground;
        this.rankContainer = rankContainer;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
        this.title = title;
        this.topPadding = topPadding;
        this.typeIcon = typeIcon;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers can use constraint APIs without
     * a cast.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): there is no parent, so nothing is attached.
     */
    @NonNull
    public static MainContentsCurationCardLandscape3ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root's layout params come from parent when one is given; attachToParent true with a null
     * parent throws NullPointerException at addView.
     */
    @NonNull
    public static MainContentsCurationCardLandscape3ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_contents_curation_card_landscape3_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainContentsCurationCardLandscape3ItemBinding bind(@NonNull View rootView) {
        // The lookups run in this fixed order, and each assigns id first so a failure message can
        // name exactly the child that was absent.
        int id = R.id.adult_badge;
        ImageView adultBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (adultBadge != null) {
            id = R.id.header;
            ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = R.id.next_button;
                ImageView nextButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (nextButton != null) {
                    id = R.id.rank;
                    TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rank != null) {
                        id = R.id.rank_background;
                        ConstraintLayout rankBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (rankBackground != null) {
                            id = R.id.rank_container;
                            ConstraintLayout rankContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (rankContainer != null) {
                                id = R.id.thumbnail;
                                ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (thumbnail != null) {
                                    id = R.id.thumbnail_container;
                                    ConstraintLayout thumbnailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (thumbnailContainer != null) {
                                        // title is looked up with an id from a different R class
                                        // than the other children, so the layout must use that
                                        // same id for its title view or this lookup returns null.
                                        id = com.samsung.android.sdk.gmp.R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            id = R.id.top_padding;
                                            ConstraintLayout topPadding = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (topPadding != null) {
                                                id = R.id.type_icon;
                                                ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (typeIcon != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // views; the root is cast to ConstraintLayout here.
                                                    return new MainContentsCurationCardLandscape3ItemBinding((ConstraintLayout) rootView, adultBadge, header, nextButton, rank, rankBackground, rankContainer, thumbnail, thumbnailContainer, title, topPadding, typeIcon);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first seven views are found but R.id.thumbnail_container is not, id
        // holds that id and the exception message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
