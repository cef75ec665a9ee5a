/*
 * Binds the detail sub-header layout: a ConstraintLayout root holding an image button inside a
 * frame, plus a title text. inflate loads the layout by its fully qualified resource and delegates
 * to bind, which looks up the three children and either returns the binding or throws, naming the
 * missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.mas.R;

public final class DetailSubHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextView title;

  private DetailSubHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
      @NonNull FrameLayout buttonLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLayout = buttonLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSubHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSubHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fully qualified because the imported R class belongs to another
    // package and is used below only for the button ID.
    View root = inflater.inflate(com.samsung.android.game.gamehome.R.layout.detail_sub_header, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; a null parent then fails in addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSubHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // button is looked up through the imported R, while button_layout and title use two other
      // packages' R classes; each ID must match its view in the layout.
      id = R.id.button;
      ImageView button = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.button_layout;
      FrameLayout buttonLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DetailSubHeaderBinding((ConstraintLayout) rootView, button, buttonLayout, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
