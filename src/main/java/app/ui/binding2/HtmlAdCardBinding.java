/*
 * Binds the views of the main_contents_html_ad_card layout: two ad views, each with its own
 * container, and a default image with its container. inflate builds the tree and hands the root to
 * bind. bind resolves six ids in order and throws on the first one that is absent. contentRoot is
 * not looked up; it is the root itself.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.widget.RecycledBitmapSafeContainer;
import com.samsung.android.mas.ads.view.StandardBannerAdCardBgView;
import com.samsung.android.masm.AdmobMrecAdView;

public final class HtmlAdCardBinding implements ViewBinding {
  /**
   * Same object as contentRoot, because bind passes the root cast to ConstraintLayout for both.
   */
  private final ConstraintLayout rootView;

  public final AdmobMrecAdView admobAdView;

  public final ConstraintLayout admobAdViewContainer;

  public final ConstraintLayout contentRoot;

  public final ImageView defaultImage;

  public final ConstraintLayout defaultImageContainer;

  public final StandardBannerAdCardBgView masAdView;

  public final RecycledBitmapSafeContainer masAdViewContainer;

  private HtmlAdCardBinding(ConstraintLayout rootView,
      AdmobMrecAdView admobAdView,
      ConstraintLayout admobAdViewContainer,
      ConstraintLayout contentRoot,
      ImageView defaultImage,
      ConstraintLayout defaultImageContainer,
      StandardBannerAdCardBgView masAdView,
      RecycledBitmapSafeContainer masAdViewContainer) {
    this.rootView = rootView;
    this.admobAdView = admobAdView;
    this.admobAdViewContainer = admobAdViewContainer;
    this.contentRoot = contentRoot;
    this.defaultImage = defaultImage;
    this.defaultImageContainer = defaultImageContainer;
    this.masAdView = masAdView;
    this.masAdViewContainer = masAdViewContainer;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static HtmlAdCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HtmlAdCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root instead of parent. parent must be
    // non-null when attachToParent is true, since it is added by hand below.
    View root = inflater.inflate(R.layout.main_contents_html_ad_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HtmlAdCardBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and each failure breaks to the error path. A found view of
    // another class fails at its cast instead.
    missingId: {
      id = R.id.admob_ad_view;
      AdmobMrecAdView admobAdView = (AdmobMrecAdView) ViewBindings.findChildViewById(rootView, id);
      if (admobAdView == null) {
        break missingId;
      }

      id = R.id.admob_ad_view_container;
      ConstraintLayout admobAdViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (admobAdViewContainer == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is reused as contentRoot, and the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.default_image;
      ImageView defaultImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.default_image_container;
      ConstraintLayout defaultImageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultImageContainer == null) {
        break missingId;
      }

      id = R.id.mas_ad_view;
      StandardBannerAdCardBgView masAdView = (StandardBannerAdCardBgView) ViewBindings.findChildViewById(rootView, id);
      if (masAdView == null) {
        break missingId;
      }

      id = R.id.mas_ad_view_container;
      RecycledBitmapSafeContainer masAdViewContainer = (RecycledBitmapSafeContainer) ViewBindings.findChildViewById(rootView, id);
      if (masAdViewContainer == null) {
        break missingId;
      }

      return new HtmlAdCardBinding((ConstraintLayout) rootView, admobAdView, admobAdViewContainer,
          contentRoot, defaultImage, defaultImageContainer, masAdView, masAdViewContainer);
    }
    // Only reached by a break, so id names the first missing view. For example, it names
    // mas_ad_view when the admob and default image views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
