/*
 * Binds the interstitial light-video ad layout to typed references so callers can reach its
 * seventeen child views without repeated lookups. A caller gets an instance from inflate, which
 * inflates the layout resource and hands the root to bind, or calls bind directly on a root that
 * is already inflated. bind resolves every child by id in a fixed order. It either builds the
 * instance with all of them or throws naming the first id it could not find. Fields are final and
 * set once in the private constructor, so a binding always reflects the view tree it was built
 * from.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.mas.R;
import com.samsung.android.mas.ads.view.AdInfoView;
import com.samsung.android.mas.internal.ui.LightVideoMediaSurfaceView;

/**
 * Instances exist only through bind, so once construction succeeds every public field is non-null
 * and of its declared type.
 */
public final class InterstitialLightVideoAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final TextView interstitialAdBadge;

  @NonNull
  public final ImageView interstitialAdClose;

  /**
   * The four guidelines are looked up and held like any other child. This class reads no positions
   * from them.
   */
  @NonNull
  public final Guideline interstitialAdGuideBottom;

  @NonNull
  public final Guideline interstitialAdGuideEnd;

  @NonNull
  public final Guideline interstitialAdGuideStart;

  @NonNull
  public final Guideline interstitialAdGuideTop;

  @NonNull
  public final AdInfoView interstitialAdInfo;

  /**
   * The view carrying this id in the layout must be a LightVideoMediaSurfaceView or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final LightVideoMediaSurfaceView interstitialAdMediaView;

  @NonNull
  public final TextView interstitialAdRemainTimeText;

  @NonNull
  public final LinearLayout interstitialAdSkipLayout;

  @NonNull
  public final TextView interstitialAdSkipText;

  @NonNull
  public final ImageView interstitialAdVideoSoundIcon;

  @NonNull
  public final LinearLayout interstitialAdViewMoreLayout;

  @NonNull
  public final TextView interstitialAdViewMoreText;

  @NonNull
  public final TextView interstitialVideoAdDurationText;

  @NonNull
  public final LinearLayout loadingProgressLayout;

  /**
   * Private, so the only way in is bind, which guarantees each argument was found. It assigns the
   * arguments one-to-one and checks nothing itself.
   */
  private InterstitialLightVideoAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull TextView interstitialAdBadge,
      @NonNull ImageView interstitialAdClose, @NonNull Guideline interstitialAdGuideBottom,
      @NonNull Guideline interstitialAdGuideEnd, @NonNull Guideline interstitialAdGuideStart,
      @NonNull Guideline interstitialAdGuideTop, @NonNull AdInfoView interstitialAdInfo,
      @NonNull LightVideoMediaSurfaceView interstitialAdMediaView,
      @NonNull TextView interstitialAdRemainTimeText,
      @NonNull LinearLayout interstitialAdSkipLayout, @NonNull TextView interstitialAdSkipText,
      @NonNull ImageView interstitialAdVideoSoundIcon,
      @NonNull LinearLayout interstitialAdViewMoreLayout,
      @NonNull TextView interstitialAdViewMoreText,
      @NonNull TextView interstitialVideoAdDurationText,
      @NonNull LinearLayout loadingProgressLayout) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.interstitialAdBadge = interstitialAdBadge;
    this.interstitialAdClose = interstitialAdClose;
    this.interstitialAdGuideBottom = interstitialAdGuideBottom;
    this.interstitialAdGuideEnd = interstitialAdGuideEnd;
    this.interstitialAdGuideStart = interstitialAdGuideStart;
    this.interstitialAdGuideTop = interstitialAdGuideTop;
    this.interstitialAdInfo = interstitialAdInfo;
    this.interstitialAdMediaView = interstitialAdMediaView;
    this.interstitialAdRemainTimeText = interstitialAdRemainTimeText;
    this.interstitialAdSkipLayout = interstitialAdSkipLayout;
    this.interstitialAdSkipText = interstitialAdSkipText;
    this.interstitialAdVideoSoundIcon = interstitialAdVideoSoundIcon;
    this.interstitialAdViewMoreLayout = interstitialAdViewMoreLayout;
    this.interstitialAdViewMoreText = interstitialAdViewMoreText;
    this.interstitialVideoAdDurationText = interstitialVideoAdDurationText;
    this.loadingProgressLayout = loadingProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialLightVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent, when given, still supplies layout params
    // during inflation while the attach step stays under this method's control.
    View root = inflater.inflate(R.layout.mas_interstitial_light_video_ad_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root may have been attached, so a missing child still throws from
    // bind even though the view was already added to parent.
    return bind(root);
  }

  /**
   * Each cast requires the found view to be of the declared class. Otherwise a ClassCastException
   * escapes instead of the NullPointerException at the end.
   */
  @NonNull
  public static InterstitialLightVideoAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // bottom_gradient_view and loading_progress_layout are absent, only bottom_gradient_view is
      // named.
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_badge;
      TextView interstitialAdBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdBadge == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_close;
      ImageView interstitialAdClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdClose == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_guide_bottom;
      Guideline interstitialAdGuideBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdGuideBottom == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_guide_end;
      Guideline interstitialAdGuideEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdGuideEnd == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_guide_start;
      Guideline interstitialAdGuideStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdGuideStart == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_guide_top;
      Guideline interstitialAdGuideTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdGuideTop == null) {
        break missingId;
      }

      id = R.id.interstitial_adInfo;
      AdInfoView interstitialAdInfo = (AdInfoView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdInfo == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_media_view;
      LightVideoMediaSurfaceView interstitialAdMediaView =
          (LightVideoMediaSurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdMediaView == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_remain_time_text;
      TextView interstitialAdRemainTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdRemainTimeText == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_skip_layout;
      LinearLayout interstitialAdSkipLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdSkipLayout == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_skip_text;
      TextView interstitialAdSkipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdSkipText == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_video_sound_icon;
      ImageView interstitialAdVideoSoundIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdVideoSoundIcon == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_view_more_layout;
      LinearLayout interstitialAdViewMoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdViewMoreLayout == null) {
        break missingId;
      }

      id = R.id.interstitial_ad_view_more_text;
      TextView interstitialAdViewMoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialAdViewMoreText == null) {
        break missingId;
      }

      id = R.id.interstitial_video_ad_duration_text;
      TextView interstitialVideoAdDurationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (interstitialVideoAdDurationText == null) {
        break missingId;
      }

      id = R.id.loading_progress_layout;
      LinearLayout loadingProgressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast of rootView requires the
      // layout root to be a ConstraintLayout.
      return new InterstitialLightVideoAdBinding((ConstraintLayout) rootView, bottomGradientView,
          interstitialAdBadge, interstitialAdClose, interstitialAdGuideBottom,
          interstitialAdGuideEnd, interstitialAdGuideStart, interstitialAdGuideTop,
          interstitialAdInfo, interstitialAdMediaView, interstitialAdRemainTimeText,
          interstitialAdSkipLayout, interstitialAdSkipText, interstitialAdVideoSoundIcon,
          interstitialAdViewMoreLayout, interstitialAdViewMoreText,
          interstitialVideoAdDurationText, loadingProgressLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that catches this sees which single id failed in the message, even if later views
    // are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
