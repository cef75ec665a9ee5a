/*
 * Binds the nineteen required views of the permissions_fragment layout to typed fields. These are
 * a container, the collapsing app bar parts, two description texts, a list layout, and three
 * matching groups of layout, icon, title and description for media, notification and storage. Both
 * inflate overloads inflate the layout and pass its root to bind. bind checks the ids one by one
 * in a fixed order and throws a NullPointerException naming the first missing one, so a returned
 * binding never has null fields. getRoot returns the FrameLayout root that bind received.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class PermissionsFragmentBinding implements ViewBinding {
    /**
     * Root held as a FrameLayout. bind casts only after all nineteen lookups succeed, so a root of
     * another type gives ClassCastException rather than NullPointerException.
     */
    private final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingAppBar;

    /**
     * Holds a Toolbar; the CollapsingToolbarLayout is in collapsingAppBar.
     */
    public final Toolbar collapsingToolbar;

    public final ConstraintLayout container;

    public final TextView mediaDescription;

    /**
     * Each icon field is typed as FrameLayout, not ImageView, so ImageView methods are not
     * available on it.
     */
    public final FrameLayout mediaIcon;

    public final ConstraintLayout mediaLayout;

    public final TextView mediaTitle;

    public final TextView notificationDescription;

    public final FrameLayout notificationIcon;

    public final ConstraintLayout notificationLayout;

    public final TextView notificationTitle;

    public final TextView permissionsDescription1;

    public final TextView permissionsDescription2;

    public final LinearLayout permissionsList;

    public final TextView storageDescription;

    public final FrameLayout storageIcon;

    public final ConstraintLayout storageLayout;

    public final TextView storageTitle;

    /**
     * Takes twenty views in bind's lookup order and stores them unchanged. With eight TextViews,
     * four ConstraintLayouts and four FrameLayouts, a swapped pair of same-typed arguments still
     * compiles but fills the wrong fields. Any new parameter must therefore keep the same position
     * here as in the call in bind.
     */
    private PermissionsFragmentBinding(FrameLayout paramFrameLayout, AppBarLayout paramAppBarLayout, CollapsingToolbarLayout paramCollapsingToolbarLayout, Toolbar paramToolbar, ConstraintLayout paramConstraintLayout1, TextView paramTextView1, FrameLayout paramFrameLayout1, ConstraintLayout paramConstraintLayout2, TextView paramTextView2, TextView paramTextView3, FrameLayout paramFrameLayout2, ConstraintLayout paramConstraintLayout3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, LinearLayout paramLinearLayout, TextView paramTextView7, FrameLayout paramFrameLayout3, ConstraintLayout paramConstraintLayout4, TextView paramTextView8) {
        this.rootView = paramFrameLayout;
        this.appBar = paramAppBarLayout;
        this.collapsingAppBar = paramCollapsingToolbarLayout;
        this.collapsingToolbar = paramToolbar;
        this.container = paramConstraintLayout1;
        this.mediaDescription = paramTextView1;
        this.mediaIcon = paramFrameLayout1;
        this.mediaLayout = paramConstraintLayout2;
        this.mediaTitle = paramTextView2;
        this.notificationDescription = paramTextView3;
        this.notificationIcon = paramFrameLayout2;
        this.notificationLayout = paramConstraintLayout3;
        this.notificationTitle = paramTextView4;
        this.permissionsDescription1 = paramTextView5;
        this.permissionsDescription2 = paramTextView6;
        this.permissionsList = paramLinearLayout;
        this.storageDescription = paramTextView7;
        this.storageIcon = paramFrameLayout3;
        this.storageLayout = paramConstraintLayout4;
        this.storageTitle = paramTextView8;
    }

    /**
     * Nineteen lookups nest inside each other, each run only when the previous one returned
     * non-null. Before every lookup the id goes into i, so a null result ends the chain with i
     * naming that view, and control drops to the throw below. For example, if notification_icon is
     * missing, i equals R.id.notification_icon and the remaining nine lookups never run.
     */
    public static PermissionsFragmentBinding bind(View paramView) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(paramView, i);
        if (appBarLayout != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(paramView, i);
            if (collapsingToolbarLayout != null) {
                i = R.id.collapsing_toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(paramView, i);
                if (toolbar != null) {
                    i = R.id.container;
                    ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(paramView, i);
                    if (constraintLayout1 != null) {
                        i = R.id.media_description;
                        TextView textView1 = ViewBindings.findChildViewById(paramView, i);
                        if (textView1 != null) {
                            i = R.id.media_icon;
                            FrameLayout frameLayout1 = ViewBindings.findChildViewById(paramView, i);
                            if (frameLayout1 != null) {
                                i = R.id.media_layout;
                                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(paramView, i);
                                if (constraintLayout2 != null) {
                                    i = R.id.media_title;
                                    TextView textView2 = ViewBindings.findChildViewById(paramView, i);
                                    if (textView2 != null) {
                                        i = R.id.notification_description;
                                        TextView textView3 = ViewBindings.findChildViewById(paramView, i);
                                        if (textView3 != null) {
                                            i = R.id.notification_icon;
                                            FrameLayout frameLayout2 = ViewBindings.findChildViewById(paramView, i);
                                            if (frameLayout2 != null) {
                                                i = R.id.notification_layout;
                                                ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(paramView, i);
                                                if (constraintLayout3 != null) {
                                                    i = R.id.notification_title;
                                                    TextView textView4 = ViewBindings.findChildViewById(paramView, i);
                                                    if (textView4 != null) {
                                                        // The ids ending in _1 and _2 map to
                                                        // permissionsDescription1 and
                                                        // permissionsDescription2, in that order, through
                                                        // their positions in the constructor call.
                                                        i = R.id.permissions_description_1;
                                                        TextView textView5 = ViewBindings.findChildViewById(paramView, i);
                                                        if (textView5 != null) {
                                                            i = R.id.permissions_description_2;
                                                            TextView textView6 = ViewBindings.findChildViewById(paramView, i);
                                                            if (textView6 != null) {
                                                                i = R.id.permissions_list;
                                                                LinearLayout linearLayout = ViewBindings.findChildViewById(paramView, i);
                                                                if (linearLayout != null) {
                                                                    i = R.id.storage_description;
                                                                    TextView textView7 = ViewBindings.findChildViewById(paramView, i);
                                                                    if (textView7 != null) {
                                                                        i = R.id.storage_icon;
                                                                        FrameLayout frameLayout3 = ViewBindings.findChildViewById(paramView, i);
                                                                        if (frameLayout3 != null) {
                                                                            i = R.id.storage_layout;
                                                                            ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(paramView, i);
                                                                            if (constraintLayout4 != null) {
                                                                                i = R.id.storage_title;
                                                                                TextView textView8 = ViewBindings.findChildViewById(paramView, i);
                                                                                // Only when storage_title, the last id, is found do
                                                                                // the cast and construction run.
                                                                                if (textView8 != null)
                                                                                    return new PermissionsFragmentBinding((FrameLayout)paramView, appBarLayout, collapsingToolbarLayout, toolbar, constraintLayout1, textView1, frameLayout1, constraintLayout2, textView2, textView3, frameLayout2, constraintLayout3, textView4, textView5, textView6, linearLayout, textView7, frameLayout3, constraintLayout4, textView8);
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
        }
        // Builds the message from the id in i. It names exactly one missing view even when several
        // are absent: the first in lookup order.
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the root comes back detached.
     */
    public static PermissionsFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach. When paramBoolean is true, the root is added to
     * paramViewGroup by addView, which requires paramViewGroup to be non-null. With a non-null
     * parent and false, the parent only supplies layout params.
     */
    public static PermissionsFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.permissions_fragment, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    /**
     * Returns the same object that bind received as its root.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
