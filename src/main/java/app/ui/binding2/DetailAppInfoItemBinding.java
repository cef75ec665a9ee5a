/*
 * Holds typed references to the views of an app information item: two nested bindings for included
 * header and data layouts, plus ten text views. inflate creates the tree from
 * detail_app_info_item_view and delegates to bind. bind resolves every child by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find. The root must be a ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class DetailAppInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the child at data_info_layout; the included views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final DataInfoBinding dataInfoLayout;

  @NonNull
  public final DetailSubHeaderBinding header;

  /**
   * Each of these text fields has a matching label field with the same stem. Both are required and
   * are looked up separately, so a layout that drops either one fails in bind.
   */
  @NonNull
  public final TextView installed;

  @NonNull
  public final TextView labelInstalled;

  @NonNull
  public final TextView labelPrivacyPolicy;

  @NonNull
  public final TextView labelSize;

  @NonNull
  public final TextView labelType;

  @NonNull
  public final TextView labelVersion;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView version;

  /**
   * Private; the only caller is bind, and only after every lookup has succeeded.
   */
  private DetailAppInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DataInfoBinding dataInfoLayout, @NonNull DetailSubHeaderBinding header,
      @NonNull TextView installed, @NonNull TextView labelInstalled,
      @NonNull TextView labelPrivacyPolicy, @NonNull TextView labelSize,
      @NonNull TextView labelType, @NonNull TextView labelVersion, @NonNull TextView privacyPolicy,
      @NonNull TextView size, @NonNull TextView type, @NonNull TextView version) {
    this.rootView = rootView;
    this.dataInfoLayout = dataInfoLayout;
    this.header = header;
    this.installed = installed;
    this.labelInstalled = labelInstalled;
    this.labelPrivacyPolicy = labelPrivacyPolicy;
    this.labelSize = labelSize;
    this.labelType = labelType;
    this.labelVersion = labelVersion;
    this.privacyPolicy = privacyPolicy;
    this.size = size;
    this.type = type;
    this.version = version;
  }

  /**
   * Returns the root typed as ConstraintLayout; getRoot returns the same object as a plain View.
   */
  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAppInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only, and the inflater never attaches. When attachToParent
   * is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static DetailAppInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_app_info_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAppInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves the failing id in it. For
    // example, if header is absent, id equals R.id.header, and the DataInfoBinding already built
    // for data_info_layout is simply discarded.
    missingId: {
      id = R.id.data_info_layout;
      View dataInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataInfoLayout == null) {
        break missingId;
      }
      DataInfoBinding binding_dataInfoLayout = DataInfoBinding.bind(dataInfoLayout);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Called only after the header view is known to exist; any failure inside the nested bind
      // surfaces as its own exception, not through the label below.
      DetailSubHeaderBinding binding_header = DetailSubHeaderBinding.bind(header);

      id = R.id.installed;
      TextView installed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (installed == null) {
        break missingId;
      }

      id = R.id.label_installed;
      TextView labelInstalled = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInstalled == null) {
        break missingId;
      }

      id = R.id.label_privacy_policy;
      TextView labelPrivacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.label_size;
      TextView labelSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelSize == null) {
        break missingId;
      }

      id = R.id.label_type;
      TextView labelType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelType == null) {
        break missingId;
      }

      id = R.id.label_version;
      TextView labelVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelVersion == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type fails here with a
      // ClassCastException, even after all lookups have passed.
      return new DetailAppInfoItemBinding((ConstraintLayout) rootView, binding_dataInfoLayout,
          binding_header, installed, labelInstalled, labelPrivacyPolicy, labelSize, labelType,
          labelVersion, privacyPolicy, size, type, version);
    }
    // Converts the id left by the last assignment into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
