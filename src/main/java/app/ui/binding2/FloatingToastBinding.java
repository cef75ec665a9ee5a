/*
 * Binds a floating toast layout whose FrameLayout root holds a LinearLayout toast container and a
 * text view. inflate and inflateAndAttach create the root and pass it to bind, which checks
 * layout_toast before tv_text and throws naming the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class FloatingToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutToast;

  @NonNull
  public final TextView tvText;

  private FloatingToastBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutToast, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.layoutToast = layoutToast;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FloatingToastBinding inflate(@NonNull LayoutInflater inflater) {
    // inflate is inflateAndAttach with no parent and no attach, so both share one path into bind.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FloatingToastBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_toast_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingToastBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.layout_toast;
      LinearLayout layoutToast = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutToast == null) {
        break missingId;
      }

      // Checked only after layout_toast was found, so if both are missing the error names
      // layout_toast.
      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root must be a FrameLayout; layoutToast and tvText are its descendants found above, so
      // the binding holds three views in total.
      return new FloatingToastBinding((FrameLayout) rootView, layoutToast, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
