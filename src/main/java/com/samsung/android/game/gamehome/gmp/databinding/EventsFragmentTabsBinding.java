/*
 * Binds the events_fragment_tabs screen: a FrameLayout root holding an app bar, a collapsing
 * toolbar layout, a toolbar, a TabLayout and a ViewPager2. bind walks five IDs in sequence and
 * either returns a fully populated instance or throws naming the first absent view. The tab strip
 * and pager are exposed side by side, and any pairing of tabs to pages is left to the caller. The
 * inflate overloads create the layout and pass its root through the same check.
 */
package com.samsung.android.game.gamehome.gmp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.gmp.GmpIdResources;
import com.samsung.android.game.gamehome.gmp.LayoutRes;

public final class EventsFragmentTabsBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    private final FrameLayout rootView;
    public final Toolbar toolbar;
    /**
     * Found under promotions_tab_layout; it is typed as the Material TabLayout, so a different
     * widget at that ID fails the cast in bind.
     */
    public final TabLayout tabLayout;
    /**
     * Found under promotions_viewpager and typed as ViewPager2, the RecyclerView-based pager.
     */
    public final ViewPager2 viewPager;

    private EventsFragmentTabsBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager2) {
        this.rootView = frameLayout;
        this.appBar = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    /**
     * Checks app_bar, collapsing_app_bar, collapsing_toolbar, promotions_tab_layout and
     * promotions_viewpager in that order. The first three IDs are the same ones
     * CouponsFragmentBinding resolves, so both layouts must keep them.
     */
    public static EventsFragmentTabsBinding bind(View view) {
        int id = GmpIdResources.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            id = GmpIdResources.collapsing_app_bar;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbarLayout != null) {
                id = GmpIdResources.collapsing_toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = GmpIdResources.promotions_tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                    if (tabLayout != null) {
                        id = GmpIdResources.promotions_viewpager;
                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
                        if (viewPager2 != null) {
                            return new EventsFragmentTabsBinding((FrameLayout) view, appBarLayout, collapsingToolbarLayout, toolbar, tabLayout, viewPager2);
                        }
                    }
                }
            }
        }
        // The message uses whatever id was last assigned; for example, a layout lacking only the
        // pager reports promotions_viewpager.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static EventsFragmentTabsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Unattached inflation returns the FrameLayout root that bind casts; passing attachToParent
     * true also adds it to viewGroup, which must then be non-null.
     */
    public static EventsFragmentTabsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.events_fragment_tabs, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
