/*
 * Placeholder child row: setModel ignores both arguments, so the row keeps whatever its inflated
 * layout shows.
 */
package com.raltarex.addapp.view;

import android.content.Context;
import android.view.View;

import com.raltarex.addapp.model.DexAddAppModel;

public class AddAppGroupStubChildVH extends AddAppGroupChildVH {

    public AddAppGroupStubChildVH(View itemView) {
        super(itemView);
    }

    @Override
    public void setModel(Context context, DexAddAppModel model) {

    }
}
