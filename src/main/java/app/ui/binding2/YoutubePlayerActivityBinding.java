/*
 * Holds the YouTubePlayerView of the youtube_player_activity layout together with its FrameLayout
 * root. Both inflate methods end in bind. bind returns the binding only when a YouTubePlayerView
 * child is found under R.id.youTubePlayerView, and otherwise throws an exception naming that id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.youtube.player.YouTubePlayerView;
import com.samsung.android.game.gamehome.R;

import androidx.viewbinding.ViewBinding;

public final class YoutubePlayerActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final YouTubePlayerView youTubePlayerView;

  private YoutubePlayerActivityBinding(FrameLayout rootView,
      YouTubePlayerView youTubePlayerView) {
    this.rootView = rootView;
    this.youTubePlayerView = youTubePlayerView;
  }

  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static YoutubePlayerActivityBinding inflateInto(LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  /**
   * The flag only decides whether the new view is added to attachedParent. Inflation never
   * attaches, and a true flag needs a non-null parent.
   */
  public static YoutubePlayerActivityBinding inflateAttached(LayoutInflater inflater,
      ViewGroup attachedParent, boolean attachedParentAndAttachToParent) {
    View view = inflater.inflate(R.layout.youtube_player_activity, attachedParent, false);
    if (attachedParentAndAttachToParent) {
      attachedParent.addView(view);
    }

    return bind(view);
  }

  public static YoutubePlayerActivityBinding bind(View view) {
    int id;
    missingId: {
      id = R.id.youTubePlayerView;
      // A child of another class under this id fails the cast with ClassCastException.
      YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(view, id);
      if (youTubePlayerView == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise this cast throws.
      return new YoutubePlayerActivityBinding((FrameLayout) view, youTubePlayerView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
