/*
 * Gives typed access to ten required children of the tcf_banner_layout layout, whose root is a
 * LinearLayout: buttons, text views and a button container. A one-argument inflate forwards to the
 * three-argument form with no parent. That form creates the tree detached, optionally adds it, and
 * calls bind. bind resolves each child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find.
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
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

import androidx.viewbinding.ViewBinding;

public final class TcfBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * acceptAllButton and showPurposesButton are typed as AppCompatButton, so the views with those
   * IDs must be that class or a subclass.
   */
  @NonNull
  public final AppCompatButton acceptAllButton;

  @NonNull
  public final TextView additionalDescription;

  /**
   * Despite its name, this field is typed as TextView, so the view with this ID only needs to be a
   * TextView.
   */
  @NonNull
  public final TextView cwaButton;

  /**
   * Bound separately from cwaButton, so the button and the FrameLayout around it can be reached
   * independently.
   */
  @NonNull
  public final FrameLayout cwaButtonContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView dpdDescription;

  @NonNull
  public final TextView dpdTitle;

  @NonNull
  public final AppCompatButton showPurposesButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vendorsListLink;

  private TcfBannerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton acceptAllButton, @NonNull TextView additionalDescription,
      @NonNull TextView cwaButton, @NonNull FrameLayout cwaButtonContainer,
      @NonNull TextView description, @NonNull TextView dpdDescription, @NonNull TextView dpdTitle,
      @NonNull AppCompatButton showPurposesButton, @NonNull TextView title,
      @NonNull TextView vendorsListLink) {
    this.rootView = rootView;
    this.acceptAllButton = acceptAllButton;
    this.additionalDescription = additionalDescription;
    this.cwaButton = cwaButton;
    this.cwaButtonContainer = cwaButtonContainer;
    this.description = description;
    this.dpdDescription = dpdDescription;
    this.dpdTitle = dpdTitle;
    this.showPurposesButton = showPurposesButton;
    this.title = title;
    this.vendorsListLink = vendorsListLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcfBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and nothing is attached; the caller is
    // responsible for placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcfBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout params only; parent must be non-null when
    // attachToParent is true, since it is added explicitly on the next lines.
    View root = inflater.inflate(R.layout.tcf_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcfBannerLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The ten lookups run in a fixed order and the first null one ends the search with id still
    // set; for example, if every view up to dpd_title is found but show_purposes_btn is not, the
    // message names show_purposes_btn and the last two lookups never run.
    missingId: {
      id = R.id.accept_all_btn;
      AppCompatButton acceptAllButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptAllButton == null) {
        break missingId;
      }

      id = R.id.additional_description;
      TextView additionalDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalDescription == null) {
        break missingId;
      }

      id = R.id.cwa_button;
      TextView cwaButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cwaButton == null) {
        break missingId;
      }

      id = R.id.cwa_button_container;
      // A missing container stops binding even when cwa_button itself was found on the previous
      // lookup.
      FrameLayout cwaButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cwaButtonContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dpd_description;
      TextView dpdDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dpdDescription == null) {
        break missingId;
      }

      id = R.id.dpd_title;
      TextView dpdTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dpdTitle == null) {
        break missingId;
      }

      id = R.id.show_purposes_btn;
      AppCompatButton showPurposesButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (showPurposesButton == null) {
        break missingId;
      }

      // The search starts from rootView, so a view with this ID elsewhere under the root can be
      // the one returned.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vendors_list_link;
      TextView vendorsListLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorsListLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout; the arguments must
      // stay in constructor order, because several of them share the TextView type and a swap
      // would still compile.
      return new TcfBannerLayoutBinding((LinearLayout) rootView, acceptAllButton,
          additionalDescription, cwaButton, cwaButtonContainer, description, dpdDescription,
          dpdTitle, showPurposesButton, title, vendorsListLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
