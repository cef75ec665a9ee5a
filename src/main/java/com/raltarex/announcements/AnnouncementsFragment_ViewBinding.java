/*
 * Binds AnnouncementsFragment's empty-state container, RecyclerView, empty icon and empty text to
 * their views by id when the fragment calls ButterKnife.bind. unbind nulls those four fields so
 * the fragment drops the destroyed view, and throws if called twice.
 */
package com.raltarex.announcements;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AnnouncementsFragment_ViewBinding<T extends AnnouncementsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AnnouncementsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNoAnnouncement = Utils.findRequiredViewAsType(source, R.id.empty_announcement_list, "field 'mNoAnnouncement'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The icon is looked up as a plain View with no type check, matching its field type.
    target.mNoAnnoucementIcon = Utils.findRequiredView(source, R.id.empty_item_icon, "field 'mNoAnnoucementIcon'");
    target.mNoAnnoucementText = Utils.findRequiredViewAsType(source, R.id.empty_item_text, "field 'mNoAnnoucementText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoAnnouncement = null;
    target.mRecyclerView = null;
    target.mNoAnnoucementIcon = null;
    target.mNoAnnoucementText = null;

    this.target = null;
  }
}
