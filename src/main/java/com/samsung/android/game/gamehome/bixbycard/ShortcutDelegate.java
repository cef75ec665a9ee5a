/*
 * Fills the shortcut card with mini-game content. On update it starts a background thread that
 * fetches recommended mini-games from a remote list endpoint, builds card content from them with
 * MiniGameUtil, and pushes it through the CardContentManager. Enable and disable are no-ops.
 */
package com.samsung.android.game.gamehome.bixbycard;

import android.content.Context;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.foundmore.DiscoveryDataHelper;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.main.MiniGameUtil;
import com.samsung.android.sdk.spage.card.CardContent;
import com.samsung.android.sdk.spage.card.CardContentManager;

import java.util.ArrayList;

public class ShortcutDelegate extends ProviderDelegate {

    @Override
    public void onUpdate(final Context context, final CardContentManager cardContentManager, final int cardId) {
        // Any other card ID is ignored, even though the factory routes only this ID here.
        if (cardId == CardIdConstants.CP_SHORTCUT_CARD_ID) {
            LogUtil.i("bixby update!");
            // The network fetch runs on a new thread so the callback returns at once; the card
            // changes only when that thread finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i("bixby update run in new thread!");
                    ArrayList<GameInfo> liveInfos = DiscoveryDataHelper.makeMiniGameInfosForBixbyCard(context, "https://api.gamebox.cocos.com/cocosGame/api/recommendGameList");
                    CardContent content = MiniGameUtil.getMiniGameListContent(context, cardId, liveInfos);
                    // The update is pushed from the worker thread, not from the thread that
                    // delivered the callback.
                    cardContentManager.updateCardContent(context, content);
                }
            }).start();
        }
    }

    @Override
    public void onEnabled(Context context, int cardId) {
    }

    @Override
    public void onDisabled(Context context, int cardId) {
    }
}
