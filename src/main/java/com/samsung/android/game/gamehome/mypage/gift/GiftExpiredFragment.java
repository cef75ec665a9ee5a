/*
 * Shows expired gifts the same way as the available list, differing only in createViewBinder,
 * which supplies a GiftExpiredBinder. newInstance puts the gift list and state on the instance and
 * copies the state into the "content" argument.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import android.os.Bundle;

import com.samsung.android.game.gamehome.glserver.MyGift;

import java.util.ArrayList;

public class GiftExpiredFragment extends GiftListFragment {
    public static GiftExpiredFragment newInstance(ArrayList<MyGift> gifts, int state) {
        Bundle args = new Bundle();
        args.putInt("content", state);
        GiftExpiredFragment fragment = new GiftExpiredFragment();
        fragment.gifts = gifts;
        fragment.mState = state;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void createViewBinder() {
        this.viewBinder = new GiftExpiredBinder(this);
    }
}
