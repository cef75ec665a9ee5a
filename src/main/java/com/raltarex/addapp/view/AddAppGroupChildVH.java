/*
 * Base view holder for child rows of the add-app list; each subclass binds a DexAddAppModel
 * through setModel with a Context.
 */
package com.raltarex.addapp.view;

import android.content.Context;
import android.view.View;

import com.raltarex.addapp.model.DexAddAppModel;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.ChildViewHolder;

public abstract class AddAppGroupChildVH extends ChildViewHolder {
    public AddAppGroupChildVH(View itemView) {
        super(itemView);
    }

    abstract public void setModel(Context context, DexAddAppModel model);
}
