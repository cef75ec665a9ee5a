/*
 * Binds the home_my_games_quick_option_popup_view layout: a LinearLayout root whose children
 * include arrow icons, two lists, a title area and a content view with a separate background view.
 * bind resolves nine children in a fixed order and returns a holder only when all of them are
 * found. inflate and inflateAndAttach are thin wrappers that inflate the layout resource first.
 * When a child is missing, its id is reported in a NullPointerException and no later lookups run.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class HomeMyGamesQuickOptionPopupViewBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * Bound from R.id.app_info, which must be an ImageView for the cast in bind to succeed.
     */
    public final ImageView appInfoIcon;

    public final ImageView bottomArrow;

    public final RecyclerView bottomRecyclerView;

    public final RecyclerView centerRecyclerView;

    public final TextView gameName;

    public final ConstraintLayout popupContentView;

    /**
     * Typed as a plain View, so bind accepts any view class under
     * R.id.popup_content_view_background.
     */
    public final View popupContentViewBackground;

    public final ConstraintLayout titleContainer;

    public final ImageView topArrow;

    private HomeMyGamesQuickOptionPopupViewBinding(LinearLayout rootView,
            ImageView appInfoIcon, ImageView bottomArrow,
            RecyclerView bottomRecyclerView, RecyclerView centerRecyclerView,
            TextView gameName, ConstraintLayout popupContentView,
            View popupContentViewBackground,
            ConstraintLayout titleContainer, ImageView topArrow) {
        this.rootLayout = rootView;
        this.appInfoIcon = appInfoIcon;
        this.bottomArrow = bottomArrow;
        this.bottomRecyclerView = bottomRecyclerView;
        this.centerRecyclerView = centerRecyclerView;
        this.gameName = gameName;
        this.popupContentView = popupContentView;
        this.popupContentViewBackground = popupContentViewBackground;
        this.titleContainer = titleContainer;
        this.topArrow = topArrow;
    }

    public final LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static HomeMyGamesQuickOptionPopupViewBinding inflate(LayoutInflater inflater) {
        // Supplies no parent, so the root gets no layout params from inflation. Whatever container
        // later adds it decides them.
        return inflateAndAttach(inflater, null, false);
    }

    public static HomeMyGamesQuickOptionPopupViewBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching; the separate addView below performs the
        // attach, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.home_my_games_quick_option_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeMyGamesQuickOptionPopupViewBinding bind(View rootView) {
        int viewId;

        // Lookup order decides which id is reported. If both R.id.app_info and R.id.top_arrow were
        // absent, the message names app_info, because the chain stops at the first null.
        viewId = R.id.app_info;
        ImageView appInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

        if (appInfoIcon != null) {
            viewId = R.id.bottom_arrow;
            ImageView bottomArrow = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

            if (bottomArrow != null) {
                viewId = R.id.bottom_recycler_view;
                RecyclerView bottomRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);

                if (bottomRecyclerView != null) {
                    viewId = R.id.center_recycler_view;
                    RecyclerView centerRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);

                    if (centerRecyclerView != null) {
                        viewId = R.id.game_name;
                        TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, viewId);

                        if (gameName != null) {
                            viewId = R.id.popup_content_view;
                            ConstraintLayout popupContentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                            if (popupContentView != null) {
                                viewId = R.id.popup_content_view_background;
                                // Unlike its neighbours, this lookup has no cast, so it can fail
                                // only because the view is absent, never because of its type.
                                View popupContentViewBackground = ViewBindings.findChildViewById(rootView, viewId);

                                if (popupContentViewBackground != null) {
                                    viewId = R.id.title_container;
                                    ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, viewId);

                                    if (titleContainer != null) {
                                        viewId = R.id.top_arrow;
                                        ImageView topArrow = (ImageView) ViewBindings.findChildViewById(rootView, viewId);

                                        if (topArrow != null) {
                                            // The root must be a LinearLayout. Any other root type
                                            // throws ClassCastException at this cast, even after
                                            // every child was found.
                                            return new HomeMyGamesQuickOptionPopupViewBinding((LinearLayout) rootView, appInfoIcon, bottomArrow, bottomRecyclerView, centerRecyclerView, gameName, popupContentView, popupContentViewBackground, titleContainer, topArrow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup, so viewId holds exactly the id that failed. For
        // example, it holds R.id.game_name when the four lookups before it resolved.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
