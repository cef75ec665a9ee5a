/*
 * Keeps the in-memory announcement list and rebuilds it from the cached "notice" object. reload
 * runs the rebuild on an AsyncTask background thread. It clears the list, creates one
 * AnnoucementItem per notice with read value 0, and copies read values 1 and 2 from the cached
 * "announcement_list" for matching titles. It then writes the merged list back. When the task
 * ends, the listener is called on the main thread.
 */
package com.raltarex.announcements;

import android.os.AsyncTask;
import android.util.Log;

import com.samsung.android.game.gamehome.announcement.AnnoucementItem;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.Notice;
import com.samsung.android.game.gamehome.network.model.origin.combo.notice.NoticeInfo;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementsList {

    private ArrayList<AnnoucementItem> announcements = new ArrayList<AnnoucementItem>();

    private IOnNoticeLoaded onNoticeLoadedListener;

    public void setListener(IOnNoticeLoaded listener) {
        this.onNoticeLoadedListener = listener;
    }

    public void reload() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                SLog.d("Notice Reload !");

                try {

                    Notice notice = null;
                    notice = (Notice) CacheManager.getObject("notice");

                    // With no cached notice the current list is kept unchanged, yet the listener
                    // still fires.
                    if (null == notice) {
                        SLog.d("[CacheManager] notice is null");
                    } else {
                        announcements.clear();
                        updateAdapterWithList(notice.notices);
                    }
                } catch (Exception e) {
                    // A failure is only logged; the list may be left partly rebuilt and the
                    // listener is still called.
                    SLog.e("Exception occured at loading notice: " + e);
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (onNoticeLoadedListener != null) {
                    onNoticeLoadedListener.onNoticeLoaded();
                }
            }
        }.execute();
    }

    public ArrayList<AnnoucementItem> getAnnouncements() {
        return announcements;
    }

    /**
     * Counts items still at read value 0; read values 0, 2, 1, 0 give 2.
     */
    public int getNewUnreadNoticeCount() {
        int count = 0;
        for (int i=0; i<announcements.size(); i++) {
            if (announcements.get(i).getRead() == 0) { count++; }
        }
        SLog.d("getNewUnreadNoticeCount, count : " + count);
        return count;
    }

    private <T extends NoticeInfo> void updateAdapterWithList(List<T> items) {
        SLog.d("updateAdapterWithList");
        for (T item : items) {
            AnnoucementItem annoucementItem = new AnnoucementItem(item.id, item.title,
                item.description, item.post_start_date, 0);
            announcements.add(annoucementItem);
        }

        ArrayList<AnnoucementItem> oldAnnouncementList = null;
        oldAnnouncementList = (ArrayList<AnnoucementItem>) CacheManager.getObject("announcement_list");

        // Carry over the read state of cached announcements, matched by title
        if (oldAnnouncementList != null) {
            // Because of the break, each cached item updates only the first new item with an equal
            // title, and a cached 0 leaves that item at 0.
            for (int i=0; i<oldAnnouncementList.size(); i++) {
                for (int j=0; j<announcements.size(); j++) {
                    if (announcements.get(j).getAnnouncementTitle().equals(oldAnnouncementList.get(i).getAnnouncementTitle())) {
                        if (oldAnnouncementList.get(i).getRead() == 1) {
                            announcements.get(j).setRead(1);
                        }
                        if (oldAnnouncementList.get(i).getRead() == 2) {
                            announcements.get(j).setRead(2);
                        }
                        break;
                    }
                }
            }
        }

        // Replaces the stored list, so notices no longer present lose their saved read value.
        CacheManager.putObject("announcement_list", announcements);
        SLog.d("mNoticeList.size() : " + announcements.size());
        Log.e("tag", "size " + announcements.size());
    }

    public static interface IOnNoticeLoaded {
        public void onNoticeLoaded();
    }
}
