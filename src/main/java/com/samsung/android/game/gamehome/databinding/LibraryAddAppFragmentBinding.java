/*
 * Binds the library_add_app_fragment layout, whose root is a FrameLayout, to twelve required child
 * references. One of these, progressBar, is a nested CommonProgressBarViewBinding rather than a
 * view. inflate builds the view and calls bind, which checks the IDs one at a time inside nested
 * ifs. The first lookup that returns null ends the chain and throws an exception naming that ID. A
 * returned binding therefore has every field non-null.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.game.gamehome.R;

public final class LibraryAddAppFragmentBinding implements ViewBinding {
    /**
     * The root is the inflated view itself, returned by getRoot, and is not looked up by ID.
     */
    private final FrameLayout root;

    /**
     * block is kept as a plain View, so its concrete type is never checked or cast.
     */
    public final View block;

    public final BottomNavigationView bottomBar;

    public final TextView emptyItemSubtext;

    public final TextView emptyItemText;

    public final ScrollView noItem;

    public final TextView noResult;

    public final FrameLayout progress;

    /**
     * Holds a nested binding rather than a view. The included layout's children are reached
     * through this object.
     */
    public final CommonProgressBarViewBinding progressBar;

    public final RecyclerView recyclerView;

    public final ConstraintLayout searchContainer;

    public final SearchView searchView;

    public final Toolbar toolbar;

    /**
     * The constructor is private, so instances only come from bind, which supplies every argument
     * after its null checks.
     */
    private LibraryAddAppFragmentBinding(FrameLayout root, View block, BottomNavigationView bottomBar, TextView emptyItemSubtext, TextView emptyItemText, ScrollView noItem, TextView noResult, FrameLayout progress, CommonProgressBarViewBinding progressBar, RecyclerView recyclerView, ConstraintLayout searchContainer, SearchView searchView, Toolbar toolbar) {
        this.root = root;
        this.block = block;
        this.bottomBar = bottomBar;
        this.emptyItemSubtext = emptyItemSubtext;
        this.emptyItemText = emptyItemText;
        this.noItem = noItem;
        this.noResult = noResult;
        this.progress = progress;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public static LibraryAddAppFragmentBinding bind(View rootView) {
        // i always holds the ID of the lookup in progress. Whichever check fails, the exception
        // thrown at the end can then name that view.
        int i = R.id.block;
        View view = ViewBindings.findChildViewById(rootView, R.id.block);
        if (view != null) {
            i = R.id.bottom_bar;
            BottomNavigationView bottomNavigationView = (BottomNavigationView)ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
            if (bottomNavigationView != null) {
                i = R.id.empty_item_subtext;
                TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_item_subtext);
                if (textView1 != null) {
                    i = R.id.empty_item_text;
                    TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, R.id.empty_item_text);
                    if (textView2 != null) {
                        i = R.id.no_item;
                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.no_item);
                        if (scrollView != null) {
                            i = R.id.no_result;
                            TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, R.id.no_result);
                            if (textView3 != null) {
                                i = R.id.progress;
                                FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.progress);
                                if (frameLayout != null) {
                                    i = R.id.progress_bar;
                                    // progress_bar is fetched as a plain View and wrapped by
                                    // CommonProgressBarViewBinding.bind. Any exception from that
                                    // call is not caught here, so it propagates instead of the
                                    // message built at the end of this method.
                                    View view1 = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                    if (view1 != null) {
                                        CommonProgressBarViewBinding commonProgressBarViewBinding = CommonProgressBarViewBinding.bind(view1);
                                        i = R.id.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                        if (recyclerView != null) {
                                            i = R.id.search_container;
                                            ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.search_container);
                                            if (constraintLayout != null) {
                                                i = R.id.search_view;
                                                SearchView searchView = (SearchView)ViewBindings.findChildViewById(rootView, R.id.search_view);
                                                if (searchView != null) {
                                                    i = R.id.toolbar;
                                                    Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                    // The root is cast to FrameLayout only after every
                                                    // lookup has succeeded. A root of another type fails
                                                    // here with ClassCastException.
                                                    if (toolbar != null)
                                                        return new LibraryAddAppFragmentBinding((FrameLayout)rootView, view, bottomNavigationView, textView1, textView2, scrollView, textView3, frameLayout, commonProgressBarViewBinding, recyclerView, constraintLayout, searchView, toolbar);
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
        // Reached only when some lookup returned null. For example, if every view through
        // search_view is found but toolbar is not, i equals R.id.toolbar and the message is
        // "Missing required view with ID: " followed by its resource name.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static LibraryAddAppFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static LibraryAddAppFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View view = inflater.inflate(R.layout.library_add_app_fragment, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
