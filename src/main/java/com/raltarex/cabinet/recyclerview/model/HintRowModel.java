/*
 * Hint row model: the row type is fixed to ITEM_HINT, the item type comes from the caller, and the
 * hint kind is set afterwards.
 */
package com.raltarex.cabinet.recyclerview.model;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.models.BaseRowModel;

public class HintRowModel extends BaseRowModel {
    /**
     * Stays null until setType is called.
     */
    private HintType mType;

    public HintRowModel(ItemType itemType) {
        super(RowType.ITEM_HINT, itemType);
    }

    public HintType getType() {
        return mType;
    }

    public void setType(HintType type) {
        mType = type;
    }

    public enum HintType {
        NoItem,
        Loading
    }
}
