package com.samsung.android.game.gamehome.live.activity;

import android.view.View;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

/**
 * The live page's follow button: a followed anchor is unfollowed (its row leaves the anchor
 * table), any other is followed (stored with its nickname, picture, source, live link, category
 * and game), the first time with the guide that it now shows on the live tab.
 */
class FollowClickListener implements View.OnClickListener {
    private final LiveDetailH5Activity activity;

    FollowClickListener(LiveDetailH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        GenericLiveInfo info = activity.liveInfo;
        if (info == null) {
            return;
        }
        DatabaseManager db = DatabaseManager.getInstance();
        if (db.getAnchorItem(info.getAnchorId(), info.getSource()) != null) {
            db.removeAnchorItem(info.getAnchorId(), info.getSource());
            activity.followButton.setText(R.string.DREAM_GB_BUTTON_FOLLOW_22_CHN);
            activity.followButton.setTextColor(activity.getColor(android.R.color.white));
            activity.followButton.setBackgroundResource(R.drawable.shape_download_button_chn);
        } else {
            db.addAnchorItem(info.getAnchorId(), info.getAnchorNick(), info.getAnchorThumb(), info.getSource(),
                    info.getLiveUrl(), info.getCid(), info.getPackageName());
            BigData.sendFBLog(FirebaseKey.FollowStreamFlow.Follow, info.getAnchorNick());
            activity.followButton.setText(R.string.DREAM_GB_BUTTON_FOLLOWING_22_CHN);
            activity.followButton.setTextColor(activity.getColor(R.color.main_discovery_theme_more_text_blue));
            activity.followButton.setBackgroundResource(R.drawable.shape_open_button_chn);
            LiveDetailH5Activity.showFollowBubble(activity, false);
        }
    }
}
