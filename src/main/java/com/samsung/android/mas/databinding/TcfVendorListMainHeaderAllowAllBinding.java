/*
 * Binds the vendor-list allow-all header layout to a switch, a title and the content layout. bind
 * finds the switch and the title by id and throws with the resource name of the first one missing.
 * The content layout is not looked up; it is the root itself, so contentLayout and getRoot return
 * the same object.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfVendorListMainHeaderAllowAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch allConsentToggle;

  /**
   * Same object as rootView, assigned from the cast root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView vendorAllowAllTitle;

  private TcfVendorListMainHeaderAllowAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch allConsentToggle, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView vendorAllowAllTitle) {
    this.rootView = rootView;
    this.allConsentToggle = allConsentToggle;
    this.contentLayout = contentLayout;
    this.vendorAllowAllTitle = vendorAllowAllTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfVendorListMainHeaderAllowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that parent supplies layout params only. When attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.tcf_vendor_list_main_header_allow_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfVendorListMainHeaderAllowAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.all_consent_toggle;
      Switch allConsentToggle = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (allConsentToggle == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so this step never leads to the
      // missing-view path. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.vendor_allow_all_title;
      TextView vendorAllowAllTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorAllowAllTitle == null) {
        break missingId;
      }

      return new TcfVendorListMainHeaderAllowAllBinding((ConstraintLayout) rootView,
          allConsentToggle, contentLayout, vendorAllowAllTitle);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
