/*
 * Binds the home_my_games_quick_option_popup_item_view layout to typed fields: an icon, a title,
 * an inner ConstraintLayout and the root itself. bind looks up menu_icon, menu_title and
 * root_container in that order and throws naming the first missing id. The root must be a
 * ConstraintLayout and is stored twice, once as rootView and once as rootLayout.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class HomeMyGamesQuickOptionPopupItemViewBinding implements ViewBinding {
    public final ImageView menuIcon;

    public final TextView menuTitle;

    public final ConstraintLayout rootContainer;

    /**
     * Same object as rootView: it is the view passed to bind, not a child found by id.
     */
    public final ConstraintLayout rootLayout;

    private final ConstraintLayout rootView;

    /**
     * Three id lookups must all succeed; each lookup searches beneath the given view, so
     * root_container has to be a descendant, distinct from the root.
     */
    public static HomeMyGamesQuickOptionPopupItemViewBinding bind(View view) {
        int viewId = R.id.menu_icon;
        ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.menu_icon);
        if (menuIcon != null) {
            viewId = R.id.menu_title;
            TextView menuTitle = (TextView) ViewBindings.findChildViewById(view, R.id.menu_title);
            if (menuTitle != null) {
                viewId = R.id.root_container;
                ConstraintLayout rootContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_container);
                if (rootContainer != null) {
                    // No lookup is done for rootLayout, so it can never be the id the exception
                    // reports; a root that is not a ConstraintLayout fails this cast with a
                    // ClassCastException.
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    return new HomeMyGamesQuickOptionPopupItemViewBinding((ConstraintLayout) view, menuIcon, menuTitle, rootContainer, rootLayout);
                }
            }
        }
        // viewId names the first failed lookup. For example, if menu_icon is found but menu_title
        // is not, the message names menu_title and root_container is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static HomeMyGamesQuickOptionPopupItemViewBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static HomeMyGamesQuickOptionPopupItemViewBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned root as the item view; when
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.home_my_games_quick_option_popup_item_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private HomeMyGamesQuickOptionPopupItemViewBinding(ConstraintLayout rootView, ImageView menuIcon, TextView menuTitle, ConstraintLayout rootContainer, ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.menuIcon = menuIcon;
        this.menuTitle = menuTitle;
        this.rootContainer = rootContainer;
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }
}
