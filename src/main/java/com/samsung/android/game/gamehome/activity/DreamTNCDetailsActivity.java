/*
 * Shows the full text of either the Terms of Service or the Privacy Policy, chosen by the boolean
 * "isTOS" extra. onCreate reads the flag and then initialize puts the matching text from
 * TncContentUtil into one text view and sets the action bar title. onResume sets the window title
 * again each time the screen returns. The Up button closes the screen.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DreamTNCDetailsActivity extends GameHomeBaseActivity {
    private TextView mDetails;
    private ActionBar mActionBar;
    /**
     * Set from the intent in onCreate before initialize uses it. true selects the Terms of Service
     * and false selects the Privacy Policy.
     */
    private boolean isTOS = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras. If the "isTOS" key is absent, getBoolean returns
        // false and the Privacy Policy is shown.
        isTOS = getIntent().getExtras().getBoolean("isTOS");
        setContentView(R.layout.layout_dream_tnc_details);
        initialize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For the Terms of Service, this title uses the "terms and conditions" header string,
        // while setActionBar uses the "terms of service" string.
        if (isTOS) {
            setTitle(getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        } else {
            setTitle(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
        }
    }

    private void setActionBar() {
        mActionBar = getActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
            if (isTOS) {
                mActionBar.setTitle(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
            } else {
                mActionBar.setTitle(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
            }
        }
    }

    private void initialize() {
        mDetails = (TextView) findViewById(R.id.tv_tnc_item);

        if (isTOS) {
            String strTOS = TncContentUtil.getTosContent(getApplicationContext(), false);
            mDetails.setText(strTOS);
            // The full text is also the content description, so screen readers read the whole
            // document.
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
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
