/*
 * Binds the mock settings layout, a LinearLayout root holding five text inputs and one spinner, to
 * typed fields. inflate inflates the layout resource and passes the root to bind. bind looks up
 * each child by id and stops at the first one it cannot find, throwing with that id's resource
 * name. Otherwise it returns a binding holding all six views.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class MockSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputCountryCode;

  @NonNull
  public final EditText inputCountryCodeAlpha3;

  @NonNull
  public final EditText inputCsc;

  @NonNull
  public final EditText inputDeviceModel;

  @NonNull
  public final EditText inputMccmnc;

  @NonNull
  public final Spinner spinnerCountry;

  /**
   * Reached only from bind after every view was found, so the fields are non-null by construction.
   */
  private MockSettingsBinding(@NonNull LinearLayout rootView, @NonNull EditText inputCountryCode,
      @NonNull EditText inputCountryCodeAlpha3, @NonNull EditText inputCsc,
      @NonNull EditText inputDeviceModel, @NonNull EditText inputMccmnc,
      @NonNull Spinner spinnerCountry) {
    this.rootView = rootView;
    this.inputCountryCode = inputCountryCode;
    this.inputCountryCodeAlpha3 = inputCountryCodeAlpha3;
    this.inputCsc = inputCsc;
    this.inputDeviceModel = inputDeviceModel;
    this.inputMccmnc = inputMccmnc;
    this.spinnerCountry = spinnerCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MockSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes layout params. Attaching happens next when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.mas_layout_mock_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MockSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several inputs are missing the exception names
      // whichever comes first here.
      id = R.id.input_CountryCode;
      EditText inputCountryCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCountryCode == null) {
        break missingId;
      }

      id = R.id.input_CountryCode_Alpha3;
      EditText inputCountryCodeAlpha3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCountryCodeAlpha3 == null) {
        break missingId;
      }

      id = R.id.input_Csc;
      EditText inputCsc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCsc == null) {
        break missingId;
      }

      id = R.id.input_DeviceModel;
      EditText inputDeviceModel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputDeviceModel == null) {
        break missingId;
      }

      id = R.id.input_Mccmnc;
      EditText inputMccmnc = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputMccmnc == null) {
        break missingId;
      }

      id = R.id.spinner_country;
      // The view with id spinner_country must be a Spinner. Any other type raises
      // ClassCastException rather than the missing-view exception.
      Spinner spinnerCountry = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new MockSettingsBinding((LinearLayout) rootView, inputCountryCode,
          inputCountryCodeAlpha3, inputCsc, inputDeviceModel, inputMccmnc, spinnerCountry);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
