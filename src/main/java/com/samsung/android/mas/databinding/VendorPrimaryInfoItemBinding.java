/*
 * Binds a vendor's primary information block from R.layout.tcf_vendor_detail_primary_info_item,
 * whose root is a ConstraintLayout. It holds five TextViews and one LinearLayout. inflate builds
 * the block and passes it to bind, which looks up the six IDs in alphabetical order and builds the
 * holder only when all are present. On the first missing ID, bind throws a NullPointerException
 * carrying that ID's resource name.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

public final class VendorPrimaryInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * legIntClaimLink and privacyPolicyLink are separate TextViews, found on their own from the root
   * and not through linkContainer.
   */
  @NonNull
  public final TextView legIntClaimLink;

  /**
   * This pair is bound from life_span_content and life_span_title, which are different IDs from
   * the lifespan_* ones used by the disclosure item layout.
   */
  @NonNull
  public final TextView lifeSpanContent;

  @NonNull
  public final TextView lifeSpanTitle;

  /**
   * linkContainer is exposed as a LinearLayout in its own right, so callers can act on it without
   * touching the individual link texts.
   */
  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView nonCookieUsageText;

  @NonNull
  public final TextView privacyPolicyLink;

  private VendorPrimaryInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView legIntClaimLink, @NonNull TextView lifeSpanContent,
      @NonNull TextView lifeSpanTitle, @NonNull LinearLayout linkContainer,
      @NonNull TextView nonCookieUsageText, @NonNull TextView privacyPolicyLink) {
    this.rootView = rootView;
    this.legIntClaimLink = legIntClaimLink;
    this.lifeSpanContent = lifeSpanContent;
    this.lifeSpanTitle = lifeSpanTitle;
    this.linkContainer = linkContainer;
    this.nonCookieUsageText = nonCookieUsageText;
    this.privacyPolicyLink = privacyPolicyLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorPrimaryInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.tcf_vendor_detail_primary_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorPrimaryInfoItemBinding bind(@NonNull View rootView) {
    // id always names the current lookup, so the error path can report the first missing view.
    int id;
    // Lookup order is leg_int_claim_link, life_span_content, life_span_title, link_container,
    // non_cookie_usage_text, privacy_policy_link; if both life_span_title and privacy_policy_link
    // are absent, only life_span_title is reported.
    missingId: {
      id = R.id.leg_int_claim_link;
      TextView legIntClaimLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (legIntClaimLink == null) {
        break missingId;
      }

      id = R.id.life_span_content;
      TextView lifeSpanContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifeSpanContent == null) {
        break missingId;
      }

      id = R.id.life_span_title;
      TextView lifeSpanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifeSpanTitle == null) {
        break missingId;
      }

      id = R.id.link_container;
      LinearLayout linkContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.non_cookie_usage_text;
      TextView nonCookieUsageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nonCookieUsageText == null) {
        break missingId;
      }

      id = R.id.privacy_policy_link;
      TextView privacyPolicyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a root of another type throws
      // ClassCastException even when all six children are present.
      return new VendorPrimaryInfoItemBinding((ConstraintLayout) rootView, legIntClaimLink,
          lifeSpanContent, lifeSpanTitle, linkContainer, nonCookieUsageText, privacyPolicyLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
