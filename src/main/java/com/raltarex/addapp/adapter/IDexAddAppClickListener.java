/*
 * Callback that receives the model of the add-app row that was tapped.
 */
package com.raltarex.addapp.adapter;

import com.raltarex.addapp.model.DexAddAppModel;

public interface IDexAddAppClickListener {

    void onItemClick(DexAddAppModel item);

}
