/*
 * Binds the video item layout: a thumbnail image, play and YouTube icons, a title and an info
 * text, with the root also exposed as container. bind casts the root first, then resolves five
 * children. The binding exists only when all five are found; otherwise it throws, naming the first
 * missing ID.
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

import androidx.viewbinding.ViewBinding;

import com.samsung.android.mas.R;

public final class VideoItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView videoInfoText;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final ImageView youtubeIcon;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as container.
   */
  private VideoItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull ImageView playIcon,
      @NonNull TextView videoInfoText, @NonNull TextView videoTitle,
      @NonNull ImageView youtubeIcon) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.playIcon = playIcon;
    this.videoInfoText = videoInfoText;
    this.videoTitle = videoTitle;
    this.youtubeIcon = youtubeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified R class, since the imported R belongs to another
    // package and supplies only the image ID.
    View root = inflater.inflate(com.samsung.android.game.gamehome.R.layout.main_contents_curation_card_video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup and before id is assigned, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // image is the only ID taken from the imported R; the remaining four use the fully qualified
      // one, so each must match its view in the layout.
      id = R.id.image;
      ImageView image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.play_icon;
      ImageView playIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.video_info_text;
      TextView videoInfoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoInfoText == null) {
        break missingId;
      }

      id = com.samsung.android.game.gamehome.R.id.video_title;
      TextView videoTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // This is the last check; for example, if only youtube_icon is absent, four lookups succeed
      // and the message names youtube_icon's resource.
      id = com.samsung.android.game.gamehome.R.id.youtube_icon;
      ImageView youtubeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youtubeIcon == null) {
        break missingId;
      }

      return new VideoItemViewBinding((ConstraintLayout) rootView, container, image, playIcon,
          videoInfoText, videoTitle, youtubeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
