/*
 * Shows either the terms text or the privacy text in one text view, which also serves as its
 * accessibility description. The choice comes from the isTOS extra on the launching intent, and
 * the action bar's up arrow finishes the screen. The title is set twice: the action bar title
 * during creation, and the activity title again on every resume, each chosen by isTOS.
 */
package com.raltarex.welcome;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.raltarex.base.DexBaseActivity;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DexTNCDetailsActivity extends DexBaseActivity {
    private ActionBar mActionBar;
    private TextView mDetails;
    private boolean isTOS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with isTOS set, as DexTNCActivity does. If only the key is missing, the result is false,
        // which means privacy.
        isTOS = getIntent().getExtras().getBoolean("isTOS");
        setContentView(R.layout.dex_activity_tnc_detail);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, after the action bar title was set in onCreate. For the terms
        // case it uses a different string resource from setActionBar.
        if(isTOS) {
            setTitle(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        } else {
            setTitle(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
        }
    }

    private void setActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            // Shows the up arrow; the tap reaches onOptionsItemSelected as android.R.id.home.
            mActionBar.setDisplayHomeAsUpEnabled(true);
            if(isTOS) {
                mActionBar.setTitle(getString(R.string.LDS_GH_POP_GAME_LAUNCHER_TOS_PART1_LEGALPHASE_US));
            } else {
                mActionBar.setTitle(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
            }
        }
    }

    private void initialize() {
        mDetails = (TextView) findViewById(R.id.tv_tnc_item);
        if(isTOS) {
            String strTOS = TncContentUtil.getTosContent(getApplicationContext(), false);
            mDetails.setText(strTOS);
            mDetails.setContentDescription(strTOS);
        } else {
            String strPrivacy = TncContentUtil.getPrivacyContentTNC(getApplicationContext());
            mDetails.setText(strPrivacy);
            mDetails.setContentDescription(strPrivacy);
        }
        setActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen and returns to the consent screen. Other items go to the
        // superclass, and its result is returned.
        boolean z = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                z = super.onOptionsItemSelected(item);
                break;
        }
        return z;
    }
}
