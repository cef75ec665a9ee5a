/*
 * Wraps the inflated bookmark app selection screen and hands its views to callers as typed fields,
 * so no caller repeats id lookups. Callers either pass an already inflated root to bind, or let
 * inflate create the layout and then route it through bind, so both paths share one set of checks.
 * bind resolves fifteen children in a fixed order and stops at the first one that is missing,
 * reporting it by resource name. The constructor is reached only when every lookup succeeds. The
 * progress bar child is wrapped in a nested binding, so its own children are reached through
 * progressBar.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

/**
 * Instances are created only by bind, because the constructor is private. Every field is final, so
 * a binding points at the same view objects for its whole life.
 */
public final class BookmarkAppSelectFragmentBinding implements ViewBinding {

    @NonNull
    public final View block;

    @NonNull
    public final TextView emptyItemSubtext;

    @NonNull
    public final TextView emptyItemText;

    @NonNull
    public final ScrollView noItem;

    @NonNull
    public final TextView noResult;

    @NonNull
    public final FrameLayout progress;

    /**
     * Nested binding built from the progress_bar child rather than the raw view, which gives
     * access to that child's own views.
     */
    @NonNull
    public final CommonProgressBarViewBinding progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout searchContainer;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final Toolbar toolbar;
    /**
     * These four fields carry no NonNull annotation, yet bind refuses to build a binding when any
     * of them is absent, so a binding obtained from bind holds non-null values here too.
     */
    public final CollapsingToolbarLayout collapsingAppBar;
    public final AppBarLayout appBar;
    public final FloatingToolbarLayout seslFloatingToolbarLayout;
    public final FloatingBottomLayout floatingSearchContainer;
    /**
     * The root passed to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * emptyItemSubtext, emptyItemText and noResult are all TextView, so the call in bind must keep
     * textView, textView2 and textView3 in this order. Swapping two of them still compiles but
     * wires each text into the wrong field.
     */
    private BookmarkAppSelectFragmentBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ScrollView scrollView, @NonNull TextView textView3, @NonNull FrameLayout frameLayout2, @NonNull CommonProgressBarViewBinding commonProgressBarViewBinding, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout constraintLayout, @NonNull SearchView searchView, @NonNull Toolbar toolbar, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, FloatingBottomLayout floatingSearchContainer, FloatingToolbarLayout seslFloatingToolbarLayout) {
        this.rootView = frameLayout;
        this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
        this.floatingSearchContainer = floatingSearchContainer;
        this.collapsingAppBar = collapsingAppBar;
        this.appBar = appBar;
        this.block = view;
        this.emptyItemSubtext = textView;
        this.emptyItemText = textView2;
        this.noItem = scrollView;
        this.noResult = textView3;
        this.progress = frameLayout2;
        this.progressBar = commonProgressBarViewBinding;
        this.recyclerView = recyclerView;
        this.searchContainer = constraintLayout;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which returns null when no descendant has
     * that id. The nesting means a lookup runs only after every earlier one succeeded.
     */
    @NonNull
    public static BookmarkAppSelectFragmentBinding bind(@NonNull View view) {
        // i always holds the id being checked, so when a lookup fails the exception below names
        // exactly that view. For example, if block, empty_item_subtext and empty_item_text are
        // found but no_item is not, i is R.id.no_item when control falls out of the nest.
        int i = R.id.block;
        View blockView = ViewBindings.findChildViewById(view, R.id.block);
        if (blockView != null) {
            i = R.id.empty_item_subtext;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_item_subtext);
            if (textView != null) {
                i = R.id.empty_item_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.empty_item_text);
                if (textView2 != null) {
                    i = R.id.no_item;
                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.no_item);
                    if (scrollView != null) {
                        i = R.id.no_result;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.no_result);
                        if (textView3 != null) {
                            i = R.id.progress;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progress);
                            if (frameLayout != null) {
                                i = R.id.progress_bar;
                                View progressBarView = ViewBindings.findChildViewById(view, R.id.progress_bar);
                                if (progressBarView != null) {
                                    // The nested binding is built as soon as progress_bar is
                                    // found, before recycler_view is checked. Any exception its
                                    // own bind raises therefore propagates from here instead of
                                    // producing the message below.
                                    CommonProgressBarViewBinding progressBarBinding = CommonProgressBarViewBinding.bind(progressBarView);
                                    i = R.id.recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                    if (recyclerView != null) {
                                        i = R.id.search_container;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.search_container);
                                        if (constraintLayout != null) {
                                            i = R.id.search_view;
                                            SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, R.id.search_view);
                                            if (searchView != null) {
                                                i = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    i = R.id.app_bar;
                                                    AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
                                                    if (appBar != null) {
                                                        i = R.id.collapsing_app_bar;
                                                        CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
                                                        if (collapsingAppBar != null) {
                                                            i = R.id.floating_search_container;
                                                            FloatingBottomLayout floatingSearchContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(view, R.id.floating_search_container);
                                                            if (floatingSearchContainer != null) {
                                                                i = R.id.sesl_floating_toolbar_layout;
                                                                FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(view, R.id.sesl_floating_toolbar_layout);
                                                                if (seslFloatingToolbarLayout != null) {
                                                                    // The root is cast to FrameLayout only here, after
                                                                    // every child is found. A root of another type
                                                                    // passes all lookups and then fails with
                                                                    // ClassCastException.
                                                                    return new BookmarkAppSelectFragmentBinding((FrameLayout) view, blockView, textView, textView2, scrollView, textView3, frameLayout, progressBarBinding, recyclerView, constraintLayout, searchView, toolbar, appBar, collapsingAppBar, floatingSearchContainer, seslFloatingToolbarLayout);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static BookmarkAppSelectFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BookmarkAppSelectFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, even when a parent is given. The parent is used only
        // to build the root's layout params, and attaching is done by the explicit addView below,
        // so inflate returns the inflated root itself for bind rather than the parent.
        View inflate = layoutInflater.inflate(R.layout.bookmark_app_select_fragment, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it. The view is
        // added before bind runs, so a missing child still throws after the view is already in the
        // parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the stored root typed as FrameLayout, narrowing the View return type of ViewBinding.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
