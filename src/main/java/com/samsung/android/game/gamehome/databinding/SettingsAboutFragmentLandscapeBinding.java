/*
 * Wraps the settings_about_fragment_landscape layout, giving typed access to its app bar and
 * toolbar, left and right containers, spacers, title, version, open-source and tnc texts, an
 * update button and a nested progress-bar binding. inflate builds the view tree, optionally
 * attaches it to a parent, then calls bind. bind resolves seventeen children one after another and
 * builds the instance only if every one exists; on the first missing child it throws
 * NullPointerException carrying that child's resource name. The root must be a FrameLayout because
 * bind casts it to one.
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

public final class SettingsAboutFragmentLandscapeBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final LinearLayout buttons;
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    public final ConstraintLayout leftCenterLayout;
    public final ConstraintLayout leftContainer;
    /**
     * A nested binding rather than a View: bind wraps the progress_update child with
     * CommonProgressBarViewBinding.bind, so its inner views are reached through this field.
     */
    public final CommonProgressBarViewBinding progressUpdate;
    public final ConstraintLayout rightContainer;
    private final FrameLayout root;
    public final ConstraintLayout settingsAboutContentContainer;
    public final Space spaceBottom;
    public final Space spaceTop;
    public final TextView tvAppTitle;
    public final TextView tvOpensource;
    public final TextView tvTnc;
    public final TextView tvVersion;
    public final TextView tvVersionInfo2;
    /**
     * Declared last but bound from R.id.btn_update, the second lookup in bind, so its constructor
     * slot comes right after appBar rather than in field order.
     */
    public final Button updateButton;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order:
     * updateButton comes second and buttons third, so a new view must be inserted at the matching
     * place in both this constructor and the final call in bind.
     */
    private SettingsAboutFragmentLandscapeBinding(FrameLayout rootView, AppBarLayout appBar2, Button updateButton2, LinearLayout buttons2, CollapsingToolbarLayout collapsingAppBar2, Toolbar collapsingToolbar2, ConstraintLayout leftCenterLayout2, ConstraintLayout leftContainer2, CommonProgressBarViewBinding progressUpdate2, ConstraintLayout rightContainer2, ConstraintLayout settingsAboutContentContainer2, Space spaceBottom2, Space spaceTop2, TextView tvAppTitle2, TextView tvOpensource2, TextView tvTnc2, TextView tvVersion2, TextView tvVersionInfo22) {
        this.root = rootView;
        this.appBar = appBar2;
        this.updateButton = updateButton2;
        this.buttons = buttons2;
        this.collapsingAppBar = collapsingAppBar2;
        this.collapsingToolbar = collapsingToolbar2;
        this.leftCenterLayout = leftCenterLayout2;
        this.leftContainer = leftContainer2;
        this.progressUpdate = progressUpdate2;
        this.rightContainer = rightContainer2;
        this.settingsAboutContentContainer = settingsAboutContentContainer2;
        this.spaceBottom = spaceBottom2;
        this.spaceTop = spaceTop2;
        this.tvAppTitle = tvAppTitle2;
        this.tvOpensource = tvOpensource2;
        this.tvTnc = tvTnc2;
        this.tvVersion = tvVersion2;
        this.tvVersionInfo2 = tvVersionInfo22;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    public static SettingsAboutFragmentLandscapeBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, which the three-argument form
        // requires whenever parent is null.
        return inflate(inflater, null, false);
    }

    public static SettingsAboutFragmentLandscapeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the optional addView below does it instead, and needs parent
        // to be non-null.
        View root2 = inflater.inflate(R.layout.settings_about_fragment_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static SettingsAboutFragmentLandscapeBinding bind(View rootView) {
        // id is reassigned before every lookup and read only at the throw, so it always names the
        // lookup that failed; for example, if the first seven children exist but progress_update
        // does not, id is R.id.progress_update and the message ends with that resource name.
        int id = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBarLayout != null) {
            id = R.id.btn_update;
            Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_update);
            if (button != null) {
                id = R.id.buttons;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.buttons);
                if (linearLayout != null) {
                    id = R.id.collapsing_app_bar;
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsing_app_bar);
                    if (collapsingToolbarLayout != null) {
                        id = R.id.collapsing_toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.collapsing_toolbar);
                        if (toolbar != null) {
                            id = R.id.left_center_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.left_center_layout);
                            if (constraintLayout != null) {
                                id = R.id.left_container;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.left_container);
                                if (constraintLayout2 != null) {
                                    id = R.id.progress_update;
                                    View progressUpdateView = ViewBindings.findChildViewById(rootView, R.id.progress_update);
                                    if (progressUpdateView != null) {
                                        // The nested binding is built before the remaining nine
                                        // lookups run, so if a later check fails this object is
                                        // simply dropped and the outer call still throws; anything
                                        // this call raises propagates unchanged, since nothing
                                        // here catches.
                                        CommonProgressBarViewBinding bind = CommonProgressBarViewBinding.bind(progressUpdateView);
                                        id = R.id.right_container;
                                        ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.right_container);
                                        if (constraintLayout3 != null) {
                                            id = R.id.settings_about_content_container;
                                            ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.settings_about_content_container);
                                            if (constraintLayout4 != null) {
                                                id = R.id.space_bottom;
                                                // space_bottom is checked before space_top, and the
                                                // final call passes space then space2 to match
                                                // spaceBottom then spaceTop in the constructor.
                                                Space space = (Space) ViewBindings.findChildViewById(rootView, R.id.space_bottom);
                                                if (space != null) {
                                                    id = R.id.space_top;
                                                    Space space2 = (Space) ViewBindings.findChildViewById(rootView, R.id.space_top);
                                                    if (space2 != null) {
                                                        id = R.id.tv_app_title;
                                                        // The five TextViews are looked up as tv_app_title,
                                                        // tv_opensource, tv_tnc, tv_version and
                                                        // tv_version_info2, and the final call passes
                                                        // textView through textView5 in that same order.
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_app_title);
                                                        if (textView != null) {
                                                            id = R.id.tv_opensource;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_opensource);
                                                            if (textView2 != null) {
                                                                id = R.id.tv_tnc;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tnc);
                                                                if (textView3 != null) {
                                                                    id = R.id.tv_version;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);
                                                                    if (textView4 != null) {
                                                                        id = R.id.tv_version_info2;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version_info2);
                                                                        if (textView5 != null) {
                                                                            // Reached only when all seventeen lookups succeeded,
                                                                            // so every public field of the result is non-null;
                                                                            // the FrameLayout cast throws ClassCastException if
                                                                            // the layout's root is some other type.
                                                                            return new SettingsAboutFragmentLandscapeBinding((FrameLayout) rootView, appBarLayout, button, linearLayout, collapsingToolbarLayout, toolbar, constraintLayout, constraintLayout2, bind, constraintLayout3, constraintLayout4, space, space2, textView, textView2, textView3, textView4, textView5);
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
            }
        }
        // Throwing here with a resource name, rather than returning null, makes a layout that
        // lacks a required ID fail at bind time instead of later at the first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
