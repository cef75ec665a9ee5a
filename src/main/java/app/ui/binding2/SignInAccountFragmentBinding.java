/*
 * Gives typed fields for the views of the sign_in_account_fragment layout: containers, a
 * NestedScrollView, text views and a Space. inflate and inflateInto inflate the layout and pass
 * the root to bind. bind looks up thirteen child ids in a fixed order and builds the binding only
 * when all were found. The first missing id is reported by resource name in a
 * NullPointerException. contentRoot is not looked up; bind takes it from the root, so it and
 * getRootView return the same ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class SignInAccountFragmentBinding implements ViewBinding {

   public final ConstraintLayout appNameContainer;

   public final TextView benefitDescription1;

   public final TextView benefitDescription2;

   public final TextView benefitTitle1;

   public final TextView benefitTitle2;

   public final ConstraintLayout bottomButtonContainer;

   public final ConstraintLayout bottomContainer;

   /**
    * The root itself, not a child, so it never appears in a missing-view message.
    */
   public final ConstraintLayout contentRoot;

   public final ConstraintLayout descriptionContainer;

   private final ConstraintLayout rootView;

   public final NestedScrollView scrollView;

   /**
    * Typed as TextView, so any TextView subclass under sign_in_button passes the cast.
    */
   public final TextView signInButton;

   public final TextView signInDescription;

   /**
    * Checked for presence like the other views, so removing the Space from the layout makes bind
    * throw.
    */
   public final Space space;

   public final ConstraintLayout topContainer;

   private SignInAccountFragmentBinding(ConstraintLayout rootView, ConstraintLayout appNameContainer,
          TextView benefitDescription1, TextView benefitDescription2, TextView benefitTitle1,
          TextView benefitTitle2, ConstraintLayout bottomButtonContainer,
          ConstraintLayout bottomContainer, ConstraintLayout contentRoot,
          ConstraintLayout descriptionContainer, NestedScrollView scrollView,
          TextView signInButton, TextView signInDescription, Space space,
          ConstraintLayout topContainer) {
      this.rootView = rootView;
      this.appNameContainer = appNameContainer;
      this.benefitDescription1 = benefitDescription1;
      this.benefitDescription2 = benefitDescription2;
      this.benefitTitle1 = benefitTitle1;
      this.benefitTitle2 = benefitTitle2;
      this.bottomButtonContainer = bottomButtonContainer;
      this.bottomContainer = bottomContainer;
      this.contentRoot = contentRoot;
      this.descriptionContainer = descriptionContainer;
      this.scrollView = scrollView;
      this.signInButton = signInButton;
      this.signInDescription = signInDescription;
      this.space = space;
      this.topContainer = topContainer;
   }

   public static SignInAccountFragmentBinding bind(View rootView) {
      // Reassigned before each lookup so that, after a break, it still identifies the view that
      // was missing.
      int id;
      // A null lookup jumps out of this block past the return to the throw. Checks run top to
      // bottom, so if both benefit_title_1 and top_container are absent, only benefit_title_1 is
      // reported.
      missingId: {
         id = R.id.app_name_container;
         // A view of another class under this id throws ClassCastException, not the missing-view
         // exception.
         ConstraintLayout appNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (appNameContainer == null) {
            break missingId;
         }

         id = R.id.benefit_description_1;
         TextView benefitDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (benefitDescription1 == null) {
            break missingId;
         }

         id = R.id.benefit_description_2;
         TextView benefitDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (benefitDescription2 == null) {
            break missingId;
         }

         id = R.id.benefit_title_1;
         TextView benefitTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (benefitTitle1 == null) {
            break missingId;
         }

         id = R.id.benefit_title_2;
         TextView benefitTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (benefitTitle2 == null) {
            break missingId;
         }

         id = R.id.bottom_button_container;
         ConstraintLayout bottomButtonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (bottomButtonContainer == null) {
            break missingId;
         }

         id = R.id.bottom_container;
         ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (bottomContainer == null) {
            break missingId;
         }

         // Cast from the root without a lookup, so this step cannot break out. A root of another
         // class fails here with ClassCastException.
         ConstraintLayout binding_contentRoot = (ConstraintLayout) rootView;

         id = R.id.description_container;
         ConstraintLayout descriptionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (descriptionContainer == null) {
            break missingId;
         }

         id = R.id.scroll_view;
         NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.sign_in_button;
         TextView signInButton = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (signInButton == null) {
            break missingId;
         }

         id = R.id.sign_in_description;
         TextView signInDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (signInDescription == null) {
            break missingId;
         }

         id = R.id.space;
         Space space = (Space) ViewBindings.findChildViewById(rootView, id);
         if (space == null) {
            break missingId;
         }

         id = R.id.top_container;
         ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
         if (topContainer == null) {
            break missingId;
         }

         // Reached only after all thirteen lookups succeeded. The root appears twice, as rootView
         // and as contentRoot.
         return new SignInAccountFragmentBinding((ConstraintLayout) rootView, appNameContainer,
             benefitDescription1, benefitDescription2, benefitTitle1, benefitTitle2,
             bottomButtonContainer, bottomContainer, binding_contentRoot, descriptionContainer,
             scrollView, signInButton, signInDescription, space, topContainer);
      }
      // Turns the integer id into its resource name for a readable message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static SignInAccountFragmentBinding inflate(LayoutInflater inflater) {
      // No parent and no attachment, so the returned root has no parent-derived layout params.
      return inflateInto(inflater, null, false);
   }

   public static SignInAccountFragmentBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      // attachToRoot is always false, so inflate returns the layout root that bind expects, not
      // the parent.
      View root = inflater.inflate(R.layout.sign_in_account_fragment, parent, false);
      // With attachedManually true, parent must be non-null. The root is added before bind, so a
      // bind failure leaves it attached.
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
