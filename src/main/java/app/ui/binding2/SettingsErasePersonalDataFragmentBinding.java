/*
 * Binds the settings_erase_personal_data_fragment layout, whose root must be a FrameLayout, to its
 * app bar, collapsing toolbar layout, toolbar, content container, description text and erase
 * button. The inflate methods build the tree and call bind. bind checks six ids in a fixed order
 * and returns a binding only when all exist; otherwise it throws naming the first missing id.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsErasePersonalDataFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;

    /**
     * Holds the view found under the id collapsing_app_bar, not one named after this field.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final ConstraintLayout container;

    public final TextView description;

    public final Button eraseButton;

    /**
     * Holds the view found under the id collapsing_toolbar.
     */
    public final Toolbar toolbar;

    private final FrameLayout rootView;

    /**
     * Lookup order is app_bar, collapsing_app_bar, collapsing_toolbar, container, description,
     * erase_button; the first null stops the chain, and no later id is checked.
     */
    public static SettingsErasePersonalDataFragmentBinding bind(View view) {
        // viewId always holds the id under lookup. For example, if app_bar and collapsing_app_bar
        // exist but collapsing_toolbar does not, the exception names collapsing_toolbar.
        int viewId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            viewId = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
            if (collapsingToolbar != null) {
                viewId = R.id.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
                if (toolbar != null) {
                    // container takes its id from a different R class than the others; only the
                    // integer value has to match the id in the inflated layout.
                    viewId = com.samsung.android.mas.R.id.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, com.samsung.android.mas.R.id.container);
                    if (container != null) {
                        viewId = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            viewId = R.id.erase_button;
                            Button eraseButton = (Button) ViewBindings.findChildViewById(view, R.id.erase_button);
                            if (eraseButton != null) {
                                // The argument order matches the constructor's parameter order;
                                // the compiler would not catch a swap between parameters of the
                                // same type.
                                return new SettingsErasePersonalDataFragmentBinding((FrameLayout) view, appBar, collapsingToolbar, toolbar, container, description, eraseButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name for viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    public static SettingsErasePersonalDataFragmentBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static SettingsErasePersonalDataFragmentBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated root is attached only by the explicit addView below, so parent may be null
        // only when attachToParent is false.
        View root = inflater.inflate(R.layout.settings_erase_personal_data_fragment, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private SettingsErasePersonalDataFragmentBinding(FrameLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, ConstraintLayout container, TextView description, Button eraseButton) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.container = container;
        this.description = description;
        this.eraseButton = eraseButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final FrameLayout getRootView() {
        return this.rootView;
    }
}
