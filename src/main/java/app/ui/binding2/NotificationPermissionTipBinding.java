/*
 * Binds a tip view with a description text and two buttons under a ConstraintLayout root. inflate
 * builds the tree and bind looks up close_button, description_text and settings_button in that
 * order, throwing with the name of the first one that is absent, so a returned binding always
 * holds all three.
 */
package app.ui.binding2;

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

public final class NotificationPermissionTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button settingsButton;

  private NotificationPermissionTipBinding(@NonNull ConstraintLayout rootView,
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
  public static NotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the later addView runs when
    // attachToParent is true and needs parent non-null.
    View root = inflater.inflate(R.layout.settings_notification_permission_tip_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionTipBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Example: with close_button found and description_text missing, id holds description_text
    // when the break leaves the block, and the message ends with id/description_text.
    missingId: {
      id = R.id.close_button;
      // A view under close_button that is not a Button fails this cast with ClassCastException
      // rather than reaching the missing-view message.
      Button closeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.settings_button;
      Button settingsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      // rootView is cast only here, after all three lookups have succeeded.
      return new NotificationPermissionTipBinding((ConstraintLayout) rootView, closeButton,
          descriptionText, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
