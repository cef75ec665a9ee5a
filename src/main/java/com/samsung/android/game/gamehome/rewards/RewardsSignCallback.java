package com.samsung.android.game.gamehome.rewards;

import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;

/**
 * MyRewardsActivity's daily sign-in section: the server's sign-in state, asked for when the page
 * loads and given back after signing today, fills it. A failed sign-in only tells so.
 */
public class RewardsSignCallback implements GLServerAPICallback {
    private final MyRewardsActivity activity;
    /** The rule text of the last sign-in state, shown by the rule link. */
    public String signRule;

    public RewardsSignCallback(MyRewardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetRewardsSignInfo(RewardsSignInfo info) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.hasSignData = info != null && info.sign_days != null && !info.sign_days.isEmpty();
        if (activity.hasSignData) {
            signRule = info.sign_rule;
            ((TextView) activity.findViewById(R.id.rewards_continue_sign_days))
                    .setText(String.valueOf(info.continue_days));
            RecyclerView signList = activity.findViewById(R.id.sign_list);
            signList.setLayoutManager(new GridLayoutManager(activity, 7));
            signList.setAdapter(new RewardsSignAdapter(info.sign_days));
            activity.signButton.setEnabled(!info.today_signed);
        }
        if (activity.signLoaded) {
            // Signed today: only the points change, the sections are not loaded again.
            activity.requesting = false;
            RewardsSDK.getRewardsPoint("REWARDS_APP_ID", activity.pointsListener);
            return;
        }
        activity.signLoaded = true;
        MyRewardsActivity.refreshIfReady(activity);
    }

    @Override
    public void onAPIFailed(int failReason) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (failReason == APIFailReason.ADD_REWARDS_SIGN_FAIL) {
            Toast.makeText(activity, R.string.DREAM_GH_TPOP_CANT_CONNECT_TO_SERVER_TRY_AGAIN_LATER,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.hasSignData = false;
        activity.signLoaded = true;
        MyRewardsActivity.refreshIfReady(activity);
    }
}
