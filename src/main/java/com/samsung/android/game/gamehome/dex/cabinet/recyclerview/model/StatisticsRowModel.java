/*
 * A STATISTIC item row that holds the stat list as given, plus two lists the constructor derives
 * from a second, extended list. getStatInfoList chooses among the three by the BIG_WEEK and
 * ONE_WEEK constants, and hasExtendStat reports whether the derived lists exist.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.ArrayList;
import java.util.List;

public class StatisticsRowModel extends BaseRowModel {
    public static final int BIG_WEEK = 2;
    public static final int ONE_WEEK = 0;
    private List<DetailInfoResult.DetailInfoGameItem.Stat> mStatList;
    private List<DetailInfoResult.DetailInfoGameItem.Stat> mOneWeekStatList;
    private List<DetailInfoResult.DetailInfoGameItem.Stat> mBigWeekStatList;

    public StatisticsRowModel(List<DetailInfoResult.DetailInfoGameItem.Stat> stateList, List<DetailInfoResult.DetailInfoGameItem.Stat> extendStateList) {
        super(RowType.ITEM, ItemType.STATISTIC);
        this.mStatList = stateList;
        makeExtendStat(extendStateList);
    }

    public boolean hasExtendStat() {
        return mOneWeekStatList != null && mBigWeekStatList != null;
    }

    /**
     * Any type other than BIG_WEEK (2) or ONE_WEEK (0) returns the plain list. The two derived
     * lists are null when the extended list was too short.
     */
    public List<DetailInfoResult.DetailInfoGameItem.Stat> getStatInfoList(int type) {
        if (type == BIG_WEEK) {
            return mBigWeekStatList;
        } else if (type == ONE_WEEK) {
            return mOneWeekStatList;
        } else {
            return mStatList;
        }
    }

    // Builds the last five entries and five evenly spaced samples when enough raw stats exist
    private void makeExtendStat(List<DetailInfoResult.DetailInfoGameItem.Stat> rawStatList) {
        // Both derived lists are built together or not at all, which is what hasExtendStat checks.
        // A null list, or one with 47 or fewer entries, leaves both null.
        if (rawStatList != null && rawStatList.size() > 47) {
            mOneWeekStatList = new ArrayList<>();
            for (int i = rawStatList.size() - 5; i < rawStatList.size(); i++) {
                mOneWeekStatList.add(rawStatList.get(i));
            }
            // With 48 entries key is 12, so the samples come from indices 0, 12, 24, 36 and 47,
            // while the one-week list holds indices 43 to 47.
            int key = (int) (rawStatList.size() / 4);
            mBigWeekStatList = new ArrayList<>();
            mBigWeekStatList.add(rawStatList.get(0));
            mBigWeekStatList.add(rawStatList.get(key));
            mBigWeekStatList.add(rawStatList.get(2 * key));
            mBigWeekStatList.add(rawStatList.get(3 * key));
            mBigWeekStatList.add(rawStatList.get(rawStatList.size() - 1));
        }
    }
}
