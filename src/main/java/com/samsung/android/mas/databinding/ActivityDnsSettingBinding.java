/*
 * Holds typed references to the views of the activity_dns_setting layout, so callers can reach the
 * app bar, status switch, loading, error and retry views without their own lookups. A caller
 * either inflates the layout through one of the inflate methods or passes an already inflated root
 * to bind. Both paths end in bind, which finds each of fifteen child views by resource id and
 * builds an instance only when all of them are present. The private constructor only stores the
 * references, so every public field is final and non-null once an instance exists. getRoot returns
 * the CoordinatorLayout that is the layout's root.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;

public final class ActivityDnsSettingBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the return type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableAppBarView appBar;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout dnsSettingInfoContainer;

  @NonNull
  public final ConstraintLayout dnsSettingLayout;

  @NonNull
  public final FrameLayout dnsStatusContainer;

  @NonNull
  public final TextView dnsStatusName;

  @NonNull
  public final Switch dnsStatusSwitch;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final ProgressBar progressCircularNonSesl;

  @NonNull
  public final FrameLayout textsContainer;

  @NonNull
  public final Button tryAgainButton;

  private ActivityDnsSettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableAppBarView appBar, @NonNull TextView description, @NonNull View divider,
      @NonNull FrameLayout dnsSettingInfoContainer, @NonNull ConstraintLayout dnsSettingLayout,
      @NonNull FrameLayout dnsStatusContainer, @NonNull TextView dnsStatusName,
      @NonNull Switch dnsStatusSwitch, @NonNull ConstraintLayout errorLayout,
      @NonNull TextView errorMessage, @NonNull FrameLayout loadingLayout,
      @NonNull ProgressBar progressCircular, @NonNull ProgressBar progressCircularNonSesl,
      @NonNull FrameLayout textsContainer, @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.description = description;
    this.divider = divider;
    this.dnsSettingInfoContainer = dnsSettingInfoContainer;
    this.dnsSettingLayout = dnsSettingLayout;
    this.dnsStatusContainer = dnsStatusContainer;
    this.dnsStatusName = dnsStatusName;
    this.dnsStatusSwitch = dnsStatusSwitch;
    this.errorLayout = errorLayout;
    this.errorMessage = errorMessage;
    this.loadingLayout = loadingLayout;
    this.progressCircular = progressCircular;
    this.progressCircularNonSesl = progressCircularNonSesl;
    this.textsContainer = textsContainer;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller must add getRoot() to a window or view itself, for example via
   * setContentView.
   */
  @NonNull
  public static ActivityDnsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDnsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent,
    // while a non-null parent still supplies matching layout params. bind needs that root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_dns_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDnsSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching. A break out of this labeled block therefore leaves
    // id holding the first view, in the order below, that could not be found, and the code after
    // the block turns it into the exception message.
    missingId: {
      id = R.id.app_bar;
      ExpandableAppBarView appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dns_setting_info_container;
      FrameLayout dnsSettingInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dnsSettingInfoContainer == null) {
        break missingId;
      }

      id = R.id.dns_setting_layout;
      ConstraintLayout dnsSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (dnsSettingLayout == null) {
        break missingId;
      }

      id = R.id.dns_status_container;
      FrameLayout dnsStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (dnsStatusContainer == null) {
        break missingId;
      }

      id = R.id.dns_status_name;
      TextView dnsStatusName = ViewBindings.findChildViewById(rootView, id);
      if (dnsStatusName == null) {
        break missingId;
      }

      id = R.id.dns_status_switch;
      Switch dnsStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dnsStatusSwitch == null) {
        break missingId;
      }

      id = R.id.error_layout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_circular_non_sesl;
      ProgressBar progressCircularNonSesl = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularNonSesl == null) {
        break missingId;
      }

      id = R.id.texts_container;
      FrameLayout textsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a CoordinatorLayout, even
      // when every child was found.
      return new ActivityDnsSettingBinding((CoordinatorLayout) rootView, appBar, description,
          divider, dnsSettingInfoContainer, dnsSettingLayout, dnsStatusContainer, dnsStatusName,
          dnsStatusSwitch, errorLayout, errorMessage, loadingLayout, progressCircular,
          progressCircularNonSesl, textsContainer, tryAgainButton);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the layout
    // entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
