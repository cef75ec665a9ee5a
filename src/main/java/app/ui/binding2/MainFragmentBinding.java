/*
 * Exposes the main_fragment layout's app bar, toolbar and its included content, floating toolbar,
 * fragment container, background image and coordinator container as typed fields. inflate creates
 * the tree and passes it to bind. bind finds the seven children in a fixed order, wraps the
 * toolbar content include in a MainToolbarBinding, and returns the binding or throws naming the
 * first absent ID. The root must be a ConstraintLayout; the coordinator container is a separate
 * child below it, not the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView mainBackground;

  /**
   * A child CoordinatorLayout found under main_root_container, distinct from rootView despite its
   * name.
   */
  @NonNull
  public final CoordinatorLayout mainRootContainer;

  /**
   * Found under the sesl_floating_toolbar_layout ID, whose name differs from this field's.
   */
  @NonNull
  public final FloatingToolbarLayout floatingToolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding of the included toolbar content, so its children are reached through this
   * object rather than the raw view.
   */
  @NonNull
  public final MainToolbarBinding toolbarContent;

  private MainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView mainBackground, @NonNull CoordinatorLayout mainRootContainer,
      @NonNull FloatingToolbarLayout floatingToolbarLayout, @NonNull Toolbar toolbar,
      @NonNull MainToolbarBinding toolbarContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentContainer = fragmentContainer;
    this.mainBackground = mainBackground;
    this.mainRootContainer = mainRootContainer;
    this.floatingToolbarLayout = floatingToolbarLayout;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflation so the returned view is the layout's own root;
    // letting the inflater attach would return the parent instead.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below writes id first, so a break out of this labeled block leaves id holding
    // the ID that was not found.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_background;
      ImageView mainBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }

      id = R.id.main_root_container;
      // Each cast follows its search; a view with the right ID but a different class fails with
      // ClassCastException instead of the missing-ID error.
      CoordinatorLayout mainRootContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainRootContainer == null) {
        break missingId;
      }

      id = R.id.sesl_floating_toolbar_layout;
      FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      // Fetched as a plain View because only the MainToolbarBinding built from it is kept.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // Any exception thrown while binding the included toolbar's own children propagates from
      // here, after all other lookups have already succeeded.
      MainToolbarBinding toolbarContentBinding = MainToolbarBinding.bind(toolbarContent);

      return new MainFragmentBinding((ConstraintLayout) rootView, appBarLayout, fragmentContainer,
          mainBackground, mainRootContainer, floatingToolbarLayout, toolbar, toolbarContentBinding);
    }
    // Resolves the failing integer ID to its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
