/*
 * Callback for an item click, receiving its position, the item and an extra int.
 */
package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveItem;

public interface HolderEventCallbacks {
    void onItemClick(int position, GenericLiveItem item, int EXTRA_INFO);
}
