/*
 * Binds the main_contents_curation_card_video_item_view layout to typed references for its image,
 * play_icon, video_info_text, video_title and youtube_icon views. bind casts the root to
 * ConstraintLayout before any lookup, then checks the five children in order and throws
 * NullPointerException naming the first absent one. The root is stored twice, as rootView and as
 * the public rootLayout.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.game.gamehome.R;

public final class MainContentsCurationCardVideoItemViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  
  public final ImageView image;
  
  /**
   * Same object as rootView; bind passes the root, cast to ConstraintLayout, for both constructor
   * arguments.
   */
  public final ConstraintLayout rootLayout;
  
  public final ImageView playIcon;
  
  public final TextView videoInfoText;
  
  public final TextView videoTitle;
  
  public final ImageView youtubeIcon;
  
  private MainContentsCurationCardVideoItemViewBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ImageView image, ImageView playIcon, TextView videoInfoText, TextView videoTitle, ImageView youtubeIcon) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.image = image;
    this.playIcon = playIcon;
    this.videoInfoText = videoInfoText;
    this.videoTitle = videoTitle;
    this.youtubeIcon = youtubeIcon;
  }
  
  public static MainContentsCurationCardVideoItemViewBinding bind(View view) {
    ConstraintLayout constraintLayout = (ConstraintLayout)view;
    // i tracks the ID under lookup; for example, if image and play_icon are found but
    // video_info_text is not, i ends at video_info_text and that name goes into the exception
    // message.
    int i = R.id.image;
    ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, R.id.image);
    if (imageView1 != null) {
      i = R.id.play_icon;
      ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.play_icon);
      if (imageView2 != null) {
        i = R.id.video_info_text;
        TextView textView1 = (TextView)ViewBindings.findChildViewById(view, R.id.video_info_text);
        if (textView1 != null) {
          i = R.id.video_title;
          TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.video_title);
          if (textView2 != null) {
            i = R.id.youtube_icon;
            ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, R.id.youtube_icon);
            if (imageView3 != null)
              return new MainContentsCurationCardVideoItemViewBinding(constraintLayout, constraintLayout, imageView1, imageView2, textView1, textView2, imageView3); 
          } 
        } 
      } 
    } 
    // Every failed lookup falls through to this single throw, since no branch here has its own
    // else.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  public static MainContentsCurationCardVideoItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  public static MainContentsCurationCardVideoItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be
    // non-null, as addView is then called on it.
    View view = inflater.inflate(R.layout.main_contents_curation_card_video_item_view, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
