/*
 * Gives typed access to the gmp_error_try panel, a constraint layout with an error message text
 * and a retry button. bind resolves both children by id and throws naming the first one missing.
 * inflate builds the panel and binds it, while BaseEventsBinding calls bind directly on an
 * included panel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class GmpErrorTryBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView errorMessage;

   public final Button retryButton;

   private GmpErrorTryBinding(ConstraintLayout rootView, TextView errorMessage, Button retryButton) {
      this.rootView = rootView;
      this.errorMessage = errorMessage;
      this.retryButton = retryButton;
   }

   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static GmpErrorTryBinding bind(View rootView) {
      // Holds the id being looked up, so a missing retry button is reported as gmp_retry_button,
      // not as the message id.
      int id;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.gmp_error_message);
      if (errorMessage != null) {
         Button retryButton = (Button)ViewBindings.findChildViewById(rootView, id = R.id.gmp_retry_button);
         if (retryButton != null) {
            return new GmpErrorTryBinding((ConstraintLayout) rootView, errorMessage, retryButton);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static GmpErrorTryBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   public static GmpErrorTryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching is done by hand afterwards so the inflated root is the panel itself, which bind
      // expects to be a ConstraintLayout.
      View root = inflater.inflate(R.layout.gmp_error_try, parent, false);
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
