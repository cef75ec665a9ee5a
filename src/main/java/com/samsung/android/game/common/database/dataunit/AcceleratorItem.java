/*
 * Holds one accelerator-table row: a package name and an on/off switch. It turns the row into
 * ContentValues for writes and fills it back from a Cursor on reads, using the column names from
 * GameDbTable.AcceleratorTabel.
 */
package com.samsung.android.game.common.database.dataunit;

import android.content.ContentValues;
import android.database.Cursor;

import com.samsung.android.game.common.database.schema.GameDbTable;

public class AcceleratorItem extends BaseItem {

    private String packageName = null;
    private boolean accSwitch = false;

    public AcceleratorItem() {

   }

    public AcceleratorItem(String packageName, boolean accSwitch) {
        this.packageName = packageName;
        this.accSwitch = accSwitch;
    }

    @Override
    public ContentValues getAsContentValues() {
        ContentValues v = new ContentValues();
        // A null package name is left out, so the column keeps whatever it holds. The switch is
        // always written, as false unless it was set.
        if (packageName != null) v.put(GameDbTable.AcceleratorTabel.COLUMN_PACKAGENAME.getColName(), packageName);
        v.put(GameDbTable.AcceleratorTabel.COLUMN_SWITCH.getColName(), accSwitch);
        return v;
    }

    /**
     * Returns the package name
     * @return packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Whether the accelerator is activated
     * @return accSwitch
     */
    public boolean isAccSwitch() {
        return accSwitch;
    }

    /**
     * Set whether the accelerator is active
     * @param accSwitch
     */
    public void setAccSwitch(boolean accSwitch) {
        this.accSwitch = accSwitch;
    }

    @Override
    public void setDataFromCursor(Cursor c) {
        super.setDataFromCursor(c);
        packageName = (String) getDataFromCursor(c, GameDbTable.AcceleratorTabel.COLUMN_PACKAGENAME);
        // This cast requires getDataFromCursor to return a Boolean for this column. A null throws
        // on unboxing, and any other type throws ClassCastException.
        accSwitch = (boolean) getDataFromCursor(c, GameDbTable.AcceleratorTabel.COLUMN_SWITCH);
    }

    /**
     * Set the package name
     * @param packageName 
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
