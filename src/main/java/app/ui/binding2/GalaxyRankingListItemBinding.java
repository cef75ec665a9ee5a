/*
 * Binds one ranking list row whose ConstraintLayout root is also exposed as containerLayout. The
 * row holds company, rank and title texts, a divider, a download button and an icon. bind resolves
 * six children in order and either returns a fully filled binding or throws naming the first
 * missing id. inflate builds the row from its layout and then delegates to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.utility.image.SquircleImageView;

import androidx.viewbinding.ViewBinding;

public final class GalaxyRankingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and the value of getRootLayout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView company;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton download;

  /**
   * The view found under this id must be a SquircleImageView, or the cast in bind fails.
   */
  @NonNull
  public final SquircleImageView icon;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView title;

  private GalaxyRankingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView company, @NonNull View divider,
      @NonNull ImageButton download, @NonNull SquircleImageView icon, @NonNull TextView rank,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.company = company;
    this.divider = divider;
    this.download = download;
    this.icon = icon;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static GalaxyRankingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalaxyRankingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.galaxy_ranking_list_item_view, parent, false);
    // attachToParent must only be true with a non-null parent, since the adding happens here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalaxyRankingListItemBinding bind(@NonNull View rootView) {
    // The root layout doubles as the container layout
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
    // id holds the view id looked up last, for the error message
    int id;
    // The root is cast above before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before any id is tried.
    missingId: {
      id = R.id.company;
      TextView company = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download;
      ImageButton download = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      // This id is read from a different generated R class than most others here.
      // findChildViewById compares only the int value, so the layout must use that same id.
      id = com.samsung.android.mas.R.id.icon;
      SquircleImageView icon = (SquircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = com.samsung.android.sdk.gmp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // containerLayout is passed twice, filling both rootView and the containerLayout field with
      // one object.
      return new GalaxyRankingListItemBinding(containerLayout, containerLayout,
          company, divider, download, icon, rank, title);
    }
    // id holds the first id that was not found, for example R.id.rank if the company, divider,
    // download and icon lookups all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
