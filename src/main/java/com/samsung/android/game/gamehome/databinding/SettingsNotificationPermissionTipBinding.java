/*
 * Binds the settings_notification_permission_tip_preference layout, a ConstraintLayout root with a
 * description text and two buttons, one for closing and one for settings. Both inflate methods end
 * in bind. bind looks up the close button, the description and the settings button in that order,
 * and throws a NullPointerException naming the first id not found.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class SettingsNotificationPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button settingsButton;

  private SettingsNotificationPermissionTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull TextView descriptionText,
      @NonNull Button settingsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsNotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsNotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. Parent supplies layout parameters without
    // attaching, and attachToParent true adds the root below and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_notification_permission_tip_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsNotificationPermissionTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      // A view with this id that is not a Button fails on this assignment with a
      // ClassCastException, since the lookup's return type is inferred from the variable.
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new SettingsNotificationPermissionTipBinding((ConstraintLayout) rootView, closeButton,
          descriptionText, settingsButton);
    }
    // Reached only by a break. For example, if the description text is absent, id is
    // R.id.description_text and the close button check has already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
