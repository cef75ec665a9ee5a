/*
 * Gives typed fields for the button and text view of the fragment_new_user_network_error layout,
 * whose root is a ConstraintLayout. bind looks up the two ids in order and throws a
 * NullPointerException naming the first one absent. inflate and inflateInto inflate the layout and
 * feed its root to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class NewUserNetworkErrorBinding implements ViewBinding {

   public final Button noNetworkOkButton;

   public final TextView noNetworkText;

   private final ConstraintLayout rootView;

   private NewUserNetworkErrorBinding(ConstraintLayout rootView, Button noNetworkOkButton,
           TextView noNetworkText) {
      this.rootView = rootView;
      this.noNetworkOkButton = noNetworkOkButton;
      this.noNetworkText = noNetworkText;
   }

   public static NewUserNetworkErrorBinding bind(View rootView) {
      int id;
      // If no_network_ok_button is missing, no_network_text is never looked up, and only the
      // button's id appears in the message.
      missingId: {
         id = R.id.no_network_ok_button;
         Button noNetworkOkButton = (Button) ViewBindings.findChildViewById(rootView, id);
         if (noNetworkOkButton == null) {
            break missingId;
         }

         id = R.id.no_network_text;
         TextView noNetworkText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (noNetworkText == null) {
            break missingId;
         }

         return new NewUserNetworkErrorBinding((ConstraintLayout) rootView, noNetworkOkButton,
             noNetworkText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static NewUserNetworkErrorBinding inflate(LayoutInflater inflater) {
      return inflateInto(inflater, null, false);
   }

   public static NewUserNetworkErrorBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      // The layout resource name does not follow the class name, so the ids checked in bind must
      // exist in fragment_new_user_network_error.
      View root = inflater.inflate(R.layout.fragment_new_user_network_error, parent, false);
      // A true attachedManually needs a non-null parent, and the root is added before bind runs.
      if (attachedManually) {
         parent.addView(root);
      }
      return bind(root);
   }

   public ConstraintLayout getRootView() {
      return rootView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
