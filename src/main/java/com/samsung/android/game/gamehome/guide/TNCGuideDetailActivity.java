/*
 * Shows a full set of terms with a back arrow in its toolbar. onCreate compares the "tos_type"
 * extra with each known enum constant in turn and loads the matching title string and text.
 * onOptionsItemSelected closes the screen when the arrow is tapped.
 */
package com.samsung.android.game.gamehome.guide;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.BaseActivity;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import java.io.Serializable;

import acceleratorsettings.TosType;
import uihelper.ActivityHelper;

/**
 * One set of terms in full, as the "tos_type" extra names it: the pre-registration privacy policy
 * (TncType) or the accelerator's and S coin's terms (TosType). The text comes from TncContentUtil.
 */
public class TNCGuideDetailActivity extends BaseActivity {
    public enum TncType {
        PRIVACY_POLICY_PRE_REGISTRATION
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_tnc_detail);
        // Enum constants keep their identity when serialized, so the == tests below match the
        // constant the caller put in.
        Serializable type = getIntent().getSerializableExtra("tos_type");
        // A missing or unknown type leaves both strings empty, so the screen opens with a blank
        // title and no text.
        String title = "";
        String content = "";
        if (type == TncType.PRIVACY_POLICY_PRE_REGISTRATION) {
            title = getString(R.string.DREAM_IDLE_OPT_PRIVACY_POLICY);
            content = TncContentUtil.getPrivacyPolicyPreRegistration(this);
        } else if (type == TosType.TOS_XUNYOU) {
            title = getString(R.string.DREAM_GHUB_OPT_XUNYOUS_TERMS_AND_CONDITIONS_CHN);
            content = TncContentUtil.getTOSXunyou(this);
        } else if (type == TosType.TOS_SCOIN) {
            title = getString(R.string.DREAM_GB_OPT_S_COINS_TERMS_AND_CONDITIONS_ABB_CHN);
            content = TncContentUtil.getTOSSCoin(this);
        } else if (type == TosType.PRIVACY_XUNYOU) {
            title = getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
            content = TncContentUtil.getPrivacyXunyou(this);
        }
        // The toolbar is built only now, because its title depends on the type chosen above.
        setSupportActionBar(ActivityHelper.createToolbar(this, title));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.tnc_detail_description)).setText(content);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow just finishes this activity and goes back to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
