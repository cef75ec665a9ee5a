/*
 * Holds typed references to the views of the consent_setting layout, so callers can reach the two
 * setting rows and their switches, the secondary title, the list and content containers, and the
 * progress, error and reload views without their own lookups. inflate creates the layout and hands
 * its root to bind. bind finds every required view by id and builds the binding only when all of
 * them exist; otherwise it throws, naming the first id it could not find. getRoot returns the root
 * LinearLayout for placing in a window or parent.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

/**
 * Binds res/layout/consent_setting.xml, the Korean consent setting's two switch rows and its
 * loading and error states.
 */
public final class ConsentSettingBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which ViewBinding requires; bind casts the given
   * root to LinearLayout, so a layout with another root type throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind throws before
   * calling the private constructor if any lookup fails.
   */
  @NonNull
  public final LinearLayout primarySettingItem;

  @NonNull
  public final Switch primarySwitch;

  @NonNull
  public final LinearLayout secondarySettingItem;

  @NonNull
  public final TextView secondarySettingTitle;

  @NonNull
  public final Switch secondarySwitch;

  @NonNull
  public final LinearLayout settingList;

  @NonNull
  public final LinearLayout settingContent;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button reloadButton;

  private ConsentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout primarySettingItem, @NonNull Switch primarySwitch, @NonNull LinearLayout secondarySettingItem, @NonNull TextView secondarySettingTitle, @NonNull Switch secondarySwitch, @NonNull LinearLayout settingList, @NonNull LinearLayout settingContent, @NonNull FrameLayout statusLayout, @NonNull ProgressBar progressView, @NonNull LinearLayout errorView, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.primarySettingItem = primarySettingItem;
    this.primarySwitch = primarySwitch;
    this.secondarySettingItem = secondarySettingItem;
    this.secondarySettingTitle = secondarySettingTitle;
    this.secondarySwitch = secondarySwitch;
    this.settingList = settingList;
    this.settingContent = settingContent;
    this.statusLayout = statusLayout;
    this.progressView = progressView;
    this.errorView = errorView;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy: with no parent, the root's layout attributes that need a parent
    // are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs, while the parent still supplies layout params; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.consent_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView is called on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentSettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when the block is left early, id holds the resource of the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception, so
    // one error path serves all eleven lookups.
    missingId: {
      id = R.id.primary_setting_item;
      // The lookup searches rootView's descendants, and the target type comes from the assignment,
      // so a view of another class under this id throws ClassCastException rather than being
      // treated as missing.
      LinearLayout primarySettingItem = ViewBindings.findChildViewById(rootView, id);
      if (primarySettingItem == null) {
        break missingId;
      }

      id = R.id.primary_switch;
      Switch primarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (primarySwitch == null) {
        break missingId;
      }

      id = R.id.secondary_setting_item;
      LinearLayout secondarySettingItem = ViewBindings.findChildViewById(rootView, id);
      if (secondarySettingItem == null) {
        break missingId;
      }

      id = R.id.secondary_setting_title;
      TextView secondarySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondarySettingTitle == null) {
        break missingId;
      }

      id = R.id.secondary_switch;
      Switch secondarySwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondarySwitch == null) {
        break missingId;
      }

      id = R.id.setting_list;
      LinearLayout settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      id = R.id.setting_content;
      LinearLayout settingContent = ViewBindings.findChildViewById(rootView, id);
      if (settingContent == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.reload_button;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      return new ConsentSettingBinding((LinearLayout) rootView, primarySettingItem, primarySwitch, secondarySettingItem, secondarySettingTitle, secondarySwitch, settingList, settingContent, statusLayout, progressView, errorView, reloadButton);
    }
    // getResourceName gives the full package:type/entry form, for example one ending in
    // id/reload_button, and itself throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
