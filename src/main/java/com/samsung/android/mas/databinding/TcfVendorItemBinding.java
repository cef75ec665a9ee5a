/*
 * Binds one vendor row of the tcf_vendors_list_main_vendor_item_view layout: a ConstraintLayout
 * root holding a name text inside a LinearLayout container, a FrameLayout container and two
 * divider views. inflate creates the row detached, attaches it when asked and then calls bind.
 * bind resolves all five children and throws NullPointerException naming the first absent id, so a
 * returned binding never has a null field.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfVendorItemBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout consentStatusSwitchContainer;

  /**
   * Both dividers are typed as plain View, so bind needs no cast for them and accepts any view
   * type under those ids.
   */
  public final View horizontalDivider;

  public final TextView vendorName;

  public final LinearLayout vendorNameContainer;

  public final View verticalDivider;

  private TcfVendorItemBinding(ConstraintLayout rootView,
      FrameLayout consentStatusSwitchContainer, View horizontalDivider, TextView vendorName,
      LinearLayout vendorNameContainer, View verticalDivider) {
    this.rootView = rootView;
    this.consentStatusSwitchContainer = consentStatusSwitchContainer;
    this.horizontalDivider = horizontalDivider;
    this.vendorName = vendorName;
    this.vendorNameContainer = vendorNameContainer;
    this.verticalDivider = verticalDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TcfVendorItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout name differs from the class name. The row is built from
    // tcf_vendors_list_main_vendor_item_view and given parent's layout params while staying
    // unattached.
    View root = inflater.inflate(R.layout.tcf_vendors_list_main_vendor_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TcfVendorItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Order matters only for the message. With vendor_name and vertical_divider both missing,
    // vendor_name is reported because it is checked third and the divider fifth.
    missingId: {
      id = R.id.consent_status_switch_container;
      FrameLayout consentStatusSwitchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentStatusSwitchContainer == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView vendorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      id = R.id.vendor_name_container;
      LinearLayout vendorNameContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vendorNameContainer == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      return new TcfVendorItemBinding((ConstraintLayout) rootView, consentStatusSwitchContainer,
          horizontalDivider, vendorName, vendorNameContainer, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
