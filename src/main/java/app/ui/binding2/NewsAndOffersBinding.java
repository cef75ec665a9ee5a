/*
 * Binds a settings screen whose root is a FrameLayout holding a coordinator layout with an app
 * bar, collapsing toolbar, floating toolbar, switch bar and description texts. inflate builds the
 * tree and passes the root to bind, which looks up nine children by id in a fixed order and builds
 * the binding only if all are found. The first missing id ends bind with a NullPointerException
 * naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

public final class NewsAndOffersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingAppBar;

  /**
   * Filled from the collapsing_toolbar_floating id, so the field name does not match the id it is
   * looked up by.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionBottom;

  /**
   * A child found under root_layout, not the FrameLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final FloatingToolbarLayout floatingToolbarLayout;

  @NonNull
  public final SeslSwitchBar settingSwitchBar;

  /**
   * Reached only from bind once all nine views have been found.
   */
  private NewsAndOffersBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingAppBar, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout container, @NonNull TextView description,
      @NonNull TextView descriptionBottom, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull FloatingToolbarLayout floatingToolbarLayout,
      @NonNull SeslSwitchBar settingSwitchBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingAppBar = collapsingAppBar;
    this.toolbar = toolbar;
    this.container = container;
    this.description = description;
    this.descriptionBottom = descriptionBottom;
    this.coordinatorRoot = coordinatorRoot;
    this.floatingToolbarLayout = floatingToolbarLayout;
    this.settingSwitchBar = settingSwitchBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAndOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAndOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; when attachToParent is true the root is added
    // below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_news_and_offers_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAndOffersBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error message.
    int id;
    // Lookups follow declaration order: with app_bar and collapsing_app_bar present but
    // collapsing_toolbar_floating absent, the block exits holding that id and the message ends
    // with id/collapsing_toolbar_floating.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches under rootView, and a view of the wrong class under any of
      // these ids throws ClassCastException instead of the missing-view message.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_app_bar;
      CollapsingToolbarLayout collapsingAppBar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingAppBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_floating;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike every other id here, this one is taken from another package's R class, so the
      // container in the layout has to carry that same id for the lookup to succeed.
      id = com.samsung.android.mas.R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_bottom;
      TextView descriptionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionBottom == null) {
        break missingId;
      }

      id = R.id.root_layout;
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorRoot == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.setting_switch_bar;
      SeslSwitchBar settingSwitchBar = (SeslSwitchBar) ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException at this point.
      return new NewsAndOffersBinding((FrameLayout) rootView, appBar, collapsingAppBar, toolbar,
          container, description, descriptionBottom, coordinatorRoot, floatingToolbarLayout,
          settingSwitchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
