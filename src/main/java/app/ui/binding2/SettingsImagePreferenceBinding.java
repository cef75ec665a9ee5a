/*
 * Holds the icon ImageView of the settings_image_preference layout along with its ConstraintLayout
 * root. bind looks up the icon under the platform id android.R.id.icon and throws an exception
 * naming that id if it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class SettingsImagePreferenceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  private SettingsImagePreferenceBinding(ConstraintLayout rootView,
      ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SettingsImagePreferenceBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  public static SettingsImagePreferenceBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.settings_image_preference, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static SettingsImagePreferenceBinding bind(View view) {
    int id;
    missingId: {
      // Because the platform id is used, the icon must carry android:id/icon in the layout, not an
      // app-defined id.
      id = android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      // Returns only when the icon was found; the root cast fails if the root is not a
      // ConstraintLayout.
      return new SettingsImagePreferenceBinding((ConstraintLayout) view, icon);
    }
    // For a platform id, the reported resource name starts with android:.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
