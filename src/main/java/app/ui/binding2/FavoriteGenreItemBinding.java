/*
 * Binds the favorite genre item layout: a title, a top genre text, and an included graph section
 * wrapped in its own FavoriteGenreGraphBinding. bind locates the include's root as a plain View
 * and hands it to that nested binding's bind, then looks up the two texts; the outer binding is
 * built only when all steps succeed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class FavoriteGenreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a view, so the graph's own children are reached through
   * it.
   */
  @NonNull
  public final FavoriteGenreGraphBinding graphContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topGenreText;

  private FavoriteGenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteGenreGraphBinding graphContainer, @NonNull TextView title,
      @NonNull TextView topGenreText) {
    this.rootView = rootView;
    this.graphContainer = graphContainer;
    this.title = title;
    this.topGenreText = topGenreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteGenreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteGenreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_play_log_detail_favorite_genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteGenreItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.graph_container;
      // Kept as a plain View with no cast here; the nested bind below receives it as is.
      View graphContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }
      // Runs before the text lookups, so any exception from the nested bind propagates out of this
      // method before title or topGenreText are checked, and without the missing-view message
      // built below.
      FavoriteGenreGraphBinding binding_graphContainer = FavoriteGenreGraphBinding.bind(graphContainer);

      // The title ID is taken from a different package's R class than the other two IDs.
      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_genre_text;
      TextView topGenreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topGenreText == null) {
        break missingId;
      }

      return new FavoriteGenreItemBinding((ConstraintLayout) rootView, binding_graphContainer,
          title, topGenreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
