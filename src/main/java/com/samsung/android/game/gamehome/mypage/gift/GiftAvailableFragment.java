/*
 * Shows available gifts. newInstance sets the gift list and state directly on the new fragment and
 * stores the state under "content" in its arguments. createViewBinder supplies the
 * GiftAvailableBinder that the base class uses to bind each row.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import android.os.Bundle;

import com.samsung.android.game.gamehome.glserver.MyGift;

import java.util.ArrayList;

public class GiftAvailableFragment extends GiftListFragment {
    public static GiftAvailableFragment newInstance(ArrayList<MyGift> gifts, int state) {
        Bundle args = new Bundle();
        args.putInt("content", state);
        GiftAvailableFragment fragment = new GiftAvailableFragment();
        fragment.gifts = gifts;
        fragment.mState = state;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void createViewBinder() {
        this.viewBinder = new GiftAvailableBinder(this);
    }
}
