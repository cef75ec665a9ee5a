package com.samsung.android.game.gamehome.mypage.gift;

import com.samsung.android.game.gamehome.common.gift.GiftReadStatus;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.MyGift;

import java.util.ArrayList;

/**
 * The answer to one of GiftTabActivity's gift requests: kind 0 fills the available list (and notes
 * its unread gifts, which the screen marks read when it pauses), kind 1 the expired list. The
 * screen's lists are the ones its fragments hold, so they are refilled in place.
 */
public class GiftCallback implements GLServerAPICallback {
    private final GiftTabActivity activity;
    private final int kind;

    public GiftCallback(GiftTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMyGiftReceived(ArrayList<MyGift> result) {
        ArrayList gifts = kind == 0 ? activity.availableGifts : activity.expiredGifts;
        gifts.clear();
        if (result != null) {
            gifts.addAll(result);
        }
        if (kind == 0) {
            activity.unreadGiftIndexes.clear();
            for (int i = 0; i < gifts.size(); i++) {
                if (((MyGift) gifts.get(i)).getReadStatus() == GiftReadStatus.UNREAD) {
                    activity.unreadGiftIndexes.add(i);
                }
            }
        }
        activity.refreshFragments(false);
    }

    @Override
    public void onAPIFailed(int reason) {
        activity.refreshFragments(false);
    }
}
