/*
 * Inflates or binds the detail_store_ranking_item_view layout and resolves seven required views,
 * for two category/ranking pairs, under a ConstraintLayout root. inflate creates the view tree and
 * passes it to bind. bind fills a local for each ID in turn and builds the instance only when
 * every lookup returned a view. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing ID, so a constructed binding has no null fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class DetailStoreRankingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstCategory;

  @NonNull
  public final ImageView firstDivider;

  @NonNull
  public final TextView firstRanking;

  @NonNull
  public final ConstraintLayout firstRankingLayout;

  @NonNull
  public final TextView secondCategory;

  @NonNull
  public final TextView secondRanking;

  @NonNull
  public final ConstraintLayout secondRankingLayout;

  /**
   * This constructor is private; bind is the only caller, and it passes views it has already
   * checked for null.
   */
  private DetailStoreRankingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstCategory, @NonNull ImageView firstDivider,
      @NonNull TextView firstRanking, @NonNull ConstraintLayout firstRankingLayout,
      @NonNull TextView secondCategory, @NonNull TextView secondRanking,
      @NonNull ConstraintLayout secondRankingLayout) {
    this.rootView = rootView;
    this.firstCategory = firstCategory;
    this.firstDivider = firstDivider;
    this.firstRanking = firstRanking;
    this.firstRankingLayout = firstRankingLayout;
    this.secondCategory = secondCategory;
    this.secondRanking = secondRanking;
    this.secondRankingLayout = secondRankingLayout;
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
  public static DetailStoreRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailStoreRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters but is not attached to by the inflater. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.detail_store_ranking_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailStoreRankingItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // The order of the lookups decides which ID is reported when more than one view is absent. The
    // first null result in this sequence wins.
    missingId: {
      id = R.id.first_category;
      // The cast requires the view with this ID to be a TextView. A view of another type throws
      // ClassCastException rather than taking the missing-view path.
      TextView firstCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstCategory == null) {
        break missingId;
      }

      id = R.id.first_divider;
      ImageView firstDivider = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.first_ranking;
      TextView firstRanking = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRanking == null) {
        break missingId;
      }

      id = R.id.first_ranking_layout;
      ConstraintLayout firstRankingLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstRankingLayout == null) {
        break missingId;
      }

      id = R.id.second_category;
      TextView secondCategory = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondCategory == null) {
        break missingId;
      }

      id = R.id.second_ranking;
      TextView secondRanking = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRanking == null) {
        break missingId;
      }

      id = R.id.second_ranking_layout;
      ConstraintLayout secondRankingLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRankingLayout == null) {
        break missingId;
      }

      // All seven locals are non-null here. Casting the root to ConstraintLayout throws if the
      // layout's root is of another type.
      return new DetailStoreRankingItemBinding((ConstraintLayout) rootView, firstCategory,
          firstDivider, firstRanking, firstRankingLayout, secondCategory, secondRanking,
          secondRankingLayout);
    }
    // For example, if the four first_* views resolve and second_category does not, id is
    // R.id.second_category. The message then ends with the resource name for id/second_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
