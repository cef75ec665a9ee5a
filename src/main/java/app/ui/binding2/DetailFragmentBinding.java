/*
 * Gives typed fields for the views of the detail_fragment layout. inflate and inflateInto inflate
 * the layout and hand its root to bind. bind looks up eight child ids one after another, wraps the
 * progress child in CommonProgressViewBinding, and constructs the binding only when every lookup
 * found a view. The first id with no view ends the lookups and is reported by resource name in a
 * NullPointerException. The root itself must be a FrameLayout because bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class DetailFragmentBinding implements ViewBinding {

   public final AppBarLayout appBar;

   public final CollapsingToolbarLayout collapsingAppBar;

   public final RecyclerView detailList;

   public final TextView noItem;

   /**
    * Holds the nested binding made from the child with id progress, not that child view itself.
    */
   public final CommonProgressViewBinding progress;

   private final FrameLayout rootView;

   public final CoordinatorLayout rootLayout;

   public final FloatingToolbarLayout seslFloatingToolbarLayout;

   public final Toolbar toolbar;

   private DetailFragmentBinding(FrameLayout rootView, AppBarLayout appBar,
           CollapsingToolbarLayout collapsingAppBar, RecyclerView detailList, TextView noItem,
                                 CommonProgressViewBinding progress, CoordinatorLayout rootLayout, FloatingToolbarLayout seslFloatingToolbarLayout,
                                 Toolbar toolbar) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.collapsingAppBar = collapsingAppBar;
      this.detailList = detailList;
      this.noItem = noItem;
      this.progress = progress;
      this.rootLayout = rootLayout;
      this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
      this.toolbar = toolbar;
   }

   public static DetailFragmentBinding bind(View rootView) {
      // Set just before each lookup, so after a break it still holds the id that returned no view.
      int id;
      // Any null lookup breaks out of this labeled block past the return and into the throw below.
      // The checks run in written order, so if both no_item and toolbar are absent, only no_item
      // is reported.
      missingId: {
         id = R.id.app_bar;
         // A view of another class under this id throws ClassCastException, not the missing-view
         // exception.
         AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
         if (appBar == null) {
            break missingId;
         }

         id = R.id.collapsing_app_bar;
         CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
         if (collapsingAppBar == null) {
            break missingId;
         }

         id = R.id.detail_list;
         RecyclerView detailList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (detailList == null) {
            break missingId;
         }

         id = R.id.no_item;
         TextView noItem = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (noItem == null) {
            break missingId;
         }

         id = R.id.progress;
         View progress = ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }
         CommonProgressViewBinding binding_progress = CommonProgressViewBinding.bind(progress);

         id = R.id.root_layout;
         CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
         if (rootLayout == null) {
            break missingId;
         }

         id = R.id.sesl_floating_toolbar_layout;
         FloatingToolbarLayout seslFloatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
         if (seslFloatingToolbarLayout == null) {
            break missingId;
         }

         id = R.id.toolbar;
         Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         return new DetailFragmentBinding((FrameLayout) rootView, appBar, collapsingAppBar,
             detailList, noItem, binding_progress, rootLayout, seslFloatingToolbarLayout, toolbar);
      }
      // Resolves the integer id to its resource name so the message names the view rather than a
      // bare number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static DetailFragmentBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root gets no layout params from a parent and stays unattached.
      return inflateInto(inflater, null, false);
   }

   public static DetailFragmentBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      // attachToRoot is always false, so inflate returns the layout's own root rather than the
      // parent, which is what bind expects.
      View root = inflater.inflate(R.layout.detail_fragment, parent, false);
      // A true attachedManually needs a non-null parent, since addView is called on it. The root
      // is added before bind runs, so a bind that throws still leaves the root inside the parent.
      if (attachedManually) {
         parent.addView(root);
      }
      return bind(root);
   }

   public FrameLayout getRootView() {
      return rootView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
