/*
 * Binds an ad detail layout with two description text views, and also exposes the ConstraintLayout
 * root as adLayout. bind looks up ad_description_bottom, then ad_description_top, and throws
 * naming whichever is missing first. inflate and inflateAndAttach feed it a freshly inflated root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class PrivateAdDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adDescriptionBottom;

  @NonNull
  public final TextView adDescriptionTop;

  /**
   * Same object as the root: getRoot, getRootLayout and this field all return one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout adLayout;

  private PrivateAdDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adDescriptionBottom, @NonNull TextView adDescriptionTop,
      @NonNull ConstraintLayout adLayout) {
    this.rootView = rootView;
    this.adDescriptionBottom = adDescriptionBottom;
    this.adDescriptionTop = adDescriptionTop;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PrivateAdDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static PrivateAdDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_private_ad_detail, parent, false);
    if (attachToParent) {
      // parent.addView runs before bind, so if bind then throws, the view stays attached to the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateAdDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // With both text views absent, the bottom one is reported, because it is looked up first.
    missingId: {
      id = R.id.ad_description_bottom;
      TextView adDescriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.ad_description_top;
      TextView adDescriptionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adDescriptionTop == null) {
        break missingId;
      }

      // There is no lookup for adLayout; it is the root view cast, so a root of another type
      // throws ClassCastException here, after both text views were found.
      ConstraintLayout adLayout = (ConstraintLayout) rootView;

      return new PrivateAdDetailBinding((ConstraintLayout) rootView, adDescriptionBottom,
          adDescriptionTop, adLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
