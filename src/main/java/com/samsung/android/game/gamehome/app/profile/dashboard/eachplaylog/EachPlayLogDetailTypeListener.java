/*
 * Callback that passes its implementer the per-game ranking type selected for a play log detail
 * screen.
 */
package com.samsung.android.game.gamehome.app.profile.dashboard.eachplaylog;

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType;

public interface EachPlayLogDetailTypeListener {
    void onTypeSelected(EachPlayLogDetailType eachPlayLogDetailType);
}
