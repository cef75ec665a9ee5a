/*
 * Binds the vendor list header menu: two vendor buttons under a ConstraintLayout root that is also
 * exposed as menuLayout. inflate expands tcf_vendor_list_main_header_menu detached, attaches it to
 * the parent only when asked, and calls bind. bind resolves both buttons in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class VendorListHeaderMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button googleVendorsButton;

  @NonNull
  public final Button iabVendorsButton;

  /**
   * Holds the same object as rootView, assigned in bind from the root cast.
   */
  @NonNull
  public final ConstraintLayout menuLayout;

  private VendorListHeaderMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button googleVendorsButton, @NonNull Button iabVendorsButton,
      @NonNull ConstraintLayout menuLayout) {
    this.rootView = rootView;
    this.googleVendorsButton = googleVendorsButton;
    this.iabVendorsButton = iabVendorsButton;
    this.menuLayout = menuLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorListHeaderMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.tcf_vendor_list_main_header_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorListHeaderMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup, so if button_google_vendors resolves but button_iab_vendors
    // does not, the message names button_iab_vendors.
    missingId: {
      id = R.id.button_google_vendors;
      Button googleVendorsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (googleVendorsButton == null) {
        break missingId;
      }

      id = R.id.button_iab_vendors;
      Button iabVendorsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (iabVendorsButton == null) {
        break missingId;
      }

      // The menu layout is the root itself, taken by a cast because findChildViewById never
      // returns rootView.
      ConstraintLayout menuLayout = (ConstraintLayout) rootView;

      return new VendorListHeaderMenuBinding((ConstraintLayout) rootView, googleVendorsButton,
          iabVendorsButton, menuLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
