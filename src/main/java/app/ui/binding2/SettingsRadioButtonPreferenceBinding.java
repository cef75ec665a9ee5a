/*
 * Binds a radio-button preference row: a LinearLayout root holding a RadioButton and two text
 * views. The children are found under the platform's android.R.id checkbox, summary and title ids
 * rather than app ids. inflate builds the tree, and bind looks up the three children in order,
 * throwing with the first missing id's resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class SettingsRadioButtonPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under android.R.id.checkbox but cast to RadioButton, so the layout entry with that id
   * must be a RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  private SettingsRadioButtonPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkbox, @NonNull TextView summary, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRadioButtonPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRadioButtonPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_radio_button_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRadioButtonPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Same labelled-block pattern as the other bindings: id holds the id that failed when a break
    // leaves the block. Because these are framework ids, getResourceName reports them under the
    // android package, for example android:id/summary.
    missingId: {
      id = android.R.id.checkbox;
      RadioButton checkbox = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SettingsRadioButtonPreferenceBinding((LinearLayout) rootView, checkbox, summary,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
