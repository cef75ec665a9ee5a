/*
 * Inflates or binds the my_play_log_detail_favorite_genre_graph_container layout, exposing two
 * parallel groups of views, a you group and an others group. Each group has two PieChart views,
 * nested ConstraintLayout containers, a label and a RecyclerView. bind performs fourteen lookups
 * in fixed order, reuses the root itself as rootContainer, and builds the instance only if every
 * lookup succeeded. Otherwise it throws a NullPointerException naming the first missing ID.
 * Callers receive fields that are all non-null, and rootContainer, getRoot and getRootLayout all
 * refer to one object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class FavoriteGenreGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryOthersListContainer;

  @NonNull
  public final ConstraintLayout categoryYouListContainer;

  /**
   * rootContainer is the root view itself, not a separate child. bind sets it from a cast of
   * rootView rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The chart fields are PieChart instances. The casts in bind require the layout to declare the
   * views with these IDs as that class or a subclass.
   */
  @NonNull
  public final PieChart othersChartBackground;

  @NonNull
  public final ConstraintLayout othersChartContainer;

  @NonNull
  public final PieChart othersChartGameCategory;

  @NonNull
  public final ConstraintLayout othersChartLayout;

  /**
   * The list views are RecyclerView instances. This binding only looks them up and does not attach
   * any adapter or layout manager.
   */
  @NonNull
  public final RecyclerView othersListGameCategory;

  @NonNull
  public final TextView textOthers;

  @NonNull
  public final TextView textYou;

  @NonNull
  public final PieChart youChartBackground;

  @NonNull
  public final ConstraintLayout youChartContainer;

  @NonNull
  public final PieChart youChartGameCategory;

  @NonNull
  public final ConstraintLayout youChartLayout;

  @NonNull
  public final RecyclerView youListGameCategory;

  /**
   * The constructor is private so every instance passes through bind's checks. rootView and
   * rootContainer receive the same object.
   */
  private FavoriteGenreGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryOthersListContainer,
      @NonNull ConstraintLayout categoryYouListContainer,
      @NonNull ConstraintLayout rootContainer, @NonNull PieChart othersChartBackground,
      @NonNull ConstraintLayout othersChartContainer, @NonNull PieChart othersChartGameCategory,
      @NonNull ConstraintLayout othersChartLayout, @NonNull RecyclerView othersListGameCategory,
      @NonNull TextView textOthers, @NonNull TextView textYou, @NonNull PieChart youChartBackground,
      @NonNull ConstraintLayout youChartContainer, @NonNull PieChart youChartGameCategory,
      @NonNull ConstraintLayout youChartLayout, @NonNull RecyclerView youListGameCategory) {
    this.rootView = rootView;
    this.categoryOthersListContainer = categoryOthersListContainer;
    this.categoryYouListContainer = categoryYouListContainer;
    this.rootContainer = rootContainer;
    this.othersChartBackground = othersChartBackground;
    this.othersChartContainer = othersChartContainer;
    this.othersChartGameCategory = othersChartGameCategory;
    this.othersChartLayout = othersChartLayout;
    this.othersListGameCategory = othersListGameCategory;
    this.textOthers = textOthers;
    this.textYou = textYou;
    this.youChartBackground = youChartBackground;
    this.youChartContainer = youChartContainer;
    this.youChartGameCategory = youChartGameCategory;
    this.youChartLayout = youChartLayout;
    this.youListGameCategory = youListGameCategory;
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
  public static FavoriteGenreGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteGenreGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens through addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_graph_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteGenreGraphBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Fourteen lookups run in sequence inside this block. Only the first null result is reported,
    // so later missing views stay hidden until earlier ones exist.
    missingId: {
      id = R.id.category_others_list_container;
      ConstraintLayout categoryOthersListContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryOthersListContainer == null) {
        break missingId;
      }

      id = R.id.category_you_list_container;
      ConstraintLayout categoryYouListContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryYouListContainer == null) {
        break missingId;
      }

      // This step has no lookup and does not change id, so it cannot take the missing-view path. A
      // root of the wrong type fails here with ClassCastException instead.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.others_chart_background;
      // A view with this ID that is not a PieChart throws ClassCastException instead of being
      // reported as missing.
      PieChart othersChartBackground = (PieChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (othersChartBackground == null) {
        break missingId;
      }

      id = R.id.others_chart_container;
      ConstraintLayout othersChartContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (othersChartContainer == null) {
        break missingId;
      }

      id = R.id.others_chart_game_category;
      PieChart othersChartGameCategory = (PieChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (othersChartGameCategory == null) {
        break missingId;
      }

      id = R.id.others_chart_layout;
      ConstraintLayout othersChartLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (othersChartLayout == null) {
        break missingId;
      }

      id = R.id.others_list_game_category;
      RecyclerView othersListGameCategory = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (othersListGameCategory == null) {
        break missingId;
      }

      id = R.id.text_others;
      TextView textOthers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOthers == null) {
        break missingId;
      }

      id = R.id.text_you;
      TextView textYou = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textYou == null) {
        break missingId;
      }

      id = R.id.you_chart_background;
      PieChart youChartBackground = (PieChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youChartBackground == null) {
        break missingId;
      }

      id = R.id.you_chart_container;
      ConstraintLayout youChartContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youChartContainer == null) {
        break missingId;
      }

      id = R.id.you_chart_game_category;
      PieChart youChartGameCategory = (PieChart) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youChartGameCategory == null) {
        break missingId;
      }

      id = R.id.you_chart_layout;
      ConstraintLayout youChartLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youChartLayout == null) {
        break missingId;
      }

      id = R.id.you_list_game_category;
      RecyclerView youListGameCategory = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youListGameCategory == null) {
        break missingId;
      }

      // Reached only with all fourteen looked-up views non-null. The root is cast again for
      // rootView, so rootView and rootContainer hold the same reference.
      return new FavoriteGenreGraphBinding((ConstraintLayout) rootView,
          categoryOthersListContainer, categoryYouListContainer, rootContainer,
          othersChartBackground, othersChartContainer, othersChartGameCategory, othersChartLayout,
          othersListGameCategory, textOthers, textYou, youChartBackground, youChartContainer,
          youChartGameCategory, youChartLayout, youListGameCategory);
    }
    // For example, if both category list containers, the four others_chart views,
    // others_list_game_category and text_others resolve but text_you does not, id holds
    // R.id.text_you. The message then ends with the resource name for id/text_you.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
