/*
 * Binds the DNS change confirmation dialog layout to a holder with a LinearLayout root and eight
 * typed children: header and body texts, a ScrollView, a ConstraintLayout button container, and
 * confirm and cancel Buttons, each paired with a FrameLayout container. inflate creates the root
 * detached, adds it to the parent only on request, and calls bind. bind resolves every child by ID
 * and stops at the first missing one. A holder is built only when all eight lookups succeed, so
 * every public field of a returned instance is non-null.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class DnsChangeConfirmDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final FrameLayout cancelButtonContainer;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout confirmButtonContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ScrollView scrollView;

  private DnsChangeConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout buttonContainer, @NonNull Button cancelButton,
      @NonNull FrameLayout cancelButtonContainer, @NonNull Button confirmButton,
      @NonNull FrameLayout confirmButtonContainer, @NonNull TextView header,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.body = body;
    this.buttonContainer = buttonContainer;
    this.cancelButton = cancelButton;
    this.cancelButtonContainer = cancelButtonContainer;
    this.confirmButton = confirmButton;
    this.confirmButtonContainer = confirmButtonContainer;
    this.header = header;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DnsChangeConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent may be null; with it true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.mas_dns_change_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DnsChangeConfirmDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookups run body, button_container, cancel_button, cancel_button_container,
      // confirm_button, confirm_button_container, header, scroll_view. If the first four are found
      // and confirm_button is absent, id holds R.id.confirm_button at the break, and the message
      // names it even if later views are also missing.
      id = R.id.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_container;
      // Each cast assumes the layout's view type; a view of another type under an ID throws
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout buttonContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_container;
      FrameLayout cancelButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_button_container;
      FrameLayout confirmButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only after all children are found, so a wrong root
      // type surfaces last.
      return new DnsChangeConfirmDialogBinding((LinearLayout) rootView, body, buttonContainer,
          cancelButton, cancelButtonContainer, confirmButton, confirmButtonContainer, header,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
