/*
 * Asks the user to agree to linking the community to their account, showing the account name
 * passed in the "account_name" extra. The agree and negative buttons hand the choice to
 * LinkGuideClickListener with modes 0 and 1, and leaving with back records the link as not agreed.
 */
package com.samsung.android.game.gamehome.mypage.community;

import android.os.Bundle;
import android.widget.TextView;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.gamehome.R;

import listener.LinkGuideClickListener;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class CommunityLinkGuideActivity extends BaseActivity {
    @Override
    public final void onBackPressed() {
        // Backing out records the link as not agreed and returns RESULT_CANCELED.
        // CommunityActivity closes itself on that result for code 5001.
        SettingData.setGameLauncherCommunityLinkAgreed(getApplicationContext(),false);
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_community_link_guide);
        // A missing extra becomes an empty string in the body text instead of null.
        String stringExtra = getIntent().getStringExtra("account_name");
        ((TextView) findViewById(R.id.link_title)).setText(getString(R.string.DREAM_SA_HEADER_CONNECT_PS_TO_YOUR_SAMSUNG_ACCOUNT, getString(R.string.MIDS_GH_TBOPT_GAME_LAUNCHER)));
        ((TextView) findViewById(R.id.link_text)).setText(getString(R.string.DREAM_SA_BODY_EASILY_SIGN_IN_TO_P1SS_ON_ALL_YOUR_DEVICES_BY_CONNECTING_IT_TO_YOUR_SAMSUNG_ACCOUNT_HP2SS, stringExtra == null ? "" : stringExtra, "游戏中心_三星社区"));
        ((TextView) findViewById(R.id.link_function_title)).setText(getString(R.string.DREAM_SA_HEADER_PS_WILL_BE_ABLE_TO_C, "游戏中心_三星社区"));
        // Both buttons share one listener type and differ only in the second argument: 0 for
        // link_agree, 1 for link_negative.
        findViewById(R.id.link_agree).setOnClickListener(new LinkGuideClickListener(this, 0));
        findViewById(R.id.link_negative).setOnClickListener(new LinkGuideClickListener(this, 1));
    }
}
