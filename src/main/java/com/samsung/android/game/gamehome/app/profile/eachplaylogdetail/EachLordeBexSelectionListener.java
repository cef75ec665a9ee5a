package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.LordeBex;

/**
 * Callback that receives the LordeBex passed when an item is selected.
 */
public interface EachLordeBexSelectionListener {
    void onSelected(LordeBex lordeBex);
}
