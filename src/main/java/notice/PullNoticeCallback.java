/*
 * Applies a pulled notice list to NotificationActivity by writing its fields (notices,
 * unreadCount, requested) and switching its views directly, with LocalCache carrying each notice's
 * read state from one load to the next.
 */
package notice;

import android.view.View;

import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.notification.NotificationActivity;

import java.util.ArrayList;
import java.util.List;

import storage.LocalCache;

/**
 * The notice list's server answer: each notice keeps the read state saved for it on the device (a
 * notice not seen before is unread), the list is shown (or the empty state), and a notice that a
 * push opened the screen for (the intent's id) is opened at once.
 */
public final class PullNoticeCallback implements GLServerAPICallback {
    private final NotificationActivity activity;

    public PullNoticeCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullNotification(ArrayList<PullNotice> notices) {
        // A finishing screen takes no update, so its views and the cache stay as they were.
        if (activity.isFinishing()) {
            return;
        }
        List<PullNotice> saved = LocalCache.loadNotices(activity);
        int unread = 0;
        PullNotice pushed = null;
        for (PullNotice notice : notices) {
            NoticeReadStatus status = NoticeReadStatus.UNREAD;
            // Notices match by id, and a saved entry with a null state leaves the notice unread;
            // if several saved entries share an id, the last one wins. Example: saved {7: READ}
            // with pulled 7 and 9 gives 7 READ, 9 UNREAD and an unread count of 1.
            for (PullNotice old : saved) {
                if (old.getPullNotificationId() == notice.getPullNotificationId() && old.getReadStatus() != null) {
                    status = old.getReadStatus();
                }
            }
            notice.setReadStatus(status);
            if (status == NoticeReadStatus.UNREAD) {
                unread++;
            }
            // A pushId of 0 means no notice was pushed; if several notices match, the last one is
            // opened.
            if (activity.pushId != 0 && notice.getPullNotificationId() == activity.pushId) {
                pushed = notice;
            }
        }
        LocalCache.saveNotices(activity, notices);
        activity.notices = notices;
        activity.unreadCount = unread;
        activity.progressView.setVisibility(View.GONE);
        if (notices.isEmpty()) {
            NotificationActivity.showEmptyState(activity);
        } else {
            activity.emptyView.setVisibility(View.INVISIBLE);
            activity.noNetworkView.setVisibility(View.INVISIBLE);
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.adapter.setDataList(notices);
        }
        activity.invalidateOptionsMenu();
        // The pushed notice opens only after the list is shown, and it passes true where a row tap
        // passes false.
        if (pushed != null) {
            activity.openNotificationDetail(activity, pushed, true);
        }
    }

    @Override
    public void onAPIFailed(int failReason) {
        // failReason is not read, so every failure shows the same no-network state.
        if (!activity.isFinishing()) {
            activity.requested = false;
            activity.showNoNetworkState();
        }
    }
}
