/*
 * Connects an AnnouncementDetails instance to its layout: the constructor looks up five required
 * views and stores them in the target's fields, then hooks a debounced click on the announcement
 * view to the target's close(). unbind() reverses this by clearing those fields and the click
 * listener.
 */
package com.samsung.android.game.gamehome.dex.announcements;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;

public class AnnouncementDetails_ViewBinding implements Unbinder {
    private AnnouncementDetails target;

    /**
     * Kept so that unbind() can remove the click listener from the same view it was attached to.
     */
    private View announcementView;

    @UiThread
    public AnnouncementDetails_ViewBinding(final AnnouncementDetails target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'mTitle'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.announcement_date, "field 'mDate'", TextView.class);
        target.mDetails = Utils.findRequiredViewAsType(source, R.id.announcement_description, "field 'mDetails'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.announcement_description_web, "field 'webView'", WebView.class);
        // The description text names the close method, so a missing view produces an error that
        // points to the binding it was needed for.
        view = Utils.findRequiredView(source, R.id.announcement, "method 'close'");
        announcementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetails target = this.target;
        // Binding can be cleared only once, because target is nulled just below and a second call
        // hits this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
        target.mDetails = null;
        target.progressBar = null;
        target.webView = null;

        // Removing the listener drops the anonymous listener, which still holds a reference to the
        // target through its captured variable.
        announcementView.setOnClickListener(null);
        announcementView = null;
    }
}
