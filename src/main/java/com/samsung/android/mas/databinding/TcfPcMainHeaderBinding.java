/*
 * Exposes a header layout's eight child views under a ConstraintLayout root: allow-all and
 * reject-all buttons, a button group, a description, a policy link, a list title, and a
 * vendors-list link with its container. inflate creates the layout and hands it to bind. bind
 * resolves each child by ID in declaration order and builds the instance only when all eight
 * exist, so callers can use every field without null checks.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

public final class TcfPcMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton allowAllButton;

  /**
   * buttonGroup is itself a ConstraintLayout found by ID. Whether the two buttons sit inside it
   * depends on the layout, not on this class, since each button is searched for from rootView.
   */
  @NonNull
  public final ConstraintLayout buttonGroup;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final TextView preferencesListTitle;

  @NonNull
  public final AppCompatButton rejectAllButton;

  @NonNull
  public final TextView vendorsListLink;

  @NonNull
  public final FrameLayout vendorsListLinkContainer;

  private TcfPcMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton allowAllButton, @NonNull ConstraintLayout buttonGroup,
      @NonNull TextView description, @NonNull TextView policyLink,
      @NonNull TextView preferencesListTitle, @NonNull AppCompatButton rejectAllButton,
      @NonNull TextView vendorsListLink, @NonNull FrameLayout vendorsListLinkContainer) {
    this.rootView = rootView;
    this.allowAllButton = allowAllButton;
    this.buttonGroup = buttonGroup;
    this.description = description;
    this.policyLink = policyLink;
    this.preferencesListTitle = preferencesListTitle;
    this.rejectAllButton = rejectAllButton;
    this.vendorsListLink = vendorsListLink;
    this.vendorsListLinkContainer = vendorsListLinkContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfPcMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params; attachToParent true needs
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.tcf_pc_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfPcMainHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.allow_all_btn;
      AppCompatButton allowAllButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (allowAllButton == null) {
        break missingId;
      }

      id = R.id.button_group;
      ConstraintLayout buttonGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.policy_link;
      TextView policyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.preferences_list_title;
      TextView preferencesListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (preferencesListTitle == null) {
        break missingId;
      }

      // The ID is spelled reject_All_btn with a capital A, unlike allow_all_btn; the layout must
      // use that exact spelling for this lookup to succeed.
      id = R.id.reject_All_btn;
      AppCompatButton rejectAllButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (rejectAllButton == null) {
        break missingId;
      }

      // vendors_list_link and vendors_list_link_container are separate IDs. Each lookup searches
      // the whole subtree beneath rootView, so the link is found whether or not it sits inside the
      // container.
      id = R.id.vendors_list_link;
      TextView vendorsListLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorsListLink == null) {
        break missingId;
      }

      id = R.id.vendors_list_link_container;
      FrameLayout vendorsListLinkContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vendorsListLinkContainer == null) {
        break missingId;
      }

      return new TcfPcMainHeaderBinding((ConstraintLayout) rootView, allowAllButton, buttonGroup,
          description, policyLink, preferencesListTitle, rejectAllButton, vendorsListLink,
          vendorsListLinkContainer);
    }
    // With eight lookups in sequence, a layout missing both policy_link and vendors_list_link
    // reports only policy_link, since the search stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
