/*
 * Statistics row model with a fixed row and item type, a GRAPH or DATA variant chosen at
 * construction, and a stat list filled in later.
 */
package com.raltarex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;
import com.samsung.android.game.gamehome.common.network.model.recommend.response.RecommendResult.RecommendTargetItem.StatInfo;

import java.util.List;

public class StatisticsRowModel extends BaseRowModel {
    private Type mType;
    /**
     * Null until setStatInfoList runs, and the list given there is kept by reference.
     */
    private List<StatInfo> mStatInfoList;

    public StatisticsRowModel(Type type) {
        super(RowType.ITEM, ItemType.STATISTICS);
        this.mType = type;
    }

    public Type getType() {
        return mType;
    }

    public List<StatInfo> getStatInfoList() {
        return mStatInfoList;
    }

    public void setStatInfoList(List<StatInfo> statInfoList) {
        this.mStatInfoList = statInfoList;
    }

    public enum Type {
        GRAPH,
        DATA
    }
}
