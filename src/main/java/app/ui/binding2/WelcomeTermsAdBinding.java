/*
 * Inflates or binds the welcome_terms_ad_fragment layout: a FrameLayout root holding an app bar
 * with a collapsing toolbar, an ad detail container, and an included section wrapped by its own
 * PersonalAdDetailBinding. bind looks up four typed views in order, then finds the included view
 * and delegates to PersonalAdDetailBinding.bind. It throws a NullPointerException naming the first
 * missing ID before building the instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class WelcomeTermsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout adDetailContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  /**
   * This field holds a nested binding rather than a view. Its root is the view found under the
   * personal_ad_detail ID.
   */
  @NonNull
  public final PersonalAdDetailBinding personalAdDetail;

  private WelcomeTermsAdBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout adDetailContainer, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar collapsingToolbar,
      @NonNull PersonalAdDetailBinding personalAdDetail) {
    this.rootView = rootView;
    this.adDetailContainer = adDetailContainer;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.personalAdDetail = personalAdDetail;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeTermsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeTermsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters during inflation. With attachToParent true, parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.welcome_terms_ad_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeTermsAdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The four direct lookups and the personal_ad_detail lookup run in this order. The first null
    // result decides the reported ID.
    missingId: {
      id = R.id.ad_detail_container;
      ConstraintLayout adDetailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adDetailContainer == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // The cast targets the androidx.appcompat Toolbar class, so a platform Toolbar under this ID
      // would throw ClassCastException.
      Toolbar collapsingToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.personal_ad_detail;
      // The result stays an untyped View because it is handed to the nested binding's bind rather
      // than stored directly.
      View personalAdDetail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalAdDetail == null) {
        break missingId;
      }
      // The nested bind runs only after all five lookups succeed. Anything it throws is not caught
      // here and propagates out of this bind without going through the missing-ID message below.
      PersonalAdDetailBinding binding_personalAdDetail =
          PersonalAdDetailBinding.bind(personalAdDetail);

      return new WelcomeTermsAdBinding((FrameLayout) rootView, adDetailContainer, appBar, collapsingAppBar, collapsingToolbar, binding_personalAdDetail);
    }
    // For example, if ad_detail_container and app_bar resolve but collapsing_app_bar does not, id
    // holds R.id.collapsing_app_bar. The message then ends with the resource name for
    // id/collapsing_app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
