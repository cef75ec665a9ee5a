/*
 * Binds the welcome terms marketing agreement layout: a FrameLayout root holding an app bar with a
 * collapsing toolbar, a detail container, and an included personal marketing section wrapped in
 * its own PersonalMarketingBinding. bind resolves the four plain children in order, then the
 * include, and builds the binding only if every step succeeds; otherwise it throws, naming the
 * missing ID.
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
import androidx.viewbinding.ViewBinding;
import com.samsung.android.game.gamehome.R;

public final class WelcomeTermsMarketingAgreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final ConstraintLayout marketingAgreeDetailContainer;

  /**
   * This is a nested binding, so views inside the included section are reached through it rather
   * than from this class.
   */
  @NonNull
  public final PersonalMarketingBinding personalMarketingDetail;

  /**
   * Private; bind supplies every argument after its null checks.
   */
  private WelcomeTermsMarketingAgreeBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar collapsingToolbar,
      @NonNull ConstraintLayout marketingAgreeDetailContainer,
      @NonNull PersonalMarketingBinding personalMarketingDetail) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.marketingAgreeDetailContainer = marketingAgreeDetailContainer;
    this.personalMarketingDetail = personalMarketingDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeTermsMarketingAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeTermsMarketingAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a FrameLayout, because bind casts it to one.
    View root = inflater.inflate(R.layout.welcome_terms_marketing_agree_fragment, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeTermsMarketingAgreeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // app_bar, collapsing_app_bar and collapsing_toolbar are each looked up from the root
      // directly, so they are found however deeply they are nested below it.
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
      Toolbar collapsingToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.marketing_agree_detail_container;
      ConstraintLayout marketingAgreeDetailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marketingAgreeDetailContainer == null) {
        break missingId;
      }

      id = R.id.personal_marketing_detail;
      // Left untyped because only the nested binding's bind uses it.
      View personalMarketingDetail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (personalMarketingDetail == null) {
        break missingId;
      }
      // Runs last, so the four outer views are all confirmed before it; an exception from the
      // nested bind propagates as is, without this method's message.
      PersonalMarketingBinding binding_personalMarketingDetail =
          PersonalMarketingBinding.bind(personalMarketingDetail);

      // The root cast throws ClassCastException if the view is not a FrameLayout.
      return new WelcomeTermsMarketingAgreeBinding((FrameLayout) rootView, appBar,
          collapsingAppBar, collapsingToolbar, marketingAgreeDetailContainer,
          binding_personalMarketingDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
