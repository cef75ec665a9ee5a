/*
 * Binds the landscape about-settings layout. It holds an app bar with a collapsing toolbar, left
 * and right containers, several text views, an update button, a button row and an included
 * progress section. bind resolves sixteen ids in a fixed order, wraps the included progress layout
 * in its own CommonProgressBarBinding, and throws on the first id missing. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind. Fields are final and set once by
 * the private constructor, and the root is held as a FrameLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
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

public final class SettingsAboutLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The AppBarLayout found under id app_bar; field name and id differ, so search the layout for
   * app_bar.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * This is the AppCompat Toolbar, not the platform android.widget.Toolbar, and the cast in bind
   * requires that class.
   */
  @NonNull
  public final Toolbar collapsingToolbar;

  @NonNull
  public final ConstraintLayout leftCenterLayout;

  @NonNull
  public final ConstraintLayout leftContainer;

  /**
   * Nested binding for the included progress layout; its inner views are reached through it.
   */
  @NonNull
  public final CommonProgressBarBinding progressUpdate;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final ConstraintLayout settingsAboutContentContainer;

  @NonNull
  public final Space spaceTop;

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

  /**
   * bind passes the arguments by position in field order, so adding a view means changing the
   * field list and this parameter list in step.
   */
  private SettingsAboutLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnUpdate,
      @NonNull LinearLayout buttons, @NonNull CollapsingToolbarLayout collapsingAppBar,
      @NonNull Toolbar collapsingToolbar, @NonNull ConstraintLayout leftCenterLayout,
      @NonNull ConstraintLayout leftContainer, @NonNull CommonProgressBarBinding progressUpdate,
      @NonNull ConstraintLayout rightContainer,
      @NonNull ConstraintLayout settingsAboutContentContainer, @NonNull Space spaceTop,
      @NonNull TextView tvAppTitle, @NonNull TextView tvOpensource, @NonNull TextView tvTnc,
      @NonNull TextView tvVersion, @NonNull TextView tvVersionInfo2) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnUpdate = btnUpdate;
    this.buttons = buttons;
    this.collapsingAppBar = collapsingAppBar;
    this.collapsingToolbar = collapsingToolbar;
    this.leftCenterLayout = leftCenterLayout;
    this.leftContainer = leftContainer;
    this.progressUpdate = progressUpdate;
    this.rightContainer = rightContainer;
    this.settingsAboutContentContainer = settingsAboutContentContainer;
    this.spaceTop = spaceTop;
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

  /**
   * Typed alternative to getRoot; both return the same FrameLayout, so callers need no cast to use
   * FrameLayout methods.
   */
  @NonNull
  public final FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SettingsAboutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SettingsAboutLandscapeBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; attaching to the
    // parent, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.settings_about_fragment_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAboutLandscapeBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be named in the error.
    int id;
    // Sixteen lookups follow in the same order as the fields; the first null one ends the block,
    // and its id is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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
      // The collapsing layout comes from the Material library; a view under collapsing_app_bar of
      // another class fails this cast with ClassCastException.
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      Toolbar collapsingToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.left_center_layout;
      ConstraintLayout leftCenterLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftCenterLayout == null) {
        break missingId;
      }

      id = R.id.left_container;
      ConstraintLayout leftContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.progress_update;
      // Fetched as a plain View because it is the root of an included layout, which the nested
      // binding's bind handles.
      View progressUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressUpdate == null) {
        break missingId;
      }
      // Failures inside the progress layout surface from this call, so an error can name an id
      // that belongs to the included layout rather than to this one.
      CommonProgressBarBinding binding_progressUpdate = CommonProgressBarBinding.bind(progressUpdate);

      id = R.id.right_container;
      ConstraintLayout rightContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.settings_about_content_container;
      ConstraintLayout settingsAboutContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutContentContainer == null) {
        break missingId;
      }

      id = R.id.space_top;
      // android.widget.Space draws nothing, yet it is still required, and its absence throws like
      // any other missing view.
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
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

      // The root is cast to FrameLayout only now, after all sixteen lookups, so another root type
      // throws ClassCastException at this point.
      return new SettingsAboutLandscapeBinding((FrameLayout) rootView, appBarLayout, btnUpdate,
          buttons, collapsingAppBar, collapsingToolbar, leftCenterLayout, leftContainer,
          binding_progressUpdate, rightContainer, settingsAboutContentContainer, spaceTop,
          tvAppTitle, tvOpensource, tvTnc, tvVersion, tvVersionInfo2);
    }
    // getResourceName gives id in package:type/name form, so the message carries the full resource
    // name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
