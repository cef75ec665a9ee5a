/*
 * Binds the views of the bookmark_list_fragment layout to typed fields, so callers reach them
 * without repeated id lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up thirteen required views in a fixed order and wraps three of them in their
 * own nested bindings. If any lookup finds nothing, bind throws a NullPointerException naming the
 * missing id, so a returned binding has every field set. getRoot returns the FrameLayout that bind
 * received.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.game.gamehome.R;

public final class BookmarkListFragmentBinding implements ViewBinding {
    /**
     * The view passed to bind, held as a FrameLayout. The cast in bind throws ClassCastException
     * if the layout root is another type.
     */
    private final FrameLayout rootView;

    /**
     * Nested binding built from the plain View found at action_mode_view.
     */
    public final CommonMultiSelectActionModeViewBinding actionModeView;

    public final AppBarLayout appBar;

    public final BottomNavigationView bottomBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout contentLayout;

    /**
     * noItem is the ConstraintLayout at no_item, while noItemLayout wraps the included view at
     * no_item_layout in its own binding.
     */
    public final ConstraintLayout noItem;

    public final CommonNoItemViewBinding noItemLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final NestedScrollView scrollView;

    public final BookmarkListTipsViewBinding tipsContainer;

    public final Toolbar toolbar;

    /**
     * Second Toolbar, looked up last. bind passes toolbar and toolbarActionMode by position only,
     * with toolbar first.
     */
    public final Toolbar toolbarActionMode;

    /**
     * Only bind calls this, after every lookup has returned non-null, so the constructor just
     * stores its arguments. The two ConstraintLayouts and the two Toolbars are told apart only by
     * their position, so the order of the call in bind must match this parameter list.
     */
    private BookmarkListFragmentBinding(FrameLayout paramFrameLayout, CommonMultiSelectActionModeViewBinding paramCommonMultiSelectActionModeViewBinding, AppBarLayout paramAppBarLayout, BottomNavigationView paramBottomNavigationView, CollapsingToolbarLayout paramCollapsingToolbarLayout, CoordinatorLayout paramCoordinatorLayout, ConstraintLayout paramConstraintLayout1, CommonNoItemViewBinding paramCommonNoItemViewBinding, RecyclerView paramRecyclerView, ConstraintLayout paramConstraintLayout2, NestedScrollView paramNestedScrollView, BookmarkListTipsViewBinding paramBookmarkListTipsViewBinding, Toolbar paramToolbar1, Toolbar paramToolbar2) {
        this.rootView = paramFrameLayout;
        this.actionModeView = paramCommonMultiSelectActionModeViewBinding;
        this.appBar = paramAppBarLayout;
        this.bottomBar = paramBottomNavigationView;
        this.collapsingToolbar = paramCollapsingToolbarLayout;
        this.contentLayout = paramCoordinatorLayout;
        this.noItem = paramConstraintLayout1;
        this.noItemLayout = paramCommonNoItemViewBinding;
        this.recyclerView = paramRecyclerView;
        this.rootLayout = paramConstraintLayout2;
        this.scrollView = paramNestedScrollView;
        this.tipsContainer = paramBookmarkListTipsViewBinding;
        this.toolbar = paramToolbar1;
        this.toolbarActionMode = paramToolbar2;
    }

    /**
     * Each required id is looked up under paramView only if the previous lookup succeeded. i is
     * set to the id being tried before each lookup, so when one returns null, control falls out of
     * the nested ifs with i still naming that view. For example, if recycler_view is absent, i
     * equals R.id.recycler_view at the throw and the message reads "Missing required view with ID:
     * " followed by its resource name.
     */
    public static BookmarkListFragmentBinding bind(View paramView) {
        View view;
        int i = R.id.action_mode_view;
        // view is reused for the three included layouts. Each is found as a plain View and
        // converted right away, before the next include overwrites view.
        view = ViewBindings.findChildViewById(paramView, i);
        if (view != null) {
            // If the nested bind throws, that exception leaves this method instead of the
            // NullPointerException at the end.
            CommonMultiSelectActionModeViewBinding commonMultiSelectActionModeViewBinding = CommonMultiSelectActionModeViewBinding.bind(view);
            i = R.id.app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(paramView, i);
            if (appBarLayout != null) {
                i = R.id.bottom_bar;
                BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(paramView, i);
                if (bottomNavigationView != null) {
                    i = R.id.collapsing_toolbar;
                    CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(paramView, i);
                    if (collapsingToolbarLayout != null) {
                        i = R.id.content_layout;
                        CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(paramView, i);
                        if (coordinatorLayout != null) {
                            i = R.id.no_item;
                            ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(paramView, i);
                            if (constraintLayout1 != null) {
                                i = R.id.no_item_layout;
                                view = ViewBindings.findChildViewById(paramView, i);
                                if (view != null) {
                                    CommonNoItemViewBinding commonNoItemViewBinding = CommonNoItemViewBinding.bind(view);
                                    i = R.id.recycler_view;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(paramView, i);
                                    if (recyclerView != null) {
                                        i = R.id.root_layout;
                                        ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(paramView, i);
                                        if (constraintLayout2 != null) {
                                            i = R.id.scroll_view;
                                            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(paramView, i);
                                            if (nestedScrollView != null) {
                                                i = R.id.tips_container;
                                                view = ViewBindings.findChildViewById(paramView, i);
                                                if (view != null) {
                                                    BookmarkListTipsViewBinding bookmarkListTipsViewBinding = BookmarkListTipsViewBinding.bind(view);
                                                    i = R.id.toolbar;
                                                    Toolbar toolbar1 = ViewBindings.findChildViewById(paramView, i);
                                                    if (toolbar1 != null) {
                                                        i = R.id.toolbar_action_mode;
                                                        Toolbar toolbar2 = ViewBindings.findChildViewById(paramView, i);
                                                        // The root is cast only here, after all thirteen
                                                        // lookups have succeeded.
                                                        if (toolbar2 != null)
                                                            return new BookmarkListFragmentBinding((FrameLayout)paramView, commonMultiSelectActionModeViewBinding, appBarLayout, bottomNavigationView, collapsingToolbarLayout, coordinatorLayout, constraintLayout1, commonNoItemViewBinding, recyclerView, constraintLayout2, nestedScrollView, bookmarkListTipsViewBinding, toolbar1, toolbar2);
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
        // Reached only when some lookup returned null. Only the first missing view in lookup order
        // is reported, even if several are absent.
        String resourceName = paramView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the root comes back detached.
     */
    public static BookmarkListFragmentBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach. When paramBoolean is true, the root is added to
     * paramViewGroup by addView, so paramViewGroup must then be non-null. With a non-null parent
     * and false, the parent only supplies layout params.
     */
    public static BookmarkListFragmentBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        View view = paramLayoutInflater.inflate(R.layout.bookmark_list_fragment, paramViewGroup, false);
        if (paramBoolean)
            paramViewGroup.addView(view);
        return bind(view);
    }

    /**
     * Returns the same object bind received, typed as FrameLayout rather than View.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
