/*
 * Walks the user through activating a game pad for solo use in three numbered steps. The first two
 * steps end in a bold, clickable phrase built by setLinkText. goToDeviceInfoSettings opens the
 * device information screen. goToUsbSettings opens developer options only when the global
 * development settings flag is set, and shows a toast otherwise.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.base.CommonAppCompatActivity;

public class GamePadActiveActivity extends CommonAppCompatActivity {
    private TextView mStepOne;
    private TextView mStepTwo;
    private TextView mStepThree;

    final void goToDeviceInfoSettings() {
        LogUtil.i("goToDevelopmentSettings");
        Intent dIntent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
        startActivity(dIntent);
    }

    /**
     * Developer options stay hidden until unlocked, so the flag check stops the user landing on an
     * empty or missing screen and tells them to finish step 1 first.
     */
    final void goToUsbSettings() {
        if (isDevelopmentSettingsEnabled()) {
            LogUtil.i("goToUsbSettings");
            Intent dIntent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
            startActivity(dIntent);
            return;
        }
        Toast.makeText(this, getString(R.string.DREAM_GB_BODY_COMPLETE_STEP_1_TO_OPEN_DEVELOPER_OPTIONS), 0).show();
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.collapsing_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.DREAM_GB_HEADER_ACTIVATE_FOR_SOLO_USE);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        AppBarLayout mBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        if (mBarLayout != null) {
            mBarLayout.setExpanded(false);
        }
    }

    private boolean isDevelopmentSettingsEnabled() {
        // A missing setting reads as 0, so devices that never unlocked developer options count as
        // disabled.
        return Settings.Global.getInt(getContentResolver(), "development_settings_enabled", 0) != 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_pad_active);
        setupToolbar();
        this.mStepOne = (TextView) findViewById(R.id.step_one);
        this.mStepTwo = (TextView) findViewById(R.id.step_two);
        this.mStepThree = (TextView) findViewById(R.id.step_three);
        String tapString = getString(R.string.DREAM_GB_OPT_START_THIS_STEP);
        // The tap phrase is appended last, so setLinkText finds it as the trailing span unless the
        // step text itself contains the same phrase earlier.
        String mFirstStep = "1." + getString(R.string.DREAM_GB_BODY_GO_TO_ABOUT_PHONE_SOFTWARE_INFORMATION_THEN_TAP_BUILD_NUMBER_7_TIMES_TO_OPEN_DEVELOPER_OPTIONS) + tapString;
        String mSecondStep = "2." + getString(R.string.DREAM_GB_BODY_IN_DEVELOPER_OPTIONS_TURN_ON_USB_DEBUGGING) + tapString;
        // Step three has no action, so it is set as plain text without a link.
        this.mStepThree.setText("3." + getString(R.string.DREAM_GB_BODY_TAKE_OUT_THE_ACTIVATOR_AS_SHOWN_IN_THE_FIGURE_ABOVE_AND_CONNECT_IT_TO_YOUR_PHONE));
        setLinkText(this.mStepOne, mFirstStep, tapString);
        setLinkText(this.mStepTwo, mSecondStep, tapString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        super.onBackPressed();
        return true;
    }

    /**
     * Spans only the first occurrence of the phrase. For example, "2.Turn on debugging" plus a
     * 5-character phrase covers indices 19 to 24. If the phrase is absent, the TextView keeps its
     * layout text. The LinkMovementMethod is needed for taps to reach the click span.
     */
    private void setLinkText(TextView linkText, String str, String span) {
        LogUtil.i("setLink");
        int startIndex = str.indexOf(span);
        if (startIndex != -1) {
            int endIndex = startIndex + span.length();
            SpannableString ss = new SpannableString(str);
            ss.setSpan(new LinkClickSpan(this), startIndex, endIndex, 33);
            ss.setSpan(new StyleSpan(1), startIndex, endIndex, 33);
            linkText.setText(ss, TextView.BufferType.SPANNABLE);
            linkText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
