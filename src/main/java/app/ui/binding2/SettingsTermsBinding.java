/*
 * Binds a layout with a FrameLayout root to these views: an app bar with a collapsing toolbar, a
 * floating toolbar, a container holding a WebView and a text view, a scrolling content area, and
 * an included progress-bar layout. inflate builds and optionally attaches the hierarchy. bind then
 * resolves eleven children by id in order, stopping at the first missing one and naming it in a
 * NullPointerException. The included progress bar is wrapped in its own binding object, so callers
 * reach its views through progressBar instead of a plain view field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class SettingsTermsBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; getRootView and getRoot both return it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Held as a plain View, since bind takes it without a cast; any view type with the bottom_spacer
   * id satisfies the binding.
   */
  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  @NonNull
  public final Toolbar collapsingToolbar;

  /**
   * A nested binding for the included layout, built from the view found under the progress_bar id
   * rather than the view itself.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final FloatingToolbarLayout seslFloatingToolbarLayout;

  @NonNull
  public final ConstraintLayout tncDetailContainer;

  /**
   * Both this WebView and the text view below are required; the binding fails if the layout lacks
   * either.
   */
  @NonNull
  public final WebView tncDetailDescription;

  @NonNull
  public final TextView tncDetailDescriptionText;

  @NonNull
  public final LinearLayout tncScrollContent;

  private SettingsTermsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View bottomSpacer, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar collapsingToolbar, @NonNull CommonProgressBarBinding progressBar,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull FloatingToolbarLayout seslFloatingToolbarLayout,
      @NonNull ConstraintLayout tncDetailContainer, @NonNull WebView tncDetailDescription,
      @NonNull TextView tncDetailDescriptionText, @NonNull LinearLayout tncScrollContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomSpacer = bottomSpacer;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.seslFloatingToolbarLayout = seslFloatingToolbarLayout;
    this.tncDetailContainer = tncDetailContainer;
    this.tncDetailDescription = tncDetailDescription;
    this.tncDetailDescriptionText = tncDetailDescriptionText;
    this.tncScrollContent = tncScrollContent;
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout params. Attaching happens through addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_terms_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsTermsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block when its view is missing.
    int id;
    // Lookups follow field order from app_bar to tnc_scroll_content, so the first absent view in
    // that order is the one reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_spacer;
      View bottomSpacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar =
          (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Found as a plain View because the included layout's own binding does the typed work in the
      // next step.
      View progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Built before root_layout is looked up, so this runs even when a later view turns out to be
      // missing. The constructor receives the resulting binding, not the raw view.
      CommonProgressBarBinding binding_progressBar = CommonProgressBarBinding.bind(progressBar);

      id = R.id.root_layout;
      CoordinatorLayout rootLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout seslFloatingToolbarLayout =
          (FloatingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (seslFloatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tnc_detail_container;
      ConstraintLayout tncDetailContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tncDetailContainer == null) {
        break missingId;
      }

      id = R.id.tnc_detail_description;
      WebView tncDetailDescription = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tncDetailDescription == null) {
        break missingId;
      }

      id = R.id.tnc_detail_description_text;
      TextView tncDetailDescriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tncDetailDescriptionText == null) {
        break missingId;
      }

      id = R.id.tnc_scroll_content;
      LinearLayout tncScrollContent = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tncScrollContent == null) {
        break missingId;
      }

      // All eleven lookups succeeded. The root cast requires a FrameLayout root, otherwise it
      // throws ClassCastException.
      return new SettingsTermsBinding((FrameLayout) rootView, appBar, bottomSpacer, collapsingAppBar,
          collapsingToolbar, binding_progressBar, rootLayout, seslFloatingToolbarLayout,
          tncDetailContainer, tncDetailDescription, tncDetailDescriptionText, tncScrollContent);
    }
    // For example, with app_bar through progress_bar present but root_layout missing, id holds
    // root_layout's id and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
