/*
 * Binds the five views of the R.layout.mas_gcf_non_kr_banner layout, whose root is a LinearLayout:
 * accept and reject buttons, a title, a description and a note text. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves each ID in order and
 * builds the binding only when all five are found; otherwise it throws, naming the first absent
 * ID.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

public final class GcfNonKrBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView privacyNote;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView title;

  private GcfNonKrBannerBinding(@NonNull LinearLayout rootView, @NonNull Button acceptButton,
      @NonNull TextView description, @NonNull TextView privacyNote, @NonNull Button rejectButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.description = description;
    this.privacyNote = privacyNote;
    this.rejectButton = rejectButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GcfNonKrBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GcfNonKrBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because the add below calls addView on
    // it directly.
    View root = inflater.inflate(R.layout.mas_gcf_non_kr_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GcfNonKrBannerBinding bind(@NonNull View rootView) {
    // id records the lookup in progress so the code after the labeled block can report which view
    // was missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The view with ID pn is exposed through the field privacyNote, so the field name and the
      // layout ID differ here, unlike the other four views.
      id = R.id.pn;
      TextView privacyNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyNote == null) {
        break missingId;
      }

      id = R.id.reject_button;
      Button rejectButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after all five
      // lookups have already succeeded.
      return new GcfNonKrBannerBinding((LinearLayout) rootView, acceptButton, description,
          privacyNote, rejectButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
