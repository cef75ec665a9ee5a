/*
 * Wraps the views of the play log time detail item layout in typed fields. The inflate methods
 * inflate R.layout.each_play_log_time_detail_item and pass its root to bind. bind reuses the root
 * view as contentLayout, then looks up five child views by ID and stops at the first one missing.
 * With all five present it builds the binding through the private constructor. Otherwise it throws
 * a NullPointerException naming the missing ID, so a caller never holds a partly filled binding.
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

import androidx.viewbinding.ViewBindings;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;
public final class PlayLogTimeDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the same view as root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView rankImageBackground;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView totalPlayTime;

  private PlayLogTimeDetailItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView gameIcon,
      @NonNull TextView gameName, @NonNull TextView rankImageBackground,
      @NonNull TextView rankText, @NonNull TextView totalPlayTime) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.rankImageBackground = rankImageBackground;
    this.rankText = rankText;
    this.totalPlayTime = totalPlayTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayLogTimeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLogTimeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching is left to addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.each_play_log_time_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayLogTimeDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its ID below.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before a
      // missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.game_icon;
      ImageView gameIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.rank_image_background;
      TextView rankImageBackground = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankImageBackground == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.total_play_time;
      TextView totalPlayTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPlayTime == null) {
        break missingId;
      }

      return new PlayLogTimeDetailItemBinding((ConstraintLayout) rootView, contentLayout, gameIcon,
          gameName, rankImageBackground, rankText, totalPlayTime);
    }
    // Reached only by a break. For example, if rank_text is absent, total_play_time is never
    // searched and rank_text is the ID named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
