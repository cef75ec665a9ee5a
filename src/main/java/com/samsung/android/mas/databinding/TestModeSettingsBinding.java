/*
 * Binds the seventeen controls of a test mode settings page under a LinearLayout root: two clear
 * buttons, two LinearLayout sections, two info texts, nine switches and two labels. inflate
 * creates the page layout, optionally attaches it, and passes it to bind. bind resolves each
 * control by ID in a fixed order and constructs the binding only when all are present. The binding
 * reads no switch state and sets no listeners; it only hands out typed view references for other
 * code to use.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

public final class TestModeSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, which is the view passed to bind, cast only once every
   * child has been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearAdConfigInfoButton;

  @NonNull
  public final Button clearAppDataButton;

  /**
   * The two LinearLayout sections are bound as separate fields with separate IDs, so callers can
   * change one section, for example its visibility, without touching the other.
   */
  @NonNull
  public final LinearLayout enableTestModeLayout;

  @NonNull
  public final LinearLayout testModeSettingsLayout;

  @NonNull
  public final TextView mockSettingsInfo;

  @NonNull
  public final TextView sdkVersionInfo;

  /**
   * Nine Switch fields follow, each mapped to an ID of the form switch_Name; for example,
   * disableAutoPlaySwitch comes from R.id.switch_DisableAutoPlay. A renamed switch ID must be
   * changed both in the layout and in bind.
   */
  @NonNull
  public final Switch disableAutoPlaySwitch;

  @NonNull
  public final Switch enableAdEventToastSwitch;

  @NonNull
  public final Switch enableAdRequestLogSwitch;

  @NonNull
  public final Switch enableDevLogSwitch;

  @NonNull
  public final Switch enableMockSettingsSwitch;

  @NonNull
  public final Switch enableOmObstructionLogSwitch;

  @NonNull
  public final Switch enableTestModeSwitch;

  @NonNull
  public final Switch supportFoldDeviceSwitch;

  @NonNull
  public final Switch useDevUrlForDnsTestSwitch;

  @NonNull
  public final TextView enableTestModeText;

  @NonNull
  public final TextView enableTestServerText;

  /**
   * Parameter order matches the field order and the argument order in bind. With eighteen
   * positional arguments of repeated types, swapping two Switch arguments would still compile but
   * would wire the wrong switch to a field.
   */
  private TestModeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button clearAdConfigInfoButton, @NonNull Button clearAppDataButton,
      @NonNull LinearLayout enableTestModeLayout, @NonNull LinearLayout testModeSettingsLayout,
      @NonNull TextView mockSettingsInfo, @NonNull TextView sdkVersionInfo,
      @NonNull Switch disableAutoPlaySwitch, @NonNull Switch enableAdEventToastSwitch,
      @NonNull Switch enableAdRequestLogSwitch, @NonNull Switch enableDevLogSwitch,
      @NonNull Switch enableMockSettingsSwitch, @NonNull Switch enableOmObstructionLogSwitch,
      @NonNull Switch enableTestModeSwitch, @NonNull Switch supportFoldDeviceSwitch,
      @NonNull Switch useDevUrlForDnsTestSwitch, @NonNull TextView enableTestModeText,
      @NonNull TextView enableTestServerText) {
    this.rootView = rootView;
    this.clearAdConfigInfoButton = clearAdConfigInfoButton;
    this.clearAppDataButton = clearAppDataButton;
    this.enableTestModeLayout = enableTestModeLayout;
    this.testModeSettingsLayout = testModeSettingsLayout;
    this.mockSettingsInfo = mockSettingsInfo;
    this.sdkVersionInfo = sdkVersionInfo;
    this.disableAutoPlaySwitch = disableAutoPlaySwitch;
    this.enableAdEventToastSwitch = enableAdEventToastSwitch;
    this.enableAdRequestLogSwitch = enableAdRequestLogSwitch;
    this.enableDevLogSwitch = enableDevLogSwitch;
    this.enableMockSettingsSwitch = enableMockSettingsSwitch;
    this.enableOmObstructionLogSwitch = enableOmObstructionLogSwitch;
    this.enableTestModeSwitch = enableTestModeSwitch;
    this.supportFoldDeviceSwitch = supportFoldDeviceSwitch;
    this.useDevUrlForDnsTestSwitch = useDevUrlForDnsTestSwitch;
    this.enableTestModeText = enableTestModeText;
    this.enableTestServerText = enableTestServerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestModeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestModeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent, when given, only supplies layout params; attaching with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.mas_activity_test_mode_settings_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestModeSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      // IDs here mix styles (button_ClearAdConfigInfo, layout_TestModeSettings, mockSettingsInfo,
      // sdk_version_info). Each must match the layout exactly, and the field names are not derived
      // from them.
      id = R.id.button_ClearAdConfigInfo;
      Button clearAdConfigInfoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearAdConfigInfoButton == null) {
        break missingId;
      }

      id = R.id.button_ClearAppData;
      Button clearAppDataButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearAppDataButton == null) {
        break missingId;
      }

      id = R.id.layout_enableTestMode;
      LinearLayout enableTestModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (enableTestModeLayout == null) {
        break missingId;
      }

      id = R.id.layout_TestModeSettings;
      LinearLayout testModeSettingsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (testModeSettingsLayout == null) {
        break missingId;
      }

      id = R.id.mockSettingsInfo;
      TextView mockSettingsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mockSettingsInfo == null) {
        break missingId;
      }

      id = R.id.sdk_version_info;
      TextView sdkVersionInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sdkVersionInfo == null) {
        break missingId;
      }

      // All IDs in bind are checked in alphabetical order, ignoring case, and the nine switches
      // follow that order too. That order is also the order in which a missing control would be
      // detected.
      id = R.id.switch_DisableAutoPlay;
      Switch disableAutoPlaySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (disableAutoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableAdEventToast;
      Switch enableAdEventToastSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableAdEventToastSwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableAdRequestLog;
      Switch enableAdRequestLogSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableAdRequestLogSwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableDevLog;
      Switch enableDevLogSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableDevLogSwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableMockSettings;
      Switch enableMockSettingsSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableMockSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableOmObstructionLog;
      Switch enableOmObstructionLogSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableOmObstructionLogSwitch == null) {
        break missingId;
      }

      id = R.id.switch_EnableTestMode;
      Switch enableTestModeSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (enableTestModeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_SupportFoldDevice;
      Switch supportFoldDeviceSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (supportFoldDeviceSwitch == null) {
        break missingId;
      }

      id = R.id.switch_UseDevUrlForDnsTest;
      Switch useDevUrlForDnsTestSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (useDevUrlForDnsTestSwitch == null) {
        break missingId;
      }

      // The two label TextViews are checked last, so they are reported missing only when every
      // earlier control was found.
      id = R.id.txt_enableTestMode;
      TextView enableTestModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enableTestModeText == null) {
        break missingId;
      }

      id = R.id.txt_enableTestServer;
      TextView enableTestServerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (enableTestServerText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after seventeen successful lookups; a root of
      // another type then throws ClassCastException instead of the missing-view
      // NullPointerException.
      return new TestModeSettingsBinding((LinearLayout) rootView, clearAdConfigInfoButton,
          clearAppDataButton, enableTestModeLayout, testModeSettingsLayout, mockSettingsInfo,
          sdkVersionInfo, disableAutoPlaySwitch, enableAdEventToastSwitch, enableAdRequestLogSwitch,
          enableDevLogSwitch, enableMockSettingsSwitch, enableOmObstructionLogSwitch,
          enableTestModeSwitch, supportFoldDeviceSwitch, useDevUrlForDnsTestSwitch,
          enableTestModeText, enableTestServerText);
    }
    // getResourceName turns the failed ID into a full name of the form package:id/entry; for a
    // missing switch_EnableDevLog, for example, the message ends in id/switch_EnableDevLog.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
