/*
 * Binds the main_contents_for_you_card_item_view layout, whose CardView root wraps several icons,
 * an arrow, a title and three ConstraintLayout containers. inflate and inflateAndAttach inflate
 * the resource and pass the root to bind. bind finds eight required children in order and builds
 * the holder only once all of them are present. The title id is looked up through a library R
 * class, while every other id comes from the app's R class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class MainContentsForYouCardItemViewBinding implements ViewBinding {
    /**
     * Exposed through getRootLayout and getRoot, both of which return this CardView.
     */
    private final CardView rootCard;

    public final ImageView arrow;

    public final ConstraintLayout detailContainer;

    public final ImageView galaxyAppIcon;

    public final ConstraintLayout gameContainer;

    public final ImageView gameIcon;

    /**
     * This is the only field bound from an id outside the app's own R class, and the cast in bind
     * still requires a TextView.
     */
    public final TextView title;

    public final ConstraintLayout typeContainer;

    public final ImageView typeIcon;

    private MainContentsForYouCardItemViewBinding(CardView rootView,
            ImageView arrow, ConstraintLayout detailContainer,
            ImageView galaxyAppIcon, ConstraintLayout gameContainer,
            ImageView gameIcon, TextView title,
            ConstraintLayout typeContainer, ImageView typeIcon) {
        this.rootCard = rootView;
        this.arrow = arrow;
        this.detailContainer = detailContainer;
        this.galaxyAppIcon = galaxyAppIcon;
        this.gameContainer = gameContainer;
        this.gameIcon = gameIcon;
        this.title = title;
        this.typeContainer = typeContainer;
        this.typeIcon = typeIcon;
    }

    public final CardView getRootLayout() {
        return rootCard;
    }

    @Override
    public final View getRoot() {
        return rootCard;
    }

    public static MainContentsForYouCardItemViewBinding inflate(LayoutInflater inflater) {
        // A null parent means the root receives no layout params from inflation. The caller that
        // adds it somewhere supplies them.
        return inflateAndAttach(inflater, null, false);
    }

    public static MainContentsForYouCardItemViewBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, and attaching is done by the addView below, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.main_contents_for_you_card_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainContentsForYouCardItemViewBinding bind(View rootView) {
        int viewId;

        // Each lookup writes viewId first. For example, if arrow and detail_container are found
        // but galaxy_app_icon is missing, the thrown message names galaxy_app_icon.
        viewId = R.id.arrow;
        ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

        if (arrow != null) {
            viewId = R.id.detail_container;
            ConstraintLayout detailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

            if (detailContainer != null) {
                viewId = R.id.galaxy_app_icon;
                ImageView galaxyAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

                if (galaxyAppIcon != null) {
                    viewId = R.id.game_container;
                    ConstraintLayout gameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                    if (gameContainer != null) {
                        viewId = R.id.game_icon;
                        ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

                        if (gameIcon != null) {
                            // Resolved through a library R class rather than the app's R class,
                            // unlike every other lookup in this method.
                            viewId = com.samsung.android.sdk.gmp.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, viewId);

                            if (title != null) {
                                viewId = R.id.type_container;
                                ConstraintLayout typeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                                if (typeContainer != null) {
                                    viewId = R.id.type_icon;
                                    ImageView typeIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

                                    if (typeIcon != null) {
                                        // The root cast requires a CardView. Any other root fails
                                        // here with ClassCastException even though all eight
                                        // children resolved.
                                        return new MainContentsForYouCardItemViewBinding((CardView) rootView, arrow, detailContainer, galaxyAppIcon, gameContainer, gameIcon, title, typeContainer, typeIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example one ending in ":id/type_icon"
        // when only the last lookup failed.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
