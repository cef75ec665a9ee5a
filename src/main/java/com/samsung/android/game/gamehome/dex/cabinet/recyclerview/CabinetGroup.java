/*
 * Expandable group of row models for one cabinet section, keyed by item type, with a row type and
 * a no-items flag added. Only the three-argument constructor sets the row type; after the
 * single-argument one, getRowType returns null and the group starts with an empty list. isNoItems
 * stays false until setNoItems is called.
 */
package com.samsung.android.game.gamehome.dex.cabinet.recyclerview;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.metadata.ExpandableGroup;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

import java.util.ArrayList;
import java.util.List;

public class CabinetGroup extends ExpandableGroup<BaseRowModel> {

    private BaseRowModel.RowType mRowType;
    private boolean isNoItems;

    public CabinetGroup(BaseRowModel.RowType rowType, BaseRowModel.ItemType itemType, List<BaseRowModel> items) {
        super(itemType, items);
        mRowType = rowType;
    }

    public CabinetGroup(BaseRowModel.ItemType itemType) {
        super(itemType, new ArrayList<>());
    }

    public BaseRowModel.RowType getRowType() {
        return mRowType;
    }

    public boolean isNoItems() {
        return isNoItems;
    }

    public void setNoItems(boolean noItems) {
        isNoItems = noItems;
    }
}
