/*
 * Connects a YoutubeViewHolder's seven view fields to the views of its item layout when
 * constructed, then sets them back to null in unbind. The lookups use Butter Knife's Utils
 * helpers, and the target is held only until unbind runs.
 */
package com.raltarex.cabinet.recyclerview.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

/**
 * Holds the view holder between construction and unbind, and all seven field assignments go
 * through it.
 */
public class YoutubeViewHolder_ViewBinding<T extends YoutubeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YoutubeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws here, naming the field in its message, if the id is missing from source
    // or the view has a different type.
    target.mThumbnailView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_thumbnail, "field 'mThumbnailView'", ImageView.class);
    target.mDurationView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_duration, "field 'mDurationView'", TextView.class);
    // Looked up without a type check, so the live wrapper can be any View subclass.
    target.mLiveView = Utils.findRequiredView(source, R.id.cabinet_youtube_item_live_wrapper, "field 'mLiveView'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_title, "field 'mTitleView'", TextView.class);
    target.mChannelTitleView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_channel_title, "field 'mChannelTitleView'", TextView.class);
    target.mPublishedAtView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_published_at, "field 'mPublishedAtView'", TextView.class);
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.cabinet_youtube_item_view_count, "field 'mCountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once; a second call throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mThumbnailView = null;
    target.mDurationView = null;
    target.mLiveView = null;
    target.mTitleView = null;
    target.mChannelTitleView = null;
    target.mPublishedAtView = null;
    target.mCountView = null;

    this.target = null;
  }
}
