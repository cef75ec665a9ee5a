/*
 * Binds the my-games home layout to twenty typed fields plus its root. inflate builds the view
 * tree and passes it to bind, which looks up nineteen required children by id in a fixed sequence.
 * The private constructor is called only once all of them are found. The first absent child stops
 * the sequence and is named in a NullPointerException, so a returned binding holds no null view.
 * The lookups cast to platform, AndroidX, Material, Lottie and two app view types, so each id must
 * sit on a view of that type or a subclass, or a ClassCastException follows.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.mygames.LibraryCardContainer;
import com.samsung.android.game.gamehome.app.mygames.LibraryCardViewportRound;

public final class HomeMyGamesLayoutBinding implements ViewBinding {
  /**
   * Backs both getRoot and getRootLayout, and is the same object as the public rootLayoutAlias.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FloatingBottomLayout floatingBottomContainer;

  /**
   * LibraryCardContainer and LibraryCardViewportRound come from the app's mygames package; bind
   * casts to them, so library_container and library_viewport_round must be views of those classes.
   */
  @NonNull
  public final LibraryCardContainer libraryContainer;

  @NonNull
  public final RecyclerView libraryExpandList;

  @NonNull
  public final ConstraintLayout libraryHeaderContainer;

  @NonNull
  public final TextView libraryNoItemText;

  @NonNull
  public final ImageView libraryTitleMenu;

  @NonNull
  public final TextView libraryTitleText;

  @NonNull
  public final LottieAnimationView libraryTitleVolume;

  @NonNull
  public final LibraryCardViewportRound libraryViewportRound;

  /**
   * Not found by id: bind passes the cast root view here, so this field and rootLayout refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final NestedScrollView noItemScrollView;

  @NonNull
  public final ImageView topAreaArrow;

  @NonNull
  public final ConstraintLayout topAreaContainer;

  @NonNull
  public final TextView topAreaText;

  @NonNull
  public final RecyclerView topExpandList;

  @NonNull
  public final TextView topNoItemText;

  /**
   * Kept as a plain View because bind looks it up without a cast, so any view class may carry
   * top_touch_area.
   */
  @NonNull
  public final View topTouchArea;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Several
   * parameters share a type, so the argument order in bind must match this list exactly or views
   * land in the wrong fields with no error.
   */
  private HomeMyGamesLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull BottomNavigationView bottomBar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FloatingBottomLayout floatingBottomContainer,
      @NonNull LibraryCardContainer libraryContainer, @NonNull RecyclerView libraryExpandList,
      @NonNull ConstraintLayout libraryHeaderContainer, @NonNull TextView libraryNoItemText,
      @NonNull ImageView libraryTitleMenu, @NonNull TextView libraryTitleText,
      @NonNull LottieAnimationView libraryTitleVolume,
      @NonNull LibraryCardViewportRound libraryViewportRound,
      @NonNull ConstraintLayout rootLayoutAlias, @NonNull NestedScrollView noItemScrollView,
      @NonNull ImageView topAreaArrow, @NonNull ConstraintLayout topAreaContainer,
      @NonNull TextView topAreaText, @NonNull RecyclerView topExpandList,
      @NonNull TextView topNoItemText, @NonNull View topTouchArea) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.bottomBar = bottomBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.floatingBottomContainer = floatingBottomContainer;
    this.libraryContainer = libraryContainer;
    this.libraryExpandList = libraryExpandList;
    this.libraryHeaderContainer = libraryHeaderContainer;
    this.libraryNoItemText = libraryNoItemText;
    this.libraryTitleMenu = libraryTitleMenu;
    this.libraryTitleText = libraryTitleText;
    this.libraryTitleVolume = libraryTitleVolume;
    this.libraryViewportRound = libraryViewportRound;
    this.rootLayoutAlias = rootLayoutAlias;
    this.noItemScrollView = noItemScrollView;
    this.topAreaArrow = topAreaArrow;
    this.topAreaContainer = topAreaContainer;
    this.topAreaText = topAreaText;
    this.topExpandList = topExpandList;
    this.topNoItemText = topNoItemText;
    this.topTouchArea = topTouchArea;
  }

  /**
   * Returns the same object as getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeMyGamesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root then has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMyGamesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; a non-null parent still provides
    // layout params for the root.
    View root = inflater.inflate(R.layout.home_my_games_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind checks its children, so if bind then throws, the view stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMyGamesLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block acts as a single failure exit. Each break leaves it with id set to the
    // lookup that returned null, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // A found view of the wrong class fails the cast with ClassCastException instead.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      BottomNavigationView bottomBar = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.floating_bottom_container;
      FloatingBottomLayout floatingBottomContainer = (FloatingBottomLayout) ViewBindings.findChildViewById(rootView, id);
      if (floatingBottomContainer == null) {
        break missingId;
      }

      id = R.id.library_container;
      LibraryCardContainer libraryContainer = (LibraryCardContainer) ViewBindings.findChildViewById(rootView, id);
      if (libraryContainer == null) {
        break missingId;
      }

      id = R.id.library_expand_list;
      RecyclerView libraryExpandList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (libraryExpandList == null) {
        break missingId;
      }

      id = R.id.library_header_container;
      ConstraintLayout libraryHeaderContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (libraryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.library_no_item_text;
      TextView libraryNoItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libraryNoItemText == null) {
        break missingId;
      }

      id = R.id.library_title_menu;
      ImageView libraryTitleMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (libraryTitleMenu == null) {
        break missingId;
      }

      id = R.id.library_title_text;
      TextView libraryTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (libraryTitleText == null) {
        break missingId;
      }

      id = R.id.library_title_volume;
      LottieAnimationView libraryTitleVolume = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (libraryTitleVolume == null) {
        break missingId;
      }

      id = R.id.library_viewport_round;
      LibraryCardViewportRound libraryViewportRound = (LibraryCardViewportRound) ViewBindings.findChildViewById(rootView, id);
      if (libraryViewportRound == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A missing earlier id is still reported first, but
      // a root that is not a ConstraintLayout throws ClassCastException before no_item_scroll_view
      // and the later ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.no_item_scroll_view;
      NestedScrollView noItemScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (noItemScrollView == null) {
        break missingId;
      }

      id = R.id.top_area_arrow;
      ImageView topAreaArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topAreaArrow == null) {
        break missingId;
      }

      id = R.id.top_area_container;
      ConstraintLayout topAreaContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topAreaContainer == null) {
        break missingId;
      }

      id = R.id.top_area_text;
      TextView topAreaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topAreaText == null) {
        break missingId;
      }

      id = R.id.top_expand_list;
      RecyclerView topExpandList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (topExpandList == null) {
        break missingId;
      }

      id = R.id.top_no_item_text;
      TextView topNoItemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topNoItemText == null) {
        break missingId;
      }

      id = R.id.top_touch_area;
      View topTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (topTouchArea == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, and the local rootLayout goes in as
      // rootLayoutAlias, so both fields get the same instance.
      return new HomeMyGamesLayoutBinding((ConstraintLayout) rootView, appBarLayout, bottomBar,
          collapsingToolbarLayout, floatingBottomContainer, libraryContainer, libraryExpandList,
          libraryHeaderContainer, libraryNoItemText, libraryTitleMenu, libraryTitleText,
          libraryTitleVolume, libraryViewportRound, rootLayout, noItemScrollView, topAreaArrow,
          topAreaContainer, topAreaText, topExpandList, topNoItemText, topTouchArea);
    }
    // Worked case: if only library_no_item_text is absent, the seven lookups before it succeed and
    // the break leaves id as R.id.library_no_item_text. The message then ends with
    // :id/library_no_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
