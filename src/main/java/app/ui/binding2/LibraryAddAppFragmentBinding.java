/*
 * Gives typed fields for the views of the library_add_app_fragment layout, among them a
 * RecyclerView, a SearchView, two FloatingBottomLayouts and a toolbar. inflate and inflateInto
 * inflate the layout and pass its root to bind. bind looks up eighteen child ids in a fixed order,
 * wraps the progress_bar child in CommonProgressBarBinding, and builds the binding only if every
 * id was found. A missing id stops the lookups and is reported by resource name in a
 * NullPointerException. The root must be a FrameLayout, since bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class LibraryAddAppFragmentBinding implements ViewBinding {

   public final LinearLayout addButton;

   public final AppBarLayout appBar;

   /**
    * bottomActionBar and floatingSearchContainer share the FloatingBottomLayout type and differ
    * only by id, so swapping their ids in bind would still pass every cast.
    */
   public final FloatingBottomLayout bottomActionBar;

   public final CollapsingToolbarLayout collapsingAppBar;

   public final TextView emptyItemSubtext;

   public final TextView emptyItemText;

   public final FloatingBottomLayout floatingSearchContainer;

   /**
    * A ScrollView under the no_item id, so the layout must give that id a ScrollView or bind fails
    * with ClassCastException.
    */
   public final ScrollView noItem;

   public final TextView noResult;

   private final FrameLayout rootView;

   /**
    * The raw FrameLayout with id progress. progressBar below is a separate nested binding built
    * from the progress_bar child.
    */
   public final FrameLayout progress;

   public final CommonProgressBarBinding progressBar;

   public final RecyclerView recyclerView;

   public final CoordinatorLayout rootLayout;

   /**
    * searchCollapseButton, searchFab and progress are all plain FrameLayouts, so the casts in bind
    * cannot tell them apart; only their ids keep them distinct.
    */
   public final FrameLayout searchCollapseButton;

   public final FrameLayout searchFab;

   public final SearchView searchView;

   public final FloatingToolbarLayout seslFloatingToolbarLayout;

   public final Toolbar toolbar;

   private LibraryAddAppFragmentBinding(FrameLayout rootView, LinearLayout addButton, 
         AppBarLayout appBar, FloatingBottomLayout bottomActionBar, 
         CollapsingToolbarLayout collapsingAppBar, TextView emptyItemSubtext, TextView emptyItemText,
         FloatingBottomLayout floatingSearchContainer, ScrollView noItem, TextView noResult,
         FrameLayout progress, CommonProgressBarBinding progressBar, RecyclerView recyclerView,
         CoordinatorLayout rootLayout, FrameLayout searchCollapseButton, FrameLayout searchFab,
         SearchView searchView, FloatingToolbarLayout seslFloatingToolbarLayout, Toolbar toolbar) {
      this.rootView = rootView;
      this.addButton = addButton;
      this.appBar = appBar;
      this.bottomActionBar = bottomActionBar;
      this.collapsingAppBar = collapsingAppBar;
      this.emptyItemSubtext = emptyItemSubtext;
      this.emptyItemText = emptyItemText;
      this.floatingSearchContainer = floatingSearchContainer;
      this.noItem = noItem;
      this.noResult = noResult;
      this.progress = progress;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.rootLayout = rootLayout;
      this.searchCollapseButton = searchCollapseButton;
      this.searchFab = searchFab;
      this.searchView = searchView;
      this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
      this.toolbar = toolbar;
   }

   public static LibraryAddAppFragmentBinding bind(View rootView) {
      // Updated before every lookup, so when a lookup breaks out it names the view that was not
      // found.
      int id;
      // Each null result breaks out of this block, skipping the constructor call and reaching the
      // throw. Lookups after the first missing id never run. For example, if add_button is absent,
      // only add_button is reported, whatever else is missing.
      missingId: {
         id = R.id.add_button;
         // A view of the wrong class under this id throws ClassCastException rather than the
         // missing-view NullPointerException.
         LinearLayout addButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (addButton == null) {
            break missingId;
         }

         id = R.id.app_bar;
         AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
         if (appBar == null) {
            break missingId;
         }

         id = R.id.bottom_action_bar;
         FloatingBottomLayout bottomActionBar = (FloatingBottomLayout) ViewBindings.findChildViewById(rootView, id);
         if (bottomActionBar == null) {
            break missingId;
         }

         id = R.id.collapsing_app_bar;
         CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
         if (collapsingAppBar == null) {
            break missingId;
         }

         id = R.id.empty_item_subtext;
         TextView emptyItemSubtext = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (emptyItemSubtext == null) {
            break missingId;
         }

         id = R.id.empty_item_text;
         TextView emptyItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (emptyItemText == null) {
            break missingId;
         }

         id = R.id.floating_search_container;
         FloatingBottomLayout floatingSearchContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(rootView, id);
         if (floatingSearchContainer == null) {
            break missingId;
         }

         id = R.id.no_item;
         ScrollView noItem = (ScrollView) ViewBindings.findChildViewById(rootView, id);
         if (noItem == null) {
            break missingId;
         }

         id = R.id.no_result;
         TextView noResult = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (noResult == null) {
            break missingId;
         }

         id = R.id.progress;
         FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }

         id = R.id.progress_bar;
         // Kept as a plain View because it is only handed to the nested binding's bind, and only
         // after this null check passes.
         View progressBar = ViewBindings.findChildViewById(rootView, id);
         if (progressBar == null) {
            break missingId;
         }
         CommonProgressBarBinding binding_progressBar = CommonProgressBarBinding.bind(progressBar);

         id = R.id.recycler_view;
         RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (recyclerView == null) {
            break missingId;
         }

         id = R.id.root_layout;
         CoordinatorLayout rootLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
         if (rootLayout == null) {
            break missingId;
         }

         id = R.id.search_collapse_button;
         FrameLayout searchCollapseButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (searchCollapseButton == null) {
            break missingId;
         }

         id = R.id.search_fab;
         FrameLayout searchFab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
         if (searchFab == null) {
            break missingId;
         }

         id = R.id.search_view;
         SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
         if (searchView == null) {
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

         // Reached only when all eighteen lookups returned views, so every public field is
         // non-null once construction succeeds.
         return new LibraryAddAppFragmentBinding((FrameLayout) rootView, addButton, appBar,
             bottomActionBar, collapsingAppBar, emptyItemSubtext, emptyItemText,
             floatingSearchContainer, noItem, noResult, progress, binding_progressBar, recyclerView,
             rootLayout, searchCollapseButton, searchFab, searchView, seslFloatingToolbarLayout,
             toolbar);
      }
      // getResourceName turns the integer id into a readable name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static LibraryAddAppFragmentBinding inflate(LayoutInflater inflater) {
      // Passes no parent and false, so the root comes back unattached and with no layout params
      // derived from a parent.
      return inflateInto(inflater, null, false);
   }

   public static LibraryAddAppFragmentBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      // attachToRoot is always false, so inflate returns the layout root itself. Attaching, if
      // wanted, happens in the next step instead.
      View root = inflater.inflate(R.layout.library_add_app_fragment, parent, false);
      // With attachedManually true, parent must be non-null. The view is added before bind, so a
      // bind failure still leaves it attached to the parent.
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
