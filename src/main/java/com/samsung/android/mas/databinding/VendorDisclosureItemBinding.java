/*
 * Binds a disclosure entry from R.layout.tcf_vendor_detail_disclosure_item_layout, whose root is a
 * ConstraintLayout. Apart from one titleView, its sixteen child views form five like groups:
 * domain, identifier, lifespan, purposes and type. Each group has a LinearLayout container plus a
 * title and a content TextView. inflate creates the entry and hands it to bind. bind resolves
 * every ID in alphabetical order and builds the holder only if all sixteen are present, throwing
 * on the first one that is absent.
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

public final class VendorDisclosureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each group exposes its container separately from its title and content views, so code can act
   * on a group as a whole through the container while still setting the two texts directly.
   */
  @NonNull
  public final LinearLayout domainContainer;

  @NonNull
  public final TextView domainContent;

  @NonNull
  public final TextView domainTitle;

  /**
   * Same container, content and title shape as the domain group, looked up under identifier_* IDs.
   */
  @NonNull
  public final LinearLayout identifierContainer;

  @NonNull
  public final TextView identifierContent;

  @NonNull
  public final TextView identifierTitle;

  /**
   * lifespan_* IDs are distinct from the life_span_* IDs bound by VendorPrimaryInfoItemBinding, so
   * the two layouts cannot share a lookup through this class.
   */
  @NonNull
  public final LinearLayout lifespanContainer;

  @NonNull
  public final TextView lifespanContent;

  @NonNull
  public final TextView lifespanTitle;

  /**
   * Fourth group, resolved from purposes_container, purposes_content and purposes_title.
   */
  @NonNull
  public final LinearLayout purposesContainer;

  @NonNull
  public final TextView purposesContent;

  @NonNull
  public final TextView purposesTitle;

  /**
   * titleView belongs to no group; it is looked up under title_view between the purposes and type
   * groups.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Last group, resolved from the type_* IDs, which come last in alphabetical order.
   */
  @NonNull
  public final LinearLayout typeContainer;

  @NonNull
  public final TextView typeContent;

  @NonNull
  public final TextView typeTitle;

  private VendorDisclosureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout domainContainer, @NonNull TextView domainContent,
      @NonNull TextView domainTitle, @NonNull LinearLayout identifierContainer,
      @NonNull TextView identifierContent, @NonNull TextView identifierTitle,
      @NonNull LinearLayout lifespanContainer, @NonNull TextView lifespanContent,
      @NonNull TextView lifespanTitle, @NonNull LinearLayout purposesContainer,
      @NonNull TextView purposesContent, @NonNull TextView purposesTitle,
      @NonNull TextView titleView, @NonNull LinearLayout typeContainer,
      @NonNull TextView typeContent, @NonNull TextView typeTitle) {
    this.rootView = rootView;
    this.domainContainer = domainContainer;
    this.domainContent = domainContent;
    this.domainTitle = domainTitle;
    this.identifierContainer = identifierContainer;
    this.identifierContent = identifierContent;
    this.identifierTitle = identifierTitle;
    this.lifespanContainer = lifespanContainer;
    this.lifespanContent = lifespanContent;
    this.lifespanTitle = lifespanTitle;
    this.purposesContainer = purposesContainer;
    this.purposesContent = purposesContent;
    this.purposesTitle = purposesTitle;
    this.titleView = titleView;
    this.typeContainer = typeContainer;
    this.typeContent = typeContent;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VendorDisclosureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.tcf_vendor_detail_disclosure_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VendorDisclosureItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the message after the labeled block names the exact view
    // that was missing.
    int id;
    // IDs are checked alphabetically rather than group by group in layout order; because the first
    // null ends the search, a layout missing both domain_container and type_title reports only
    // domain_container.
    missingId: {
      id = R.id.domain_container;
      LinearLayout domainContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (domainContainer == null) {
        break missingId;
      }

      id = R.id.domain_content;
      TextView domainContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (domainContent == null) {
        break missingId;
      }

      id = R.id.domain_title;
      TextView domainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (domainTitle == null) {
        break missingId;
      }

      id = R.id.identifier_container;
      LinearLayout identifierContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (identifierContainer == null) {
        break missingId;
      }

      id = R.id.identifier_content;
      TextView identifierContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (identifierContent == null) {
        break missingId;
      }

      id = R.id.identifier_title;
      TextView identifierTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (identifierTitle == null) {
        break missingId;
      }

      id = R.id.lifespan_container;
      LinearLayout lifespanContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lifespanContainer == null) {
        break missingId;
      }

      id = R.id.lifespan_content;
      TextView lifespanContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifespanContent == null) {
        break missingId;
      }

      id = R.id.lifespan_title;
      TextView lifespanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lifespanTitle == null) {
        break missingId;
      }

      id = R.id.purposes_container;
      LinearLayout purposesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (purposesContainer == null) {
        break missingId;
      }

      id = R.id.purposes_content;
      TextView purposesContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purposesContent == null) {
        break missingId;
      }

      id = R.id.purposes_title;
      TextView purposesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purposesTitle == null) {
        break missingId;
      }

      // title_view sorts between purposes_title and type_container, which is why this lone lookup
      // splits the groups.
      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.type_container;
      LinearLayout typeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeContainer == null) {
        break missingId;
      }

      id = R.id.type_content;
      TextView typeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeContent == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all sixteen children have been found; any other
      // root type throws ClassCastException here.
      return new VendorDisclosureItemBinding((ConstraintLayout) rootView, domainContainer,
          domainContent, domainTitle, identifierContainer, identifierContent, identifierTitle,
          lifespanContainer, lifespanContent, lifespanTitle, purposesContainer, purposesContent,
          purposesTitle, titleView, typeContainer, typeContent, typeTitle);
    }
    // The resource name comes from the root's own Resources, so it resolves the ID within the same
    // package the layout was inflated from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
