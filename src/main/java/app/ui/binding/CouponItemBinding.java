/*
 * Gives typed access to the views of one coupon list row from the coupon_item layout, rooted at a
 * constraint layout. inflate creates the row and passes it to bind, which checks each required
 * child in turn and builds the holder. The first missing id aborts with an exception naming it.
 * The root itself is exposed twice, as the private rootView and as the public layout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class CouponItemBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * Kept as a plain View, so any view type with this id is accepted without a cast.
    */
   public final View badge;

   /**
    * Refers to the same object as rootView, not to a child.
    */
   public final ConstraintLayout layout;

   public final TextView date;

   public final ImageView image;

   public final TextView imageBadge;

   public final TextView title;

   public final FrameLayout titleContainer;

   private CouponItemBinding(ConstraintLayout rootView, View badge, ConstraintLayout layout, TextView date, ImageView image, TextView imageBadge, TextView title, FrameLayout titleContainer) {
      this.rootView = rootView;
      this.badge = badge;
      this.layout = layout;
      this.date = date;
      this.image = image;
      this.imageBadge = imageBadge;
      this.title = title;
      this.titleContainer = titleContainer;
   }

   public ConstraintLayout getRootView() {
      return this.rootView;
   }

   public static CouponItemBinding bind(View rootView) {
      // Holds the id of the lookup in progress, so the exception at the end can name whichever
      // view was absent.
      int id;
      View badge = ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_badge);
      if (badge != null) {
         // The root is cast only after the badge is found. A root that is not a ConstraintLayout
         // throws ClassCastException here rather than the missing-view exception.
         ConstraintLayout layout = (ConstraintLayout)rootView;
         TextView date = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_date);
         if (date != null) {
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_image);
            if (image != null) {
               TextView imageBadge = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_image_badge);
               if (imageBadge != null) {
                  TextView title = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_title);
                  if (title != null) {
                     FrameLayout titleContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id = R.id.coupons_list_item_title_container);
                     if (titleContainer != null) {
                        return new CouponItemBinding(layout, badge, layout, date, image, imageBadge, title, titleContainer);
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static CouponItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup) null, false);
   }

   /**
    * The view is inflated with attachToParent false, so the parent only supplies layout
    * parameters. It is then added by hand when requested, which requires a non-null parent.
    */
   public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.coupon_item, parent, false);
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
