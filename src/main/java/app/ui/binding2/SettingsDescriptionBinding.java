/*
 * Binds the settings_description_preference layout: a FrameLayout root and one required TextView
 * found under the platform title ID. inflate passes its result to bind, which throws a
 * NullPointerException naming that ID if the text view is absent, so title is never null on a
 * returned binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class SettingsDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private SettingsDescriptionBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only. With attachToParent true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.settings_description_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDescriptionBinding bind(@NonNull View rootView) {
    // The lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // The ID is the platform's android.R.id.title, not an app-defined one, so the layout must
      // give its TextView that framework ID.
      id = android.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new SettingsDescriptionBinding((FrameLayout) rootView, title);
    }
    // If the title view is missing, getResourceName returns the framework name android:id/title,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
