/*
 * Binds one vendor row of the tcf_vendors_list_main_vendor_item_view layout. The row is a
 * ConstraintLayout root holding a container for a consent status switch, a vendor name TextView
 * with its own LinearLayout container, and horizontal and vertical divider views. inflate creates
 * the row, optionally attaches it to parent, and passes the row's root to bind. bind resolves the
 * five children in order and throws on the first one that is absent. Each call returns a new,
 * independent binding instance.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class TcfVendorsListMainVendorItemViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout consentStatusSwitchContainer;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView vendorName;

  @NonNull
  public final LinearLayout vendorNameContainer;

  @NonNull
  public final View verticalDivider;

  /**
   * Only stores the references found by bind; no view is looked up or changed here.
   */
  private TcfVendorsListMainVendorItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout consentStatusSwitchContainer, @NonNull View horizontalDivider,
      @NonNull TextView vendorName, @NonNull LinearLayout vendorNameContainer,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.consentStatusSwitchContainer = consentStatusSwitchContainer;
    this.horizontalDivider = horizontalDivider;
    this.vendorName = vendorName;
    this.vendorNameContainer = vendorNameContainer;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfVendorsListMainVendorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false, so layout params come from parent while the
    // returned view stays the row itself, which bind needs as its search root.
    View root = inflater.inflate(R.layout.tcf_vendors_list_main_vendor_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfVendorsListMainVendorItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so after a break id identifies the child that was not
    // found among the root's descendants.
    missingId: {
      id = R.id.consent_status_switch_container;
      FrameLayout consentStatusSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusSwitchContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.vendor_name_container;
      LinearLayout vendorNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorNameContainer == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new TcfVendorsListMainVendorItemViewBinding((ConstraintLayout) rootView,
          consentStatusSwitchContainer, horizontalDivider, vendorName, vendorNameContainer,
          verticalDivider);
    }
    // getResourceName resolves the id to its package:type/entry name for the message. The
    // NullPointerException here reports a layout mismatch, not a null argument.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
