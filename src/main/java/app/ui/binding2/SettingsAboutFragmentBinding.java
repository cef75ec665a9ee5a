/*
 * Binds the about-settings fragment: a FrameLayout root with an app bar and collapsing toolbar, a
 * version-update section with a button and a progress view, a buttons row, and texts for the app
 * title, version, terms and open-source notices. bind looks up thirteen children in a fixed order.
 * Twelve are stored as found views. The view with id progress_update is wrapped in a nested
 * CommonProgressBarBinding. Any absent id ends the lookups and throws an exception naming that id.
 * inflate creates the tree and delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class SettingsAboutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * This field is filled from the view with id collapsing_toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout layoutVersionUpdate;

  /**
   * A nested binding over the view with id progress_update. Its inner views are reached through
   * this binding, not as fields here.
   */
  @NonNull
  public final CommonProgressBarBinding progressUpdate;

  @NonNull
  public final ConstraintLayout settingsAboutContentContainer;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvOpensource;

  @NonNull
  public final TextView tvTnc;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionInfo2;

  private SettingsAboutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Button btnUpdate, @NonNull LinearLayout buttons,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout layoutVersionUpdate,
      @NonNull CommonProgressBarBinding progressUpdate,
      @NonNull ConstraintLayout settingsAboutContentContainer, @NonNull TextView tvAppTitle,
      @NonNull TextView tvOpensource, @NonNull TextView tvTnc, @NonNull TextView tvVersion,
      @NonNull TextView tvVersionInfo2) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUpdate = btnUpdate;
    this.buttons = buttons;
    this.collapsingAppBar = collapsingAppBar;
    this.toolbar = toolbar;
    this.layoutVersionUpdate = layoutVersionUpdate;
    this.progressUpdate = progressUpdate;
    this.settingsAboutContentContainer = settingsAboutContentContainer;
    this.tvAppTitle = tvAppTitle;
    this.tvOpensource = tvOpensource;
    this.tvTnc = tvTnc;
    this.tvVersion = tvVersion;
    this.tvVersionInfo2 = tvVersionInfo2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final FrameLayout getRootLayout() {
    // Returns the same object as getRoot, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static SettingsAboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAboutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_about_fragment, parent, false);
    // attachToParent must only be true with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAboutFragmentBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, for the error message
    int id;
    // Example: if the first four lookups succeed but collapsing_toolbar is missing, id holds
    // R.id.collapsing_toolbar at the break. The message names it, and the eight later lookups are
    // skipped.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_version_update;
      ConstraintLayout layoutVersionUpdate = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionUpdate == null) {
        break missingId;
      }

      id = R.id.progress_update;
      // Fetched as a plain View with no cast, because it is handed to the nested binding's bind
      // rather than stored directly.
      View progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }
      // The nested binding is built mid-way, so it is created even when a later id is missing. In
      // that case bind throws and the nested binding is dropped.
      CommonProgressBarBinding binding_progressUpdate = CommonProgressBarBinding.bind(progressUpdate);

      id = R.id.settings_about_content_container;
      ConstraintLayout settingsAboutContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_opensource;
      TextView tvOpensource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpensource == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      TextView tvTnc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_version_info2;
      TextView tvVersionInfo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order: collapsingToolbar fills toolbar, and
      // binding_progressUpdate fills progressUpdate. Swapping the same-typed TextViews would
      // compile but bind the wrong views.
      return new SettingsAboutFragmentBinding((FrameLayout) rootView, appBar, btnUpdate,
          buttons, collapsingAppBar, collapsingToolbar, layoutVersionUpdate, binding_progressUpdate,
          settingsAboutContentContainer, tvAppTitle, tvOpensource, tvTnc, tvVersion,
          tvVersionInfo2);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
