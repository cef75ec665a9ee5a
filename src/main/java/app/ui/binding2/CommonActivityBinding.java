/*
 * Wraps the inflated common_activity layout in a ViewBinding whose only view is its
 * ConstraintLayout root. inflate and inflateInto inflate that layout, add it to a parent when
 * asked, and pass the root to bind, which checks it for null and casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class CommonActivityBinding implements ViewBinding {

   private final ConstraintLayout rootView;

   private CommonActivityBinding(ConstraintLayout rootView) {
      this.rootView = rootView;
   }

   public static CommonActivityBinding bind(View rootView) {
      // No child lookup dereferences the root in this class, so this check is what turns a null
      // argument into a NullPointerException naming rootView.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }


      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new CommonActivityBinding((ConstraintLayout) rootView);
   }

   public static CommonActivityBinding inflate(LayoutInflater inflater) {
      return inflateInto(inflater, null, false);
   }

   public static CommonActivityBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      View root = inflater.inflate(R.layout.common_activity, parent, false);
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
