/*
 * Binds the video ad detail strip: an app icon image, a call-to-action button and a title text
 * under a LinearLayout root. inflate expands mas_video_ad_detail_layout without attaching, adds it
 * to the parent only when attachToParent is true, then binds it. bind resolves the three views in
 * order and throws a NullPointerException naming the first one that is absent.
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
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;

public final class VideoAdDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final Button ctaButton;

  @NonNull
  public final TextView titleText;

  private VideoAdDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull Button ctaButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.ctaButton = ctaButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mas_video_ad_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so if the app icon and the call-to-action button resolve
    // but the title does not, the message names mas_video_ad_detail_title.
    missingId: {
      id = R.id.mas_video_ad_detail_appIcon;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.mas_video_ad_detail_ctaBtn;
      Button ctaButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.mas_video_ad_detail_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, and only once all three children have
      // been found.
      return new VideoAdDetailBinding((LinearLayout) rootView, appIcon, ctaButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
