/*
 * Binds the child purpose detail view, a LinearLayout root holding a title, a vendor link text, an
 * illustrations link, a parent purpose description and two included consent status blocks. bind
 * looks up each child by ID and wraps each found included block in a ConsentStatusBinding straight
 * away, so the holder exposes nested bindings rather than raw views. inflate builds the root
 * detached and adds it to the parent only when asked.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfPurposeDetailChildViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childPurposeTitle;

  @NonNull
  public final TextView childVendorLinkInfo;

  @NonNull
  public final ConsentStatusBinding consentStatusItem;

  @NonNull
  public final TextView illustrationsLink;

  @NonNull
  public final ConsentStatusBinding legIntStatusItem;

  @NonNull
  public final TextView parentPurposeDescription;

  private TcfPurposeDetailChildViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childPurposeTitle, @NonNull TextView childVendorLinkInfo,
      @NonNull ConsentStatusBinding consentStatusItem, @NonNull TextView illustrationsLink,
      @NonNull ConsentStatusBinding legIntStatusItem, @NonNull TextView parentPurposeDescription) {
    this.rootView = rootView;
    this.childPurposeTitle = childPurposeTitle;
    this.childVendorLinkInfo = childVendorLinkInfo;
    this.consentStatusItem = consentStatusItem;
    this.illustrationsLink = illustrationsLink;
    this.legIntStatusItem = legIntStatusItem;
    this.parentPurposeDescription = parentPurposeDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPurposeDetailChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.tcf_purpose_detail_child_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPurposeDetailChildViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      id = R.id.child_purpose_title;
      TextView childPurposeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childPurposeTitle == null) {
        break missingId;
      }

      id = R.id.child_vendor_link_info;
      TextView childVendorLinkInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childVendorLinkInfo == null) {
        break missingId;
      }

      id = R.id.consent_status_item;
      // The included view is fetched untyped and handed to ConsentStatusBinding.bind, and the
      // result of that call is what the field stores.
      View consentStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (consentStatusItem == null) {
        break missingId;
      }
      // The nested bind runs before illustrations_link and the later IDs are checked, so it
      // happens even if a later lookup then fails.
      ConsentStatusBinding binding_consentStatusItem = ConsentStatusBinding.bind(consentStatusItem);

      id = R.id.illustrations_link;
      TextView illustrationsLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (illustrationsLink == null) {
        break missingId;
      }

      id = R.id.leg_int_status_item;
      // consent_status_item and leg_int_status_item each get their own ConsentStatusBinding
      // instance over their own view.
      View legIntStatusItem = ViewBindings.findChildViewById(rootView, id);
      if (legIntStatusItem == null) {
        break missingId;
      }
      ConsentStatusBinding binding_legIntStatusItem = ConsentStatusBinding.bind(legIntStatusItem);

      // TcfPurposeDetailHeaderBinding also binds this ID; lookups are relative to each root, so
      // the same ID in two layouts causes no clash.
      id = R.id.parent_purpose_description;
      TextView parentPurposeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentPurposeDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every lookup has succeeded.
      return new TcfPurposeDetailChildViewBinding((LinearLayout) rootView, childPurposeTitle,
          childVendorLinkInfo, binding_consentStatusItem, illustrationsLink,
          binding_legIntStatusItem, parentPurposeDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
