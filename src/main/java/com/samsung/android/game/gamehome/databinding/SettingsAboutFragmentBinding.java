/*
 * Binds settings_about_fragment: a FrameLayout root with an app bar, collapsing toolbar layout and
 * toolbar, a content ConstraintLayout, title and version texts, openSource and termsText views, an
 * update button inside a version update layout, a buttons container, two spacers and an included
 * progress bar. bind resolves fifteen child ids in one fixed sequence and wraps the progress view
 * in CommonProgressBarViewBinding. It constructs the holder only after every lookup succeeds, and
 * the first missing id is reported by name. Both inflate overloads follow one path: inflate
 * detached, attach on request, then bind. Fields are public final, so a holder cannot be repointed
 * once built.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class SettingsAboutFragmentBinding implements ViewBinding {
    public final TextView openSource;
    /**
     * Bound from the id tv_version_info2, not from an id named after this field.
     */
    public final TextView versionInfo;

    private final FrameLayout root;
    public final AppBarLayout appBar;
    public final Button updateButton;
    public final LinearLayout buttons;
    public final CollapsingToolbarLayout collapsingAppBar;
    /**
     * Bound from the collapsing_toolbar id, not from R.id.toolbar.
     */
    public final Toolbar toolbar;
    public final ConstraintLayout versionUpdateLayout;
    /**
     * Nested binding for the included progress layout, built from the view found under
     * R.id.progress_update.
     */
    public final CommonProgressBarViewBinding progressUpdate;
    public final ConstraintLayout settingsAboutContent;
    /**
     * Both Space views are required by bind even though they draw nothing. Removing either from
     * the layout makes bind throw.
     */
    public final Space spaceBottom;
    public final Space spaceTop;
    public final TextView appTitle;
    public final TextView termsText;
    public final TextView versionText;

    /**
     * Parameter names follow the layout ids while fields use other names. For example, tv_tnc
     * becomes termsText, collapsing_toolbar becomes toolbar, and btn_update becomes updateButton.
     */
    private SettingsAboutFragmentBinding(FrameLayout rootView_, AppBarLayout app_bar,
                                         Button btn_update, LinearLayout buttons,
                                         CollapsingToolbarLayout collapsing_app_bar, Toolbar collapsing_toolbar,
                                         ConstraintLayout layout_version_update,
                                         CommonProgressBarViewBinding progress_update,
                                         ConstraintLayout settings_about_content_container,
                                         Space space_bottom,
                                         Space space_top, TextView tv_app_title, TextView tv_opensource,
                                         TextView tv_tnc, TextView tv_version, TextView tv_version_info) {
        this.root = rootView_;
        this.appBar = app_bar;
        this.updateButton = btn_update;
        this.buttons = buttons;
        this.collapsingAppBar = collapsing_app_bar;
        this.toolbar = collapsing_toolbar;
        this.versionUpdateLayout = layout_version_update;
        this.progressUpdate = progress_update;
        this.settingsAboutContent = settings_about_content_container;
        this.spaceBottom = space_bottom;
        this.spaceTop = space_top;
        this.appTitle = tv_app_title;
        this.openSource = tv_opensource;
        this.termsText = tv_tnc;
        this.versionText = tv_version;
        this.versionInfo = tv_version_info;
    }

    /**
     * Fifteen nested lookups, each preceded by setting id_ to the id it is about to search. Any
     * null skips every inner branch and falls through to the throw at the end.
     */
    public static SettingsAboutFragmentBinding bind(View rootView) {
        int id_ = R.id.app_bar;
        AppBarLayout app_bar = ViewBindings.findChildViewById(rootView, id_);
        if (app_bar != null) {
            id_ = R.id.btn_update;
            Button btn_update = ViewBindings.findChildViewById(rootView, id_);
            if (btn_update != null) {
                id_ = R.id.buttons;
                LinearLayout buttons = ViewBindings.findChildViewById(rootView, id_);
                if (buttons != null) {
                    id_ = R.id.collapsing_app_bar;
                    CollapsingToolbarLayout collapsing_app_bar = ViewBindings.findChildViewById(rootView, id_);
                    if (collapsing_app_bar != null) {
                        id_ = R.id.collapsing_toolbar;
                        Toolbar collapsing_toolbar = ViewBindings.findChildViewById(rootView, id_);
                        if (collapsing_toolbar != null) {
                            id_ = R.id.layout_version_update;
                            ConstraintLayout layout_version_update = ViewBindings.findChildViewById(rootView, id_);
                            if (layout_version_update != null) {
                                id_ = R.id.progress_update;
                                // Kept as a plain View because it is the root of an included
                                // layout; the next statement binds its children.
                                View progress_update = ViewBindings.findChildViewById(rootView, id_);
                                if (progress_update != null) {
                                    // The nested binding is created mid-chain, before the settings
                                    // content container and the remaining text lookups run.
                                    CommonProgressBarViewBinding progressBarViewBinding =
                                            CommonProgressBarViewBinding.bind(progress_update);
                                    id_ = R.id.settings_about_content_container;
                                    ConstraintLayout settings_about_content_container = ViewBindings.findChildViewById(rootView, id_);
                                    if (settings_about_content_container != null) {
                                        id_ = R.id.space_bottom;
                                        Space space_bottom = ViewBindings.findChildViewById(rootView, id_);
                                        if (space_bottom != null) {
                                            id_ = R.id.space_top;
                                            Space space_top = ViewBindings.findChildViewById(rootView, id_);
                                            if (space_top != null) {
                                                id_ = R.id.tv_app_title;
                                                TextView tv_app_title = ViewBindings.findChildViewById(rootView, id_);
                                                if (tv_app_title != null) {
                                                    id_ = R.id.tv_opensource;
                                                    TextView tv_opensource = ViewBindings.findChildViewById(rootView, id_);
                                                    if (tv_opensource != null) {
                                                        id_ = R.id.tv_tnc;
                                                        TextView tv_tnc = ViewBindings.findChildViewById(rootView, id_);
                                                        if (tv_tnc != null) {
                                                            id_ = R.id.tv_version;
                                                            TextView tv_version = ViewBindings.findChildViewById(rootView, id_);
                                                            if (tv_version != null) {
                                                                // The id ends in 2, while the constructor parameter
                                                                // is tv_version_info and the field is versionInfo. A
                                                                // missing view is reported as tv_version_info2.
                                                                id_ = R.id.tv_version_info2;
                                                                TextView tv_version_info2 = ViewBindings.findChildViewById(rootView, id_);
                                                                if (tv_version_info2 != null) {
                                                                    // The cast requires the root to be a FrameLayout;
                                                                    // getRoot later returns this same object.
                                                                    return new SettingsAboutFragmentBinding(
                                                                            (FrameLayout) rootView,
                                                                            app_bar, btn_update, buttons,
                                                                            collapsing_app_bar, collapsing_toolbar,
                                                                            layout_version_update,
                                                                            progressBarViewBinding,
                                                                            settings_about_content_container,
                                                                            space_bottom,
                                                                            space_top, tv_app_title, tv_opensource,
                                                                            tv_tnc, tv_version, tv_version_info2);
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
                    }
                }
            }
        }
        // Reports the id in id_, which is the first of the fifteen lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id_)));
    }

    public static SettingsAboutFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static SettingsAboutFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the fragment root rather than parent, so bind can
        // cast it to FrameLayout.
        View view = inflater.inflate(R.layout.settings_about_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The return type narrows ViewBinding's View to FrameLayout, so callers can use the root as a
     * FrameLayout without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
