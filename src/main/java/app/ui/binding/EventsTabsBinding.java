/*
 * Gives typed access to the events_fragment_tabs layout: a frame root with a collapsing app bar, a
 * toolbar, a tab strip and a ViewPager2 pager. The inflate overloads build the view tree and pass
 * it to bind. bind resolves the five children in order and constructs the holder only if all are
 * present; otherwise it throws naming the first missing id. The class holds references only and
 * does not link the tabs to the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class EventsTabsBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingAppBar;

   public final TabLayout tabLayout;

   public final Toolbar toolbar;

   public final ViewPager2 viewPager;

   private EventsTabsBinding(FrameLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar toolbar, TabLayout tabLayout, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.collapsingAppBar = collapsingAppBar;
      this.toolbar = toolbar;
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }

   public FrameLayout getRootView() {
      return this.rootView;
   }

   public static EventsTabsBinding bind(View rootView) {
      // Set before each lookup. If promotions_tab_layout is absent, for instance, the thrown
      // message names it even though the app bar and toolbar were found.
      int id;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id = R.id.app_bar);
      if (appBar != null) {
         CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id = R.id.collapsing_app_bar);
         if (collapsingAppBar != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id = R.id.collapsing_toolbar);
            if (toolbar != null) {
               TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id = R.id.promotions_tab_layout);
               if (tabLayout != null) {
                  ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id = R.id.promotions_viewpager);
                  if (viewPager != null) {
                     return new EventsTabsBinding((FrameLayout) rootView, appBar, collapsingAppBar, toolbar, tabLayout, viewPager);
                  }
               }
            }
         }
      }

      // Only reached after a null lookup. The stored id is converted to its resource name for the
      // exception.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static EventsTabsBinding inflate(LayoutInflater inflater) {
      // Passes a null parent with attachToParent false, so the root gets no parent layout
      // parameters and is not added anywhere.
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static EventsTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.events_fragment_tabs, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public View getRoot() {
      return this.rootView;
   }
}
