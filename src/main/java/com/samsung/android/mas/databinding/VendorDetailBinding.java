/*
 * Binds the vendor detail screen from R.layout.tcf_vendor_detail_layout, whose root is a
 * CoordinatorLayout. Besides plain views, it holds an ExpandableAppBarView and two
 * ConsentStatusBinding objects. Each of those two is built by calling ConsentStatusBinding.bind on
 * the view found for its ID. bind walks the IDs in a fixed order, wrapping those two included
 * views as it meets them, and constructs the holder only when every step succeeds. A caller can
 * reach views inside the included layouts through the nested bindings instead of searching for
 * them again.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import androidx.viewbinding.ViewBinding;

public final class VendorDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  /**
   * consentStatus and legitimateInterestStatus share the ConsentStatusBinding type, so the same
   * code can populate either one.
   */
  @NonNull
  public final ConsentStatusBinding consentStatus;

  @NonNull
  public final LinearLayout consentStatusContainer;

  @NonNull
  public final ConsentStatusBinding legitimateInterestStatus;

  @NonNull
  public final ConstraintLayout vendorDetailLayout;

  @NonNull
  public final RecyclerView vendorDetailRecyclerView;

  private VendorDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull ConsentStatusBinding consentStatus,
      @NonNull LinearLayout consentStatusContainer,
      @NonNull ConsentStatusBinding legitimateInterestStatus,
      @NonNull ConstraintLayout vendorDetailLayout,
      @NonNull RecyclerView vendorDetailRecyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consentStatus = consentStatus;
    this.consentStatusContainer = consentStatusContainer;
    this.legitimateInterestStatus = legitimateInterestStatus;
    this.vendorDetailLayout = vendorDetailLayout;
    this.vendorDetailRecyclerView = vendorDetailRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is invoked on it after
    // inflation.
    View root = inflater.inflate(R.layout.tcf_vendor_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out to the error path below, with id left naming that step.
    missingId: {
      id = R.id.app_bar;
      // The cast requires the app_bar view to be an ExpandableAppBarView; a different view type
      // under that ID throws ClassCastException instead of the missing-view error.
      ExpandableAppBarView appBar = (ExpandableAppBarView) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.consent_status;
      // This lookup is kept as a plain View and not cast, because it only serves as the root
      // handed to the nested binding.
      View consentStatus = ViewBindings.findChildViewById(rootView, id);
      if (consentStatus == null) {
        break missingId;
      }
      // The nested bind runs before consent_status_container is checked, so any exception it
      // raises propagates first and the missing-view report below is never reached for it.
      ConsentStatusBinding binding_consentStatus = ConsentStatusBinding.bind(consentStatus);

      id = R.id.consent_status_container;
      LinearLayout consentStatusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (consentStatusContainer == null) {
        break missingId;
      }

      id = R.id.legitimate_interest_status;
      View legitimateInterestStatus = ViewBindings.findChildViewById(rootView, id);
      if (legitimateInterestStatus == null) {
        break missingId;
      }
      // A second ConsentStatusBinding is created from a different root, so the two nested bindings
      // hold separate view trees even though they share a type.
      ConsentStatusBinding binding_legitimateInterestStatus = ConsentStatusBinding.bind(legitimateInterestStatus);

      id = R.id.vendor_detail_layout;
      ConstraintLayout vendorDetailLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vendorDetailLayout == null) {
        break missingId;
      }

      id = R.id.vendor_detail_recycler_view;
      RecyclerView vendorDetailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vendorDetailRecyclerView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all six lookups and both nested binds
      // have completed.
      return new VendorDetailBinding((CoordinatorLayout) rootView, appBar, binding_consentStatus,
          consentStatusContainer, binding_legitimateInterestStatus, vendorDetailLayout,
          vendorDetailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
