/*
 * Binds an ad card layout rooted at a ConstraintLayout whose children include a native ad view,
 * slim banner and slim video views, a default image and an image container. inflate creates the
 * tree and hands the root to bind, which looks up five children by id, takes the root itself as
 * rootLayout, and throws naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.RecycledBitmapSafeContainer;
import com.samsung.android.mas.ads.view.MultiAdSlimBannerView;
import com.samsung.android.mas.ads.view.MultiAdSlimVideoView;
import com.samsung.android.masm.AdmobNativeAdView;

public final class MultiAdCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdmobNativeAdView admobAdPlaceholder;

  @NonNull
  public final MultiAdSlimBannerView bannerSlim;

  /**
   * Same object as the private rootView; bind fills it by casting the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView defaultImage;

  /**
   * Typed as RecycledBitmapSafeContainer, so the view under image_container must be that class or
   * the cast in bind fails.
   */
  @NonNull
  public final RecycledBitmapSafeContainer imageContainer;

  @NonNull
  public final MultiAdSlimVideoView videoSlim;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private MultiAdCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdmobNativeAdView admobAdPlaceholder, @NonNull MultiAdSlimBannerView bannerSlim,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView defaultImage,
      @NonNull RecycledBitmapSafeContainer imageContainer,
      @NonNull MultiAdSlimVideoView videoSlim) {
    this.rootView = rootView;
    this.admobAdPlaceholder = admobAdPlaceholder;
    this.bannerSlim = bannerSlim;
    this.rootLayout = rootLayout;
    this.defaultImage = defaultImage;
    this.imageContainer = imageContainer;
    this.videoSlim = videoSlim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiAdCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiAdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.main_contents_multi_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiAdCardBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.admob_ad_place_holder;
      // Each lookup searches the root's descendants; a view of another class under the id throws
      // ClassCastException here instead of reaching the missing-view message.
      AdmobNativeAdView admobAdPlaceholder = (AdmobNativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (admobAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.banner_slim;
      MultiAdSlimBannerView bannerSlim = (MultiAdSlimBannerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerSlim == null) {
        break missingId;
      }

      // No lookup happens here, so if default_image is then missing, id has just been set to it
      // and the message names default_image.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.default_image;
      ImageView defaultImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      RecycledBitmapSafeContainer imageContainer = (RecycledBitmapSafeContainer) ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.video_slim;
      MultiAdSlimVideoView videoSlim = (MultiAdSlimVideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoSlim == null) {
        break missingId;
      }

      return new MultiAdCardBinding((ConstraintLayout) rootView, admobAdPlaceholder, bannerSlim,
          rootLayout, defaultImage, imageContainer, videoSlim);
    }
    // For example, with video_slim absent the four earlier lookups succeed and the exception ends
    // with id/video_slim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
