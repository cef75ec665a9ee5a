/*
 * Binds a tutorial card layout: a ConstraintLayout root holding a description and two text
 * controls for cancel and settings. bind requires all three children and checks them in the order
 * cancel_button, description, setting_button. It fails on the first missing one with a
 * NullPointerException naming it; inflate loads the layout and delegates to bind.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class ProfileTutorialItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView settingButton;

  private ProfileTutorialItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView description,
      @NonNull TextView settingButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.description = description;
    this.settingButton = settingButton;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTutorialItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out with id still set, and
    // only a full pass reaches the return inside.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.setting_button;
      TextView settingButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root throws ClassCastException even
      // after every child was found.
      return new ProfileTutorialItemBinding((ConstraintLayout) rootView, cancelButton, description,
          settingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Here parent only supplies layout parameters; when attachToRoot is true, addView adds the
    // view as the parent's last child.
    View root = inflater.inflate(R.layout.profile_tutorial_item, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }
}
