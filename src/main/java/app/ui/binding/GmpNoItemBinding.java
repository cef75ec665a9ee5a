/*
 * Gives typed access to the gmp_no_item empty-state panel, a constraint layout with a main text
 * and a subtext. bind resolves the subtext first and then the main text, throwing with the name of
 * the first id that is absent. inflate creates the panel and binds it. BaseEventsBinding and
 * CouponsBinding bind an included copy of this panel through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class GmpNoItemBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView emptySubtext;

   public final TextView emptyText;

   private GmpNoItemBinding(ConstraintLayout rootView, TextView emptySubtext, TextView emptyText) {
      this.rootView = rootView;
      this.emptySubtext = emptySubtext;
      this.emptyText = emptyText;
   }

   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static GmpNoItemBinding bind(View rootView) {
      // Tracks the current lookup's id. If only empty_item_text is missing, the message names it,
      // because the subtext lookup already succeeded.
      int id;
      TextView emptySubtext = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.empty_item_subtext);
      if (emptySubtext != null) {
         TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.empty_item_text);
         if (emptyText != null) {
            return new GmpNoItemBinding((ConstraintLayout) rootView, emptySubtext, emptyText);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static GmpNoItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static GmpNoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the returned view as the panel root rather than the parent, so the
      // cast in bind holds.
      View root = inflater.inflate(R.layout.gmp_no_item, parent, false);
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
