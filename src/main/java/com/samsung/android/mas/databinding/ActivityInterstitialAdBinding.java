/*
 * Binds the activity_interstitial_ad layout, whose FrameLayout root must contain one
 * InterstitialLightVideoAdView child, and exposes that child as interstitialLightVideoView.
 * inflate builds the layout and hands its root to bind. bind either returns a complete binding or
 * throws when the child is absent or the root is not a FrameLayout.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.InterstitialLightVideoAdView;

public final class ActivityInterstitialAdBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterstitialLightVideoAdView interstitialLightVideoView;

  private ActivityInterstitialAdBinding(@NonNull FrameLayout rootView,
      @NonNull InterstitialLightVideoAdView interstitialLightVideoView) {
    this.rootView = rootView;
    this.interstitialLightVideoView = interstitialLightVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent. Attaching,
    // when requested, happens afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterstitialAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.interstitialLightVideoView;
      InterstitialLightVideoAdView interstitialLightVideoView =
          ViewBindings.findChildViewById(rootView, id);
      if (interstitialLightVideoView == null) {
        break missingId;
      }

      return new ActivityInterstitialAdBinding((FrameLayout) rootView, interstitialLightVideoView);
    }
    // Reached only after the break above, so id still names the video view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
