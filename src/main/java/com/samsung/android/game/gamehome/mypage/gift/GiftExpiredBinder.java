package com.samsung.android.game.gamehome.mypage.gift;

/**
 * A row of the user's expired gifts: shown as the available ones, without the copy button.
 */
public class GiftExpiredBinder extends GiftAvailableBinder {
    public GiftExpiredBinder(GiftListFragment fragment) {
        super(fragment);
    }

    @Override
    protected boolean canCopy() {
        return false;
    }
}
