/*
 * Shows a privacy policy as a single text screen. onCreate installs the shared detail layout and
 * an untitled toolbar with an up arrow. It then chooses a set of string resources by region and
 * joins them into the description view. The up arrow closes the activity; other menu items go to
 * the base class.
 */
package com.samsung.android.game.gamehome.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;


import com.samsung.android.game.common.utility.DeviceUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import uihelper.ActivityHelper;

import com.samsung.android.game.gamehome.tnc.TncContentUtil;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class TNCGuidePrivacyActivity extends BaseActivity {
    public
    TextView descriptionView;
    public
    String pageUrl;
    /**
     * Built per instance from a fixed prefix followed by the runtime simple class name; messages
     * are appended with no separator, as in the tag directly followed by onCreate.
     */
    public final String logTag = "yuxbbb".concat(getClass().getSimpleName());

    @Override
    public final void onCreate(Bundle bundle) {
        LogUtil.d(this.logTag + "onCreate");
        // The base class runs first; the layout must be set before findViewById below, or the
        // description view would be null.
        super.onCreate(bundle);
        ActivityHelper.setContentLayout(this, R.layout.activity_tnc_detail);
        setSupportActionBar(ActivityHelper.createToolbar(this, ""));
        // With no action bar, the up arrow is simply not shown.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.descriptionView = (TextView) findViewById(R.id.tnc_detail_description);
        Context applicationContext = getApplicationContext();
        // Default set of six paragraphs, kept only when the device is neither under EU GDPR nor
        // outside the Korean terms category.
        int[] stringIds = {R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P41, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P2, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P3, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P4, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P5, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P6};
        // Pick the policy paragraphs for the device's region
        if (DeviceUtil.isUnderEUGDPR(applicationContext)) {
            // GDPR takes priority over the category check: such devices get the
            // seventeen-paragraph list whatever their category.
            stringIds = new int[]{R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P1, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P2, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P3, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P4, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P5, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P6, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P7, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P8, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P9, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P10, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P11, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P12, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P13, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P14, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P15, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P16, R.string.LDS_GH_BODY_GAME_LAUNCHER_GAME_TOOLS_PRIVACY_POLICY_GDPR_P17};
        } else if (TncContentUtil.getTncCategory(applicationContext) != TncContentUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
            // Any other non-Korean category gets a shorter two-paragraph policy.
            stringIds = new int[]{R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P1_LEGALHPRASE, R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_P3_LEGALHPRASE};
        }
        StringBuilder builder = new StringBuilder();
        int length = stringIds.length;
        // Puts a newline between paragraphs but not before the first or after the last, so two
        // paragraphs A and B become A\nB.
        boolean first = true;
        for (int index = 0; index < length; index++) {
            int stringId = stringIds[index];
            if (first) {
                builder.append(applicationContext.getString(stringId));
                first = false;
            } else {
                builder.append('\n');
                builder.append(applicationContext.getString(stringId));
            }
        }
        this.descriptionView.setText(builder.toString());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the home (up) item is handled here: it finishes the activity and returns true to
        // consume the event.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
