/*
 * Binds the wide favorite genre graph layout, which holds two parallel sets of views prefixed you
 * and others. Each set has a background PieChart, a category PieChart, a chart container and chart
 * layout, a list container with a RecyclerView, and a text label. inflate loads the layout and
 * passes its root to bind, which resolves fourteen children and treats the root itself as
 * container. The binding is built only once all fourteen are found; otherwise a
 * NullPointerException names the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import com.samsung.android.game.gamehome.R;

/**
 * Fields are public and final, so consumers read the views directly and cannot swap them after
 * binding.
 */
public final class FavoriteGenreGraphContainerWideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout categoryOthersListContainer;

  @NonNull
  public final ConstraintLayout categoryYouListContainer;

  /**
   * Same object as the root: bind assigns the root view itself instead of looking it up, so
   * getRoot and container return one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The others set holds two PieChart views, background and game category; bind checks each
   * separately, so a missing background fails even if the category chart exists.
   */
  @NonNull
  public final PieChart othersChartBackground;

  @NonNull
  public final ConstraintLayout othersChartContainer;

  @NonNull
  public final PieChart othersChartGameCategory;

  @NonNull
  public final ConstraintLayout othersChartLayout;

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
   * Private; arguments arrive in field order, and bind has already checked each one for null.
   */
  private FavoriteGenreGraphContainerWideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout categoryOthersListContainer,
      @NonNull ConstraintLayout categoryYouListContainer, @NonNull ConstraintLayout container,
      @NonNull PieChart othersChartBackground, @NonNull ConstraintLayout othersChartContainer,
      @NonNull PieChart othersChartGameCategory, @NonNull ConstraintLayout othersChartLayout,
      @NonNull RecyclerView othersListGameCategory, @NonNull TextView textOthers,
      @NonNull TextView textYou, @NonNull PieChart youChartBackground,
      @NonNull ConstraintLayout youChartContainer, @NonNull PieChart youChartGameCategory,
      @NonNull ConstraintLayout youChartLayout, @NonNull RecyclerView youListGameCategory) {
    this.rootView = rootView;
    this.categoryOthersListContainer = categoryOthersListContainer;
    this.categoryYouListContainer = categoryYouListContainer;
    this.container = container;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteGenreGraphContainerWideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteGenreGraphContainerWideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater; adding to it
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_graph_container_wide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteGenreGraphContainerWideBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // A break carries id to the code after the block; for example, a layout lacking text_you exits
    // at that check with id equal to R.id.text_you, after the eight lookups before it succeeded.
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

      // findChildViewById searches only beneath the root, so the root is reused directly and id
      // keeps the previous lookup's value. This cast runs before the remaining twelve lookups, so
      // a root of the wrong type fails here with ClassCastException rather than with a
      // missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The others charts are resolved before the you charts, which fixes which ID is reported
      // when several are absent.
      id = R.id.others_chart_background;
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

      // The labels are checked between the two chart groups, following the alphabetical order of
      // the IDs.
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

      // This is the last lookup; reaching the constructor means all fourteen children were found.
      id = R.id.you_list_game_category;
      RecyclerView youListGameCategory = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youListGameCategory == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, and the cast repeats the
      // one made above.
      return new FavoriteGenreGraphContainerWideBinding((ConstraintLayout) rootView,
          categoryOthersListContainer, categoryYouListContainer, container, othersChartBackground,
          othersChartContainer, othersChartGameCategory, othersChartLayout, othersListGameCategory,
          textOthers, textYou, youChartBackground, youChartContainer, youChartGameCategory,
          youChartLayout, youListGameCategory);
    }
    // getResourceName can itself throw if id is not a known resource, which would replace the
    // missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
