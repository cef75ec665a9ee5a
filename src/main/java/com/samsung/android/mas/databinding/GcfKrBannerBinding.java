/*
 * Binds the thirteen views of the R.layout.mas_gcf_kr_banner layout, whose root is a LinearLayout,
 * to public final fields. Both inflate overloads end in bind, which resolves every child by ID in
 * one fixed order and throws on the first one that is absent. The layout has an accept and a
 * continue button, title and description texts, a setting-path text, and two parallel groups named
 * pa and tp. Each of those groups has a RelativeLayout item, a CheckBox, a text view and a link
 * view. A caller gets either a fully populated binding or an exception, never a partly filled one.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

/**
 * The pa and tp fields mirror each other type for type, so code that handles one group can address
 * the other through the matching field names.
 */
public final class GcfKrBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final CheckBox paCheckbox;

  @NonNull
  public final RelativeLayout paItem;

  @NonNull
  public final TextView paLink;

  @NonNull
  public final TextView paText;

  @NonNull
  public final TextView settingPathDescription;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox tpCheckbox;

  @NonNull
  public final RelativeLayout tpItem;

  @NonNull
  public final TextView tpLink;

  @NonNull
  public final TextView tpText;

  private GcfKrBannerBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull Button continueButton, @NonNull TextView description, @NonNull CheckBox paCheckbox,
      @NonNull RelativeLayout paItem, @NonNull TextView paLink, @NonNull TextView paText,
      @NonNull TextView settingPathDescription, @NonNull TextView title,
      @NonNull CheckBox tpCheckbox, @NonNull RelativeLayout tpItem, @NonNull TextView tpLink,
      @NonNull TextView tpText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.continueButton = continueButton;
    this.description = description;
    this.paCheckbox = paCheckbox;
    this.paItem = paItem;
    this.paLink = paLink;
    this.paText = paText;
    this.settingPathDescription = settingPathDescription;
    this.title = title;
    this.tpCheckbox = tpCheckbox;
    this.tpItem = tpItem;
    this.tpLink = tpLink;
    this.tpText = tpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcfKrBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent from which to build layout params, so
    // the root's layout_* attributes are not applied; the view is returned detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcfKrBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater call itself and honoured only by the explicit
    // addView below, which needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.mas_gcf_kr_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcfKrBannerBinding bind(@NonNull View rootView) {
    // id is kept outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Lookups run in ID order: accept_button, continue_button, description, then the pa, setting
    // and title IDs, then the tp IDs. The first null ends the search, so if both continue_button
    // and tp_text are missing, only continue_button is reported.
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The CheckBox, item, link and text for pa are looked up separately from the same root, so
      // each must be present somewhere under it; none is found relative to pa_item.
      id = R.id.pa_checkbox;
      CheckBox paCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (paCheckbox == null) {
        break missingId;
      }

      id = R.id.pa_item;
      RelativeLayout paItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (paItem == null) {
        break missingId;
      }

      id = R.id.pa_link;
      TextView paLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paLink == null) {
        break missingId;
      }

      id = R.id.pa_text;
      TextView paText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paText == null) {
        break missingId;
      }

      id = R.id.setting_path_description;
      TextView settingPathDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingPathDescription == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The tp group is resolved in the same four-step pattern as the pa group, and each of its
      // IDs must likewise exist under the root.
      id = R.id.tp_checkbox;
      CheckBox tpCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (tpCheckbox == null) {
        break missingId;
      }

      id = R.id.tp_item;
      RelativeLayout tpItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tpItem == null) {
        break missingId;
      }

      id = R.id.tp_link;
      TextView tpLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tpLink == null) {
        break missingId;
      }

      id = R.id.tp_text;
      TextView tpText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tpText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException even when all thirteen children were found.
      return new GcfKrBannerBinding((LinearLayout) rootView, acceptButton, continueButton,
          description, paCheckbox, paItem, paLink, paText, settingPathDescription, title,
          tpCheckbox, tpItem, tpLink, tpText);
    }
    // The failure message joins a fixed prefix with the resolved resource name of the last ID
    // tried, which is always the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
