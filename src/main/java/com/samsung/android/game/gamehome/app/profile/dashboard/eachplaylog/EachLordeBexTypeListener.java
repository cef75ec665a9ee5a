package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog;

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachLordeBexType;

/**
 * Callback that receives the EachLordeBexType passed when a type is selected.
 */
public interface EachLordeBexTypeListener {
    void onTypeSelected(EachLordeBexType eachLordeBexType);
}
