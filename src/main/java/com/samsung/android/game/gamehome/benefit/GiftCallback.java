/*
 * Writes each server answer into the activity's fields, and the later steps read those fields
 * back. The package info is stored in recommendGift and bound to the views. The gift list that
 * follows gets a new adapter whose claim button calls claim. claim saves the chosen index and then
 * either sets pendingGiftReceive while starting sign-in or the install, or sends receiveGift. The
 * claim result stores the gift's code in selectedGifts under its gift id and asks for the list
 * again, so a fresh adapter is built and shows it.
 */
package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.Gift;
import com.samsung.android.game.gamehome.glserver.ReceiveGiftResult;
import com.samsung.android.game.gamehome.glserver.RecommendGift;
import com.samsung.android.game.gamehome.main.GameLauncherUtil;

import java.util.ArrayList;

/**
 * The gift list's server answers: the game (from a deep link), its gifts, and a claimed gift. A
 * claim needs a signed-in account and the installed game; otherwise sign-in or the download starts
 * and the claim waits for the next resume.
 */
class GiftCallback implements GLServerAPICallback {
    private final BenefitGiftListActivity activity;

    GiftCallback(BenefitGiftListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBenefitGamePkgInfo(RecommendGift result) {
        // Without package info the activity is closed, because the icon, package and name of every
        // later step come from recommendGift.
        if (result == null) {
            activity.finish();
            return;
        }
        activity.recommendGift = result;
        activity.bindAppInfo();
    }

    @Override
    public void onGiftByGameReceived(ArrayList<Gift> result) {
        // A null answer becomes an empty list, so claim's bounds check and the result handler can
        // call size() safely.
        activity.gifts = result != null ? result : new ArrayList<>();
        // A new adapter is built on every answer, including the reload after a claim, so codes
        // stored in selectedGifts appear on the redraw.
        BenefitGiftListAdapter adapter = new BenefitGiftListAdapter(activity.recommendGift.getApp_icon());
        adapter.setGifts(activity.gifts);
        // Only the button does anything; the row tap handler is empty.
        adapter.setListener(new BenefitBaseAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
            }

            @Override
            public void onButtonClick(int position) {
                claim(position);
            }
        });
        activity.recyclerView.setAdapter(adapter);
    }

    private void claim(int position) {
        // Positions outside the list are dropped; with 3 gifts, positions 0 to 2 pass and 3
        // returns.
        if (position < 0 || position >= activity.gifts.size()) {
            return;
        }
        // The index is saved before any branch, so a claim put off for sign-in or install, and the
        // later result, both find the same gift.
        activity.selectedGiftIndex = position;
        // Sign-in is checked before installation, so a signed-out user with the game missing is
        // sent to sign-in first.
        if (!activity.loggedIn) {
            activity.pendingGiftReceive = true;
            activity.loginHelper.requestToLoginSA(activity);
        } else if (!activity.appInstalled) {
            activity.pendingGiftReceive = true;
            GameLauncherUtil.installDirectly(activity, activity.recommendGift.getApp_pkg(),
                    activity.recommendGift.getApp_name(), activity.recommendGift.getApp_icon());
        } else {
            Gift gift = (Gift) activity.gifts.get(position);
            activity.serverApi.receiveGift(this, gift.getGift_id());
        }
    }

    @Override
    public void onReceiveGiftResult(ReceiveGiftResult result) {
        // The code is stored only for a non-null result whose saved index is still inside the
        // list; the list is reloaded either way.
        if (result != null && activity.selectedGiftIndex >= 0 && activity.selectedGiftIndex < activity.gifts.size()) {
            Gift gift = (Gift) activity.gifts.get(activity.selectedGiftIndex);
            activity.selectedGifts.put(gift.getGift_id(), result.getCode());
        }
        activity.serverApi.getGiftByGame(activity.recommendGift.getApp_pkg(), this);
    }

    @Override
    public void onAPIFailed(int failReason) {
        // A failure is only logged; pendingGiftReceive and selectedGiftIndex keep their values.
        LogUtil.e("gift list: request failed " + failReason);
    }
}
