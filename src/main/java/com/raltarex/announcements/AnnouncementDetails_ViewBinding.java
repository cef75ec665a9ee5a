/*
 * Links AnnouncementDetails to its inflated view. The constructor stores the title, date and
 * content TextViews in the fragment's fields and makes clicks on the announcement view call close.
 * unbind clears those fields and the click listener, and throws if called again.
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

public class AnnouncementDetails_ViewBinding<T extends AnnouncementDetails> implements Unbinder {
  protected T target;

  private View announcementView;

  @UiThread
  public AnnouncementDetails_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, not on first use.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.announcement_date, "field 'mDate'", TextView.class);
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.announcement_content, "field 'mDetails'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.announcement, "method 'close'");
    announcementView = view;
    // Debouncing drops clicks that arrive before the next frame, so a double tap pops the back
    // stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mDate = null;
    target.mDetails = null;

    announcementView.setOnClickListener(null);
    announcementView = null;

    this.target = null;
  }
}
