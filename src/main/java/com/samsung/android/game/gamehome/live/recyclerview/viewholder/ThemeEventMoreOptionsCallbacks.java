/*
 * Item click callbacks plus a second callback for an item's more-options action, with its
 * position.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;

public interface ThemeEventMoreOptionsCallbacks extends HolderEventCallbacks {
    void onMoreOptionClick(int position, GenericLiveItem genericThemeInfo);
}
