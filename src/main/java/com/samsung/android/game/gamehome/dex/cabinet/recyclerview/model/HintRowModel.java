package com.samsung.android.game.gamehome.dex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

/**
 * Hint row shown while loading or when there are no items
 */

public class HintRowModel extends BaseRowModel {

    private HintType mType;

    /**
     * The row type is always ITEM_HINT, and the item type comes from the caller. The hint type is
     * null until setType is called.
     */
    public HintRowModel(ItemType type) {
        super(RowType.ITEM_HINT, type);
    }

    public HintType getType() {
        return mType;
    }

    public void setType(HintType type) {
        this.mType = type;
    }

    public enum HintType {
        NoItem,
        Loading
    }

}
