/*
 * Holds the loaded assets of one ad: an icon, a title, a bitmap image and video settings. They are
 * plain mutable fields, set and read through accessors with no validation.
 */
package com.samsung.android.mas.internal.adassets;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class AdAssets {

  private Drawable icon;
  private String title;
  private Bitmap image;
  private boolean videoEnabled;
  private String videoUrl;

  public void setImage(Bitmap image) {
    this.image = image;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setVideoEnabled(boolean videoEnabled) {
    this.videoEnabled = videoEnabled;
  }

  public Bitmap getImage() {
    return image;
  }

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public Drawable getIcon() {
    return icon;
  }

  public boolean isVideoEnabled() {
    return videoEnabled;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public boolean hasVideoUrl() {
    // True only for a non-null, non-empty URL. A string of spaces still counts as present.
    return videoUrl != null && !videoUrl.isEmpty();
  }

  public void releaseImage() {
    // Does nothing when no image was set.
    if (image != null) {
      image.recycle();
    }
  }
}
