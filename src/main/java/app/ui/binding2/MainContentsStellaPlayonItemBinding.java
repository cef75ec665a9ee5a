/*
 * Gives typed fields for the views of the main_contents_stella_playon_item layout: two
 * RealtimeBlurView views, two ImageViews, text views and their containers. inflate and inflateInto
 * inflate the layout and pass the root to bind. bind looks up twelve child ids in turn and builds
 * the binding only when each is present, reporting the first missing id by resource name in a
 * NullPointerException. contentLayout is not looked up by id; bind takes it from the root itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.github.mmin18.widget.RealtimeBlurView;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBinding;
public final class MainContentsStellaPlayonItemBinding implements ViewBinding {

   public final RealtimeBlurView blurBackground;

   public final ImageView characterIcon;

   public final RealtimeBlurView characterIconBlurBackground;

   public final CardView characterIconContainer;

   public final TextView characterName;

   /**
    * The same ConstraintLayout object as rootView, so changes made through contentLayout also
    * affect what getRootView and getRoot return.
    */
   public final ConstraintLayout contentLayout;

   /**
    * Root of the inflated layout, returned by both getRootView and getRoot.
    */
   private final ConstraintLayout rootView;

   public final ImageView gameIcon;

   public final LinearLayout gameInfoContainer;

   public final TextView gameName;

   public final TextView primaryInfoText;

   public final TextView secondaryInfoText;

   public final LinearLayout tagContainer;

   public final LinearLayout textContainer;

   private MainContentsStellaPlayonItemBinding(
           ConstraintLayout rootView, RealtimeBlurView blurBackground, 
         ImageView characterIcon, RealtimeBlurView characterIconBlurBackground, CardView characterIconContainer,
         TextView characterName, ConstraintLayout contentLayout, ImageView gameIcon, LinearLayout gameInfoContainer,
         TextView gameName, TextView primaryInfoText, TextView secondaryInfoText,
         LinearLayout tagContainer, LinearLayout textContainer) {
      this.rootView = rootView;
      this.blurBackground = blurBackground;
      this.characterIcon = characterIcon;
      this.characterIconBlurBackground = characterIconBlurBackground;
      this.characterIconContainer = characterIconContainer;
      this.characterName = characterName;
      this.contentLayout = contentLayout;
      this.gameIcon = gameIcon;
      this.gameInfoContainer = gameInfoContainer;
      this.gameName = gameName;
      this.primaryInfoText = primaryInfoText;
      this.secondaryInfoText = secondaryInfoText;
      this.tagContainer = tagContainer;
      this.textContainer = textContainer;
   }

   public static MainContentsStellaPlayonItemBinding bind(View rootView) {
      // Written before each lookup so that, after a break, it carries the id of the view that came
      // back null.
      int id;
      // Every failed lookup breaks out of this block to the throw below, skipping the constructor.
      // Lookups stop at the first failure, so if character_icon is missing, game_name is never
      // checked.
      missingId: {
         id = R.id.blur_background;
         // A view of a different class under this id throws ClassCastException instead of the
         // missing-view exception.
         RealtimeBlurView blurBackground = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
         if (blurBackground == null) {
            break missingId;
         }

         id = R.id.character_icon;
         ImageView characterIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (characterIcon == null) {
            break missingId;
         }

         id = R.id.character_icon_blur_background;
         RealtimeBlurView characterIconBlurBackground = (RealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
         if (characterIconBlurBackground == null) {
            break missingId;
         }

         id = R.id.character_icon_container;
         CardView characterIconContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
         if (characterIconContainer == null) {
            break missingId;
         }

         id = R.id.character_name;
         TextView characterName = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (characterName == null) {
            break missingId;
         }

         // Taken from the root rather than looked up, so this step can never break out of the
         // block. A root that is not a ConstraintLayout fails here with ClassCastException.
         ConstraintLayout binding_contentLayout = (ConstraintLayout) rootView;

         id = R.id.game_icon;
         ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (gameIcon == null) {
            break missingId;
         }

         id = R.id.game_info_container;
         LinearLayout gameInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (gameInfoContainer == null) {
            break missingId;
         }

         id = R.id.game_name;
         TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (gameName == null) {
            break missingId;
         }

         id = R.id.primary_info_text;
         TextView primaryInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (primaryInfoText == null) {
            break missingId;
         }

         id = R.id.secondary_info_text;
         TextView secondaryInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (secondaryInfoText == null) {
            break missingId;
         }

         id = R.id.tag_container;
         LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (tagContainer == null) {
            break missingId;
         }

         id = R.id.text_container;
         LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
         if (textContainer == null) {
            break missingId;
         }

         // Only reached after all twelve lookups succeeded. The root is passed twice, as rootView
         // and as contentLayout.
         return new MainContentsStellaPlayonItemBinding((ConstraintLayout) rootView,
             blurBackground, characterIcon, characterIconBlurBackground, characterIconContainer,
             characterName, binding_contentLayout, gameIcon, gameInfoContainer, gameName,
             primaryInfoText, secondaryInfoText, tagContainer, textContainer);
      }
      // Converts the integer id into its resource name so the exception message identifies the
      // view by name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static MainContentsStellaPlayonItemBinding inflate(LayoutInflater inflater) {
      // No parent and no attachment, so the root has no parent-derived layout params.
      return inflateInto(inflater, null, false);
   }

   public static MainContentsStellaPlayonItemBinding inflateInto(LayoutInflater inflater, ViewGroup parent, boolean attachedManually) {
      // attachToRoot stays false so that inflate returns the item's root, not the parent.
      View root = inflater.inflate(R.layout.main_contents_stella_playon_item, parent, false);
      // attachedManually true requires a non-null parent. addView runs before bind, so a failing
      // bind still leaves the item inside the parent.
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
