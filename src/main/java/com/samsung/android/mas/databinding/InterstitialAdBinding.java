/*
 * Binds the interstitial ad screen, whose single required child is the light video ad view inside
 * a FrameLayout root. Both inflate overloads end in bind, which looks that view up once and throws
 * a NullPointerException naming its id if it is absent.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.ui.InterstitialLightVideoAdView;

public final class InterstitialAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterstitialLightVideoAdView interstitialLightVideoView;

  private InterstitialAdBinding(@NonNull FrameLayout rootView,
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
  public static InterstitialAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterstitialAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent, and bind
    // searches the right tree. Attaching is left to the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_interstitial_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialAdBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; the failure path sits inline in the null
    // check.
    int id = R.id.interstitialLightVideoView;
    InterstitialLightVideoAdView interstitialLightVideoView =
        (InterstitialLightVideoAdView) ViewBindings.findChildViewById(rootView, id);
    if (interstitialLightVideoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException, after the child
    // lookup has already succeeded.
    return new InterstitialAdBinding((FrameLayout) rootView, interstitialLightVideoView);
  }
}
