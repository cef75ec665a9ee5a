/*
 * Binds mas_video_ad_detail_layout, a LinearLayout that must contain an ImageView appIcon, a
 * Button ctaButton and a TextView title. inflate builds the layout against a non-null parent for
 * layout params and then delegates to bind. bind returns a binding only when all three children
 * exist beneath the root.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasVideoAdDetailLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView title;

  private MasVideoAdDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull Button ctaButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.ctaButton = ctaButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MasVideoAdDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached to during inflation, so the returned view
    // is the LinearLayout root that bind expects.
    View root = inflater.inflate(R.layout.mas_video_ad_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MasVideoAdDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, button, then title. The id of the first null result survives the break and
    // names that view in the exception.
    missingId: {
      id = R.id.mas_video_ad_detail_appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.mas_video_ad_detail_ctaBtn;
      Button ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.mas_video_ad_detail_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MasVideoAdDetailLayoutBinding((LinearLayout) rootView, appIcon, ctaButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
