/*
 * Holds typed references to the six child views of a consent status row and builds them from a
 * view that is already inflated. The static bind method looks up each child by resource ID beneath
 * the given root, in a fixed order. Only when all six are found does it pass them and the root to
 * the private constructor, so every public field is non-null once an instance exists. No inflate
 * method is offered here, so callers inflate the layout themselves and pass its root to bind.
 */
package com.samsung.android.mas.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import androidx.viewbinding.ViewBinding;

public final class ConsentStatusBinding implements ViewBinding {
  /**
   * Kept as the ConstraintLayout that bind received; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alwaysActiveText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final Switch consentSwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout textsContainer;

  private ConsentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alwaysActiveText, @NonNull FrameLayout container, @NonNull TextView name,
      @NonNull Switch consentSwitch, @NonNull View divider, @NonNull FrameLayout textsContainer) {
    this.rootView = rootView;
    this.alwaysActiveText = alwaysActiveText;
    this.container = container;
    this.name = name;
    this.consentSwitch = consentSwitch;
    this.divider = divider;
    this.textsContainer = textsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. The cast runs only after all six lookups succeed, so a
   * root of another type that holds every child fails with a ClassCastException, not the
   * missing-view error.
   */
  @NonNull
  public static ConsentStatusBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.consent_status_always_active;
      TextView alwaysActiveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alwaysActiveText == null) {
        break missingId;
      }

      id = R.id.consent_status_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.consent_status_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.consent_status_switch;
      Switch consentSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (consentSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.texts_container;
      FrameLayout textsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (textsContainer == null) {
        break missingId;
      }

      return new ConsentStatusBinding((ConstraintLayout) rootView, alwaysActiveText, container,
          name, consentSwitch, divider, textsContainer);
    }
    // id still holds the last ID tried, which is the missing one. For example, if the
    // always-active text and the container are found but consent_status_name is not, the message
    // names consent_status_name, and the switch, divider and texts container are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
