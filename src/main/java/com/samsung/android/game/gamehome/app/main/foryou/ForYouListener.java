/*
 * Callbacks for a list of ForYouItem.Game entries: clicks carry a count index, a utm string and a
 * shared view, while removal reports only a position.
 */
package com.samsung.android.game.gamehome.app.main.foryou;

import android.view.View;

import com.samsung.android.game.gamehome.app.main.foryou.model.ForYouItem;

public interface ForYouListener {
    void onItemClick(ForYouItem.Game gameItem, int countIndex, String utmInfo, View sharedElement);
    void onItemRemoved(int position);

    void onItemMenuClick(ForYouItem.Game gameItem, int type);

    void onItemSelected(ForYouItem.Game gameItem);
}
