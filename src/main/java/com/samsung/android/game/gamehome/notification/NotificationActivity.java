/*
 * Lists pulled notices and lets the user open one or mark them all as read. onCreate builds the
 * RecyclerView adapter and sends the server request when online, and PullNoticeCallback receives
 * the reply. The notices list and unreadCount are what this class reads to mark items, save them
 * and enable the mark-all menu item. Opening a notice goes through openNotificationDetail, which
 * updates the read state and starts NotificationDetailActivity for a result. The requested flag
 * lets onResume fetch after a reconnect, or switch to the offline view after a disconnect.
 */
package com.samsung.android.game.gamehome.notification;

import listener.TitleClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.network.model.main.response.notice.NoticeReadStatus;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.PullNotice;
import com.samsung.android.game.gamehome.ui.recyclerview.RecyclerViewBuilder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewAdapter;

import notice.NoticeViewBinder;
import notice.PullNoticeCallback;

import uihelper.ActivityHelper;

import java.util.List;

import storage.LocalCache;

import com.samsung.android.game.gamehome.base.BaseActivity;

import com.samsung.android.game.gamehome.utility.NetworkUtil;

public class NotificationActivity extends BaseActivity {
    public final PullNoticeCallback pullNoticeCallback = new PullNoticeCallback(this);
    public RecyclerView recyclerView;
    /**
     * Handled as a list of PullNotice when marking items read and saving to the local cache.
     */
    public List notices;
    public TextView noNetworkText;
    public View emptyView;
    /**
     * Number of unread notices; when it is zero or less, onPrepareOptionsMenu disables the
     * mark-all item.
     */
    public int unreadCount;
    public ViewAdapter adapter;
    /**
     * True once a fetch was sent while online; onResume resets it when the network is gone.
     */
    public boolean requested;
    public View noNetworkView;
    public int pushId;
    public View progressView;
    public final NoticeViewBinder viewBinder = new NoticeViewBinder(0, this);

    /**
     * Shows the empty state: hides the icon, sets the no-announcements texts and hides the list
     * and the offline view.
     */
    public static void showEmptyState(NotificationActivity activity) {
        activity.emptyView.findViewById(R.id.empty_item_icon).setVisibility(View.GONE);
        ((TextView) activity.emptyView.findViewById(R.id.empty_item_text)).setText(R.string.MIDS_GH_NPBODY_NO_ANNOUNCEMENTS);
        ((TextView) activity.emptyView.findViewById(R.id.empty_item_subtext)).setText(R.string.DREAM_GH_BODY_RECEIVED_ANNOUNCEMENTS_WILL_APPEAR_HERE);
        activity.emptyView.findViewById(R.id.empty_item_subtext).setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.INVISIBLE);
        activity.noNetworkView.setVisibility(View.INVISIBLE);
    }

    /**
     * Only an unread notice changes state, so reopening a read notice does not decrement the count
     * again. For example, with unreadCount 1, opening the last unread notice drops the count to 0,
     * and invalidateOptionsMenu re-runs onPrepareOptionsMenu, which disables mark-all.
     */
    public final void openNotificationDetail(final Context c, final PullNotice p, final boolean isDeepLink) {
        if (p.getReadStatus() == NoticeReadStatus.UNREAD) {
            --unreadCount;
            p.setReadStatus(NoticeReadStatus.READ);
            // The whole list is saved so the new READ state persists.
            LocalCache.saveNotices(c, notices);
            if (unreadCount == 0) {
                invalidateOptionsMenu();
            }
        }
        final Intent i = new Intent(c, NotificationDetailActivity.class);
        i.putExtra("notice_item", p);
        i.putExtra("is_deep_link", isDeepLink);
        // Request code 1000 lets onActivityResult recognise the reply from the detail screen.
        startActivityForResult(i, 1000);
    }

    /**
     * Attaches the retry listener again each time the offline state is shown.
     */
    public final void showNoNetworkState() {
        progressView.setVisibility(View.GONE);
        Button btnTryAgain = findViewById(R.id.network_try_again);
        btnTryAgain.setOnClickListener(new TitleClickListener(6, this));
        noNetworkView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        noNetworkText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 100 from the detail screen closes this list too.
        if (requestCode == 1000 && resultCode == 100) {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.Notice.BackButton);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_notification);
        setSupportActionBar(ActivityHelper.createToolbar(this, getString(R.string.DREAM_GHUB_OPT_NOTIFICATIONS_ABB_CHN)));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        pushId = intent.getIntExtra("id", 0);

        recyclerView = findViewById(R.id.notification_list);
        noNetworkText = findViewById(R.id.textView_no_network);
        emptyView = findViewById(R.id.notification_no_item);
        noNetworkView = findViewById(R.id.ll_no_network);
        progressView = findViewById(R.id.progress_bar);
        FrameLayout contentLayout = findViewById(R.id.notification_content_layout);

        adapter = new RecyclerViewBuilder<PullNotice>(this).setRecyclerView(recyclerView)
                .setItemViewLayoutRes(R.layout.view_notification_item)
                .setViewBinder(viewBinder)
                .addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
                .build();
        // Sets requested so that onResume does not send a second fetch.
        if (NetworkUtil.INSTANCE.isNetworkAvailable(this)) {
            requested = true;
            LogUtil.d(" requestData  called");
            GLServerAPI.getInstance().getPullNotification(pullNoticeCallback);
        } else {
            showNoNetworkState();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the adapter and detaches it from the list view.
        adapter.release();
        RecyclerView listView = findViewById(R.id.notification_list);
        listView.setAdapter(null);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        Object s;
        // The NavigateUp branch calls the superclass back handling directly, so the BackButton
        // event from onBackPressed is not logged.
        if (itemId == 16908332) {
            BigData.sendFBLog(FirebaseKey.Notice.NavigateUp);
            super.onBackPressed();
            s = true;
        } else if (itemId == R.id.action_notice) {
            BigData.sendFBLog(FirebaseKey.Notice.MakeAllAsRead);
            // Marks each unread notice read, gives the list back to the adapter so the rows
            // redraw, saves it and disables the item.
            for (PullNotice notice : (List<PullNotice>) notices) {
                if (notice.getReadStatus() == NoticeReadStatus.UNREAD) {
                    notice.setReadStatus(NoticeReadStatus.READ);
                }
            }
            adapter.setDataList(notices);
            LocalCache.saveNotices(this, notices);
            item.setEnabled(false);
            s = super.onOptionsItemSelected(item);
        } else {
            s = super.onOptionsItemSelected(item);
        }
        return (boolean) s;
    }

    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notice, menu);
        final MenuItem itemProfile = menu.findItem(R.id.action_notice);
        // The mark-all item is enabled only while unreadCount is positive; each
        // invalidateOptionsMenu call brings the menu back here.
        if (unreadCount > 0) {
            itemProfile.setEnabled(true);
        } else {
            itemProfile.setEnabled(false);
        }
        return true;
    }

    @Override
    public final void onResume() {
        BigData.sendFBLog(FirebaseKey.Notice.PageOpen);
        super.onResume();
        // A fetch that never happened runs once the network appears. Losing the network after a
        // fetch sets unreadCount to 0, so the mark-all item becomes disabled, and then shows the
        // offline view.
        if (!requested && NetworkUtil.INSTANCE.isNetworkAvailable(this)) {
            requested = true;
            LogUtil.d(" requestData  called");
            GLServerAPI.getInstance().getPullNotification(pullNoticeCallback);
        } else if (requested && !NetworkUtil.INSTANCE.isNetworkAvailable(this)) {
            requested = false;
            unreadCount = 0;
            invalidateOptionsMenu();
            showNoNetworkState();
        }
    }
}
