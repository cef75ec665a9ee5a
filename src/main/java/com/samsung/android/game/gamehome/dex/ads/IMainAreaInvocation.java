/*
 * Callbacks a main-area page adapter uses to reach its owning area: pausing and resuming
 * auto-scroll, reading the current page models, removing a promotion entry, and creating or
 * getting the shared popup menu.
 */
package com.samsung.android.game.gamehome.dex.ads;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.gamehome.main.GameItemPopupMenu;

import java.util.List;

@SuppressWarnings("unused")
public interface IMainAreaInvocation {

    /**
     * DexBasicAdArea leaves this one to its subclasses.
     */
    void removeAdPromotionItemFromAdStubView(
        List<DexBasicAdArea.AdItemData> adItemDataList, HomeItem homeItem, boolean hasMore
    );
    void cancelPageChangeTimer();
    void startTimerToPageChanging();
    List<DexBasicAdArea.AdItemData> getPagerAdapterDatas();
    @NonNull
    GameItemPopupMenu createGameItemPopupMenu();
    GameItemPopupMenu getGameItemPopupMenu();
}
