/*
 * Binds a purpose item row layout to a holder with a ConstraintLayout root. bind resolves eight
 * children: the group name and vendors-linked texts with their LinearLayout container, an
 * always-active status text, two FrameLayouts for the status container and switch, and two divider
 * views. Field names differ from their IDs, so the consent_status_* IDs land in
 * alwaysActiveStatus, statusContainer and statusSwitch. inflate creates the root detached,
 * optionally adds it to the parent, and delegates to bind.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class TcfPcMainPurposeItemViewBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alwaysActiveStatus;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final FrameLayout statusSwitch;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final LinearLayout textsContainer;

  @NonNull
  public final TextView vendorsLinkedInfo;

  @NonNull
  public final View verticalDivider;

  private TcfPcMainPurposeItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alwaysActiveStatus, @NonNull FrameLayout statusContainer,
      @NonNull FrameLayout statusSwitch, @NonNull TextView groupName,
      @NonNull View horizontalDivider, @NonNull LinearLayout textsContainer,
      @NonNull TextView vendorsLinkedInfo, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.alwaysActiveStatus = alwaysActiveStatus;
    this.statusContainer = statusContainer;
    this.statusSwitch = statusSwitch;
    this.groupName = groupName;
    this.horizontalDivider = horizontalDivider;
    this.textsContainer = textsContainer;
    this.vendorsLinkedInfo = vendorsLinkedInfo;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPcMainPurposeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is fine only when attachToParent is false; otherwise addView on it throws.
    View root = inflater.inflate(R.layout.tcf_pc_main_purpose_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPcMainPurposeItemViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // IDs are checked in the order consent_status_always_active, consent_status_container,
      // consent_status_switch, group_name, horizontal_divider, texts_container,
      // vendors_linked_info, vertical_divider, and the first missing one is the one reported.
      id = R.id.consent_status_always_active;
      TextView alwaysActiveStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alwaysActiveStatus == null) {
        break missingId;
      }

      id = R.id.consent_status_container;
      FrameLayout statusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.consent_status_switch;
      // The view under this ID is cast to FrameLayout, so it must be a FrameLayout or extend one
      // for the cast to pass.
      FrameLayout statusSwitch = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusSwitch == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      // The dividers are kept as plain View with no cast, so any view type under these IDs is
      // accepted.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.texts_container;
      LinearLayout textsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      id = R.id.vendors_linked_info;
      TextView vendorsLinkedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorsLinkedInfo == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // For example, a row whose layout lacks vertical_divider passes the first seven checks and
      // then fails naming vertical_divider; no partially filled holder is ever returned.
      return new TcfPcMainPurposeItemViewBinding((ConstraintLayout) rootView, alwaysActiveStatus,
          statusContainer, statusSwitch, groupName, horizontalDivider, textsContainer,
          vendorsLinkedInfo, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
