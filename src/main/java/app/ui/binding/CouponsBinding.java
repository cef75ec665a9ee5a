/*
 * Gives typed access to the coupons_fragment screen: a frame root whose descendants include a
 * collapsing app bar and toolbar, a scroll view, a recycler, a remove-expired button, a progress
 * bar, an empty-state panel and a floating toolbar container. inflate builds the tree and hands it
 * to bind. bind looks up eleven children in a fixed order, binds the empty-state child through
 * GmpNoItemBinding, and throws as soon as one is absent. The finished holder keeps only final
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class CouponsBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingAppBar;

   public final ConstraintLayout contents;

   public final Button removeExpiredButton;

   public final SeslProgressBar progressBar;

   public final RecyclerView recycler;

   public final NestedScrollView scrollView;

   public final GmpNoItemBinding noItemLayout;

   /**
    * A descendant coordinator layout found by id. It is distinct from the FrameLayout held in
    * rootView.
    */
   public final CoordinatorLayout rootLayout;

   public final FloatingToolbarLayout floatingToolbarLayout;

   /**
    * Resolved from the collapsing_toolbar_floating id, unlike the collapsing_toolbar id used by
    * EventsTabsBinding.
    */
   public final Toolbar toolbar;

   /**
    * Takes the toolbar right after the collapsing app bar, so the argument order differs from the
    * field declaration order. Calls to this private constructor must follow the parameter list.
    */
   private CouponsBinding(FrameLayout rootView, AppBarLayout appBar, CollapsingToolbarLayout collapsingAppBar, Toolbar toolbar, ConstraintLayout contents, Button removeExpiredButton, SeslProgressBar progressBar, RecyclerView recycler, NestedScrollView scrollView, GmpNoItemBinding noItemLayout, CoordinatorLayout rootLayout, FloatingToolbarLayout floatingToolbarLayout) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.collapsingAppBar = collapsingAppBar;
      this.toolbar = toolbar;
      this.contents = contents;
      this.removeExpiredButton = removeExpiredButton;
      this.progressBar = progressBar;
      this.recycler = recycler;
      this.scrollView = scrollView;
      this.noItemLayout = noItemLayout;
      this.rootLayout = rootLayout;
      this.floatingToolbarLayout = floatingToolbarLayout;
   }

   public FrameLayout getRootView() {
      return this.rootView;
   }

   public static CouponsBinding bind(View rootView) {
      // Updated before every lookup so the failure path can report the exact id that returned
      // null. For example, a layout lacking gmp_recycler reports that name even though the six
      // earlier views were found.
      int id;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id = R.id.app_bar);
      if (appBar != null) {
         CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id = R.id.collapsing_app_bar);
         if (collapsingAppBar != null) {
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id = R.id.collapsing_toolbar_floating);
            if (toolbar != null) {
               ConstraintLayout contents = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id = R.id.contents);
               if (contents != null) {
                  Button removeExpiredButton = (Button)ViewBindings.findChildViewById(rootView, id = R.id.gmp_coupons_remove_expired_button);
                  if (removeExpiredButton != null) {
                     SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id = R.id.gmp_progress);
                     if (progressBar != null) {
                        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id = R.id.gmp_recycler);
                        if (recycler != null) {
                           NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id = R.id.gmp_scroll_view);
                           if (scrollView != null) {
                              // The empty-state child is bound immediately. A missing
                              // empty_item_text or empty_item_subtext inside it therefore throws
                              // from GmpNoItemBinding before root_layout and the floating toolbar
                              // are checked.
                              View noItem = ViewBindings.findChildViewById(rootView, id = R.id.no_item);
                              if (noItem != null) {
                                 GmpNoItemBinding noItemLayout = GmpNoItemBinding.bind(noItem);
                                 CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id = R.id.root_layout);
                                 if (rootLayout != null) {
                                    FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id = R.id.sesl_floating_toolbar_layout);
                                    if (floatingToolbarLayout != null) {
                                       // The root is cast to FrameLayout only once every child is
                                       // found. A root of another type throws ClassCastException
                                       // instead of the missing-view message.
                                       return new CouponsBinding((FrameLayout) rootView, appBar, collapsingAppBar, toolbar, contents, removeExpiredButton, progressBar, recycler, scrollView, noItemLayout, rootLayout, floatingToolbarLayout);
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

      // Reached only when some lookup returned null. getResourceName turns the stored id into its
      // full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static CouponsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static CouponsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated without attaching, so the parent supplies layout parameters only. It is added
      // afterwards when asked, which needs a non-null parent.
      View root = inflater.inflate(R.layout.coupons_fragment, parent, false);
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
