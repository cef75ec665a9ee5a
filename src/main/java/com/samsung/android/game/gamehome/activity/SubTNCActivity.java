/*
 * Gates an action behind agreement to terms of service, a privacy policy and a permissions notice.
 * If agreement is already stored, onCreate sends the success result and finishes at once;
 * otherwise it shows the three texts in nested scroll views and keeps the Next button disabled
 * until the agree checkbox is checked. Next stores agreement and calls sendSuccessResult, which
 * either returns RESULT_OK or starts an intent forwarded in the launching intent. onDestroy logs
 * whether agreement is stored and, when the launching intent asked for it, disables the launcher
 * on disagreement.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.ActionBar;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.bigdata.ContextProviderUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.BitmapIconCache;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class SubTNCActivity extends GameHomeBaseActivity implements
        View.OnClickListener, View.OnTouchListener {

    /**
     * Launching-intent extra keys: an intent to start after agreement, whether to disable the
     * launcher on decline, and whether the caller only wants RESULT_OK.
     */
    private static final String GAME_PERFORMANCE_MODE_AGREE_INTENT = "FWD_IF_AGREED";
    private static final String GAME_PERFORMANCE_MODE_DISABLE = "DISABLE_IF_CANCEL";
    private static final String GAME_PERFORMANCE_MODE_APPLIED = "ALREADY_APPLIED";

    private ScrollView mSvScroll_Tos, mSvScroll_Privacy, mSvScroll_Scroll,
            mSvParentScroll;
    private TextView mTvTitleTos, mTvDescTos;
    private TextView mTvTitlePermission, mTvDescPermission;
    private TextView mTvTitlePrivacy, mTvDescPrivacy;
    private CheckBox mCheckBoxAgree;
    private Button mButtonNext;
    private LinearLayout mLayoutCheckBoxAgree;
    /**
     * True when the system show_button_background setting is on; SetLayoutButtonEnable then also
     * swaps the Next button's background.
     */
    private boolean isEnabledShowBtnBg = false;
    /**
     * Set by onTouch when the matching inner section is touched.
     */
    private boolean mUseScroll1, mUseScroll2, mUseScroll3 = false;

    private Intent forwardIntent;
    private boolean disabled;
    private boolean applied;

    /**
     * Passed to BitmapIconCache as its timeout.
     */
    private final long TIMEOUT = 3000;
    private BitmapIconCache mBitmapCache;

    // Inner scroll views keep the touch; the parent scroll view gives it back
    @Override
    public boolean onTouch(View v, MotionEvent m) {

        switch (v.getId()) {

            case R.id.tnc_scroll_Tos:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                mUseScroll1 = true;
                break;
            case R.id.tnc_scroll_Privacy:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                mUseScroll2 = true;
                break;
            case R.id.tnc_scroll_Permission:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                mUseScroll3 = true;
                break;
            // A touch on the outer scroll view lets each parent intercept again, so the page can
            // scroll once the finger is outside the inner sections.
            case R.id.tnc_parent_scroll:

                mSvScroll_Tos.getParent().requestDisallowInterceptTouchEvent(
                        false);
                mSvScroll_Privacy.getParent()
                        .requestDisallowInterceptTouchEvent(false);
                mSvScroll_Scroll.getParent().requestDisallowInterceptTouchEvent(
                        false);

                break;
        }
        // Returning false leaves the event unconsumed, so the scroll views still scroll as usual.
        return false;
    }

    /**
     * Each description is also set as its content description so accessibility services read the
     * full text. Called from both onCreate and onResume, so the text is rebuilt each time the
     * screen returns.
     */
    private void updateTncDescTexts() {
        String strTOS = TncContentUtil.getTosContent(getApplicationContext(), false);
        String strPrivacy = TncContentUtil.getPrivacyContentTNC(getApplicationContext());

        mTvDescTos.setText(strTOS);
        mTvDescTos.setContentDescription(strTOS);
        mTvDescPrivacy.setText(strPrivacy);
        mTvDescPrivacy.setContentDescription(strPrivacy);
        mTvDescPermission.setText(getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN));
        mTvDescPermission.setContentDescription(getString(R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the opening animation; the finish override does the same for closing.
        overridePendingTransition(0, 0);
        mBitmapCache = new BitmapIconCache(SubTNCActivity.this, TIMEOUT);
        forwardIntent = getIntent().getParcelableExtra(GAME_PERFORMANCE_MODE_AGREE_INTENT);
        disabled = getIntent().getBooleanExtra(GAME_PERFORMANCE_MODE_DISABLE, false);
        applied = getIntent().getBooleanExtra(GAME_PERFORMANCE_MODE_APPLIED, false);

        // When agreement is already stored, the screen is never built. Calling finish from
        // onCreate skips onStart and onResume, so onResume never reaches the unset checkbox;
        // onDestroy still runs and logs Agree.
        if (SettingData.isGameLauncherTermsAndConditionAgreed(getApplicationContext())) {
            sendSuccessResult();
            finish();
        } else {
            // A separate layout is used when the mobile keyboard mode is on, and both must provide
            // the view ids looked up below.
            if (CommonUiUtil.isEnabledMobileKeyboard(getApplicationContext())) {
                setContentView(R.layout.activity_tnc_mk);
            } else {
                setContentView(R.layout.activity_tnc);
            }

            final ActionBar actionBar = getActionBar();

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setDisplayUseLogoEnabled(false);
            }

            mSvScroll_Tos = (ScrollView) findViewById(R.id.tnc_scroll_Tos);
            mSvScroll_Privacy = (ScrollView) findViewById(R.id.tnc_scroll_Privacy);
            mSvScroll_Scroll = (ScrollView) findViewById(R.id.tnc_scroll_Permission);
            mSvParentScroll = (ScrollView) findViewById(R.id.tnc_parent_scroll);
            // Only the parent scroll view is null-checked; the three inner ones are used directly.
            if (null != mSvParentScroll) {
                mSvParentScroll.setOnTouchListener(this);
            }
            mSvScroll_Scroll.setOnTouchListener(this);
            mSvScroll_Privacy.setOnTouchListener(this);
            mSvScroll_Tos.setOnTouchListener(this);

            // Top and bottom indicators show that each section scrolls inside the page.
            mSvScroll_Tos.setScrollIndicators(ScrollView.SCROLL_INDICATOR_TOP | ScrollView.SCROLL_INDICATOR_BOTTOM);
            mSvScroll_Privacy.setScrollIndicators(ScrollView.SCROLL_INDICATOR_TOP | ScrollView.SCROLL_INDICATOR_BOTTOM);
            mSvScroll_Scroll.setScrollIndicators(ScrollView.SCROLL_INDICATOR_TOP | ScrollView.SCROLL_INDICATOR_BOTTOM);

            mTvTitleTos = (TextView) findViewById(R.id.tv_title_1);
            mTvTitleTos.setText(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));

            mTvTitlePrivacy = (TextView) findViewById(R.id.tv_title_2);
            mTvTitlePrivacy.setText(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));

            mTvTitlePermission = (TextView) findViewById(R.id.tv_title_3);
            mTvTitlePermission.setText(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));

            mTvDescTos = (TextView) findViewById(R.id.tv_description_1);
            mTvDescPrivacy = (TextView) findViewById(R.id.tv_description_2);

            mTvDescPermission = (TextView) findViewById(R.id.tv_description_3);

            updateTncDescTexts();

            mLayoutCheckBoxAgree = (LinearLayout) findViewById(R.id.layout_check);
            mCheckBoxAgree = (CheckBox) findViewById(R.id.checkbox_all);
            mButtonNext = (Button) findViewById(R.id.button_next);

            // Index 2 of the relative compound drawables is the end drawable; auto-mirroring flips
            // it in right-to-left layouts.
            mButtonNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);

            // The row's spoken description starts as not selected, matching the unchecked box, and
            // the listener below keeps it in step.
            mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
            mCheckBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_SELECTED));
                    } else {
                        mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
                    }
                }
            });

            mCheckBoxAgree.setOnClickListener(this);
            mLayoutCheckBoxAgree.setOnClickListener(this);
            mButtonNext.setOnClickListener(this);

            // A missing setting reads as 0, so backgrounds are swapped only when the setting is
            // explicitly on.
            isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(), "show_button_background", 0) != 0;

            // Next starts disabled until the box is checked.
            SetLayoutButtonEnable(false);

            BigData.sendSALog("002");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateTncDescTexts();

        // Re-applies the button state from the checkbox, whose checked state may have been
        // restored.
        SetLayoutButtonEnable(mCheckBoxAgree.isChecked());
        mCheckBoxAgree.setChecked(mCheckBoxAgree.isChecked());
    }

    /**
     * A disabled button drops to 0.4 alpha; with button backgrounds on, the drawable also follows
     * the enabled state read back after setEnabled.
     */
    private void SetLayoutButtonEnable(boolean bIsEnable) {
        mButtonNext.setEnabled(bIsEnable);

        if (bIsEnable) {
            mButtonNext.setAlpha(1.0f);
        } else {
            mButtonNext.setAlpha(0.4f);
        }

        if (isEnabledShowBtnBg) {
            if (mButtonNext.isEnabled()) {
                mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound);
            } else {
                mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound_dim);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the row toggles the box itself, then syncs the button to the new state.
            case R.id.layout_check:
                if (mCheckBoxAgree.isChecked()) {
                    mCheckBoxAgree.setChecked(false);
                } else {
                    mCheckBoxAgree.setChecked(true);
                }
                if (mCheckBoxAgree.isChecked()) {
                    SetLayoutButtonEnable(true);
                } else {
                    SetLayoutButtonEnable(false);
                }
                break;
            // A tap on the checkbox has already toggled it, so only the button is synced.
            case R.id.checkbox_all:
                if (mCheckBoxAgree.isChecked()) {
                    SetLayoutButtonEnable(true);
                } else {
                    SetLayoutButtonEnable(false);
                }
                break;
            case R.id.button_next:
                // Checked again here even though the button is disabled while unchecked; the read
                // condition 4 is stored before the result is sent.
                if (mCheckBoxAgree.isChecked()) {
                    SettingData.setLauncherTncReadCondition(getApplicationContext(), 4);
                    sendSuccessResult();
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Context context = getApplicationContext();
        boolean agreed = false;
        String value;
        // Agreement is read from SettingData rather than the checkbox, so leaving with the box
        // checked but without pressing Next counts as Disagree.
        if (SettingData.isGameLauncherTermsAndConditionAgreed(getApplicationContext())) {
            value = "Agree";
            agreed = true;
        } else {
            value = "Disagree";
            // The launcher is disabled only on disagreement, and only when the launching intent
            // set DISABLE_IF_CANCEL.
            if (disabled) {
                SLog.d("Now set Game Launcher disabled ...");
                SettingUtil.get(this).updateGameHomeEnabled(false);
            }
        }

        // The logged number is 5 for agree and 1 for disagree.
        BigData.sendSALog("0005", "0005", (long) (agreed ? 5 : 1));
        ContextProviderUtil.sendFeatureLog(context, "GL22", value, 0L);
    }

    @Override
    public void finish() {
        // Removes the closing animation after finishing, matching the zero transition in onCreate.
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void sendSuccessResult() {
        // applied takes precedence, so the caller gets RESULT_OK and any forward intent is
        // ignored. Otherwise the forward intent is started; with neither, no result is set and the
        // caller sees the default cancelled result.
        if (applied) {
            setResult(RESULT_OK);
            SLog.d("SET RESULT_OK");
        } else if (forwardIntent != null) {
            // Clears every URI grant flag so starting the forwarded intent hands on none of this
            // app's URI permissions.
            forwardIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            if (isExportedActivity(forwardIntent)) {
                startActivity(forwardIntent);
            } else {
                SLog.e("forward intent target is not an exported activity");
            }
        }
    }

    /**
     * Resolves the intent to its target activity and returns that activity's exported flag; false
     * when nothing resolves or the lookup throws NameNotFoundException.
     */
    private boolean isExportedActivity(Intent intent) {
        ComponentName component = intent.resolveActivity(getPackageManager());
        if (component == null) {
            return false;
        }
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(component, 0);
            return info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
