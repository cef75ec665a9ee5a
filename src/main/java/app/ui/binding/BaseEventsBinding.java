/*
 * Gives typed access to the views of the base_events_fragment layout: a frame root holding an
 * error panel, a compose host, a progress bar and an empty-state panel. The inflate overloads
 * build the view tree and pass it to bind. bind resolves each required child by id, hands the
 * error and empty-state children to their own binding classes, and stores the results in final
 * fields. Callers read the fields directly, and nothing changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class BaseEventsBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final GmpErrorTryBinding errorLayout;

   public final ComposeView composeView;

   public final SeslProgressBar progressBar;

   public final GmpNoItemBinding noItemLayout;

   private BaseEventsBinding(FrameLayout rootView, GmpErrorTryBinding errorLayout, ComposeView composeView, SeslProgressBar progressBar, GmpNoItemBinding noItemLayout) {
      this.rootView = rootView;
      this.errorLayout = errorLayout;
      this.composeView = composeView;
      this.progressBar = progressBar;
      this.noItemLayout = noItemLayout;
   }

   public FrameLayout getRootView() {
      return this.rootView;
   }

   public static BaseEventsBinding bind(View rootView) {
      // Reassigned before each lookup so that, when a lookup fails, it still holds the id that was
      // not found. For example, if gmp_compose is absent, the message names gmp_compose.
      int id;
      View error = ViewBindings.findChildViewById(rootView, id = R.id.error);
      if (error != null) {
         // Binding the nested panel here means its own children must also exist. A missing one
         // throws from GmpErrorTryBinding before the remaining lookups run.
         GmpErrorTryBinding errorLayout = GmpErrorTryBinding.bind(error);
         ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id = R.id.gmp_compose);
         if (composeView != null) {
            SeslProgressBar progressBar = (SeslProgressBar) ViewBindings.findChildViewById(rootView, id = R.id.gmp_progress);
            if (progressBar != null) {
               View noItem = ViewBindings.findChildViewById(rootView, id = R.id.no_item);
               if (noItem != null) {
                  GmpNoItemBinding noItemLayout = GmpNoItemBinding.bind(noItem);
                  return new BaseEventsBinding((FrameLayout) rootView, errorLayout, composeView, progressBar, noItemLayout);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static BaseEventsBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static BaseEventsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.base_events_fragment, parent, false);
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
