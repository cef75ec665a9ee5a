/*
 * Wraps notice_fragment, a FrameLayout holding an app bar, a collapsing layout, a toolbar, the
 * notice list, and two included sub-layouts for the empty state and the progress indicator. bind
 * looks up six children in order. It wraps the two included views in CommonEmptyViewBinding and
 * CommonProgressBarViewBinding, so callers reach their inner views through nested bindings.
 * inflate builds the tree and passes its root to bind.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

public final class NoticeFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    /**
     * collapsingAppBar holds the CollapsingToolbarLayout, while collapsingToolbar holds the plain
     * Toolbar. The IDs collapsing_app_bar and collapsing_toolbar follow the same split.
     */
    public final CollapsingToolbarLayout collapsingAppBar;
    public final Toolbar collapsingToolbar;
    public final RecyclerView noticeList;
    /**
     * Nested bindings for included layouts rather than views; their own fields reach the inner
     * children.
     */
    public final CommonEmptyViewBinding noticeNoItem;
    public final CommonProgressBarViewBinding progressBarLayout;
    private final FrameLayout rootView;

    private NoticeFragmentBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, RecyclerView recyclerView, CommonEmptyViewBinding commonEmptyViewBinding, CommonProgressBarViewBinding commonProgressBarViewBinding) {
        this.rootView = frameLayout;
        this.appBar = appBarLayout;
        this.collapsingAppBar = collapsingToolbarLayout;
        this.collapsingToolbar = toolbar;
        this.noticeList = recyclerView;
        this.noticeNoItem = commonEmptyViewBinding;
        this.progressBarLayout = commonProgressBarViewBinding;
    }

    public static NoticeFragmentBinding bind(View view) {
        int i = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            i = R.id.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsing_app_bar);
            if (collapsingToolbarLayout != null) {
                i = R.id.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.collapsing_toolbar);
                if (toolbar != null) {
                    i = R.id.notice_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.notice_list);
                    if (recyclerView != null) {
                        i = R.id.notice_no_item;
                        View noticeNoItemView = ViewBindings.findChildViewById(view, R.id.notice_no_item);
                        if (noticeNoItemView != null) {
                            // The empty-state binding is built as soon as its view is found,
                            // before progress_bar_layout is looked up.
                            CommonEmptyViewBinding noticeNoItem = CommonEmptyViewBinding.bind(noticeNoItemView);
                            i = R.id.progress_bar_layout;
                            View progressBarLayoutView = ViewBindings.findChildViewById(view, R.id.progress_bar_layout);
                            if (progressBarLayoutView != null) {
                                // The progress bar binding is built inline as a constructor
                                // argument. It is the last step before the object exists, and runs
                                // only after all six lookups succeed.
                                return new NoticeFragmentBinding((FrameLayout) view, appBarLayout, collapsingToolbarLayout, toolbar, recyclerView, noticeNoItem, CommonProgressBarViewBinding.bind(progressBarLayoutView));
                            }
                        }
                    }
                }
            }
        }
        // i names the first absent ID. For example, if the list and both includes are missing, the
        // message reports notice_list.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static NoticeFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added by hand only when attachToParent is true,
     * which needs a non-null viewGroup.
     */
    public static NoticeFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.notice_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
