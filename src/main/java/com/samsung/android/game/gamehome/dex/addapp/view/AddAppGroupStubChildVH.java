/*
 * Row placeholder with no item view; bindItem does nothing. The constructor is protected, so it is
 * reachable only within this package or from subclasses.
 */
package com.samsung.android.game.gamehome.dex.addapp.view;

import android.view.View;

import com.samsung.android.game.gamehome.dex.addapp.model.AddAppItem;

public class AddAppGroupStubChildVH extends AddAppGroupChildVH {
    protected AddAppGroupStubChildVH() {
        super((View) null);
    }

    @Override
    public void bindItem(AddAppItem addAppItem) {
    }
}
