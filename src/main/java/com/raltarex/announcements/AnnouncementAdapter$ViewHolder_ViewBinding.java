/*
 * Connects an AnnouncementAdapter.ViewHolder to its inflated row. The constructor looks up the
 * title, date and badge TextViews by id, stores them in the holder's fields, and routes clicks on
 * the row container to the holder's open method. unbind undoes this and can run only once per
 * binding.
 */
package com.raltarex.announcements;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AnnouncementAdapter$ViewHolder_ViewBinding<T extends AnnouncementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View announcementView;

  @UiThread
  public AnnouncementAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not a TextView, so a layout
    // mismatch shows up when the row is created.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.announcement_date, "field 'mDate'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.announcement_badge, "field 'mBadge'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.announcement, "method 'open'");
    announcementView = view;
    // The debouncing listener ignores clicks arriving before the next frame, so a fast double tap
    // calls open once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.open();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDate = null;
    target.mBadge = null;

    announcementView.setOnClickListener(null);
    announcementView = null;

    this.target = null;
  }
}
