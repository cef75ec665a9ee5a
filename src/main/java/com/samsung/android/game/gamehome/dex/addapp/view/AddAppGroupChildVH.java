/*
 * Abstract base for add-app list rows. Each subclass draws one AddAppItem in bindItem, which the
 * adapter calls for every bound position.
 */
package com.samsung.android.game.gamehome.dex.addapp.view;

import android.view.View;

import com.samsung.android.game.gamehome.dex.addapp.model.AddAppItem;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;

public abstract class AddAppGroupChildVH extends ChildViewHolder {
    public abstract void bindItem(AddAppItem addAppItem);

    public AddAppGroupChildVH(View view) {
        super(view);
    }
}
