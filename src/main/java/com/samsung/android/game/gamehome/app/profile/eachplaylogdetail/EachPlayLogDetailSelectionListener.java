/*
 * Callback that passes its implementer the one play log detail entry that was selected.
 */
package com.samsung.android.game.gamehome.app.profile.eachplaylogdetail;

import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.PlayLogDetail;

public interface EachPlayLogDetailSelectionListener {
    void onSelected(PlayLogDetail playLogDetail);
}
