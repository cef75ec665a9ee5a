/*
 * Expandable-list adapter for announcements built on GLExpandableListAdapter. Whenever a group is
 * expanded, it logs the same analytics event as a tap in AnnouncementAdapter, naming the item by
 * id, or by title when the id is null.
 */
package com.raltarex.announcements;

import android.content.Context;

import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.announcement.AnnoucementItem;
import com.samsung.android.game.gamehome.announcement.GLExpandableListAdapter;

import java.util.ArrayList;

public class AnnouncementsAdapter extends GLExpandableListAdapter {

    private ArrayList<AnnoucementItem> mAnnouncementItem;

    public AnnouncementsAdapter(Context context, ArrayList<AnnoucementItem> announcementItem)
    {
        super(context, announcementItem);
        mAnnouncementItem = announcementItem;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // The expanded group is looked up in the constructor's list by groupPosition.
        String id = mAnnouncementItem.get(groupPosition).getId();
        String title = mAnnouncementItem.get(groupPosition).getAnnouncementTitle();
        SAUtilDeX.sendSALog("403", "4014", (null != id) ? id : title);
    }

}
