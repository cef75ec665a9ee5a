/*
 * A terms-and-conditions consent screen. Underlined links open a details screen for either the
 * terms or the privacy text, and a permissions summary is shown below them. Three check boxes
 * record agreement to the terms, to marketing, or to both at once, and Next is enabled only while
 * the terms box is checked. Pressing Next stores the terms-read condition and the marketing
 * choice, logs them, opens DexActivity and finishes both this screen and the guide screen. The
 * view fields are filled by ButterKnife.bind in onCreate, so initialize must run after it.
 */
package com.raltarex.welcome;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltarex.DexActivity;
import com.raltarex.base.DexBaseActivity;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DexTNCActivity extends DexBaseActivity {

    @BindView(R.id.tv_terms_of_service)
    TextView termsOfService;
    @BindView(R.id.tv_privacy_notice)
    TextView privacyNotice;
    @BindView(R.id.tv_runtime_permission)
    TextView runtimePermission;
    @BindView(R.id.button_next)
    Button btnNext;
    @BindView(R.id.cbAllAgree)
    CheckBox cbAllAgree;
    @BindView(R.id.cbTos)
    CheckBox cbTos;
    @BindView(R.id.cbMarketing)
    CheckBox cbMarketing;
    @BindDimen(R.dimen.dex_check_box_text_padding)
    int cbPaddingText;
    /**
     * Per-action tap gates. Each is cleared when its action is tapped and set again 100 ms after
     * the delayed action has run.
     */
    boolean mTermsOfServiceClickable = true;
    boolean mPrivacyNoticeClickable = true;
    boolean mNextClickable = true;
    private boolean isEnabledShowBtnBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dex_activity_tnc);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {

        // Read once here; setNextButton uses it to choose between the normal and dimmed
        // backgrounds.
        isEnabledShowBtnBg = Settings.System.getInt(getContentResolver(),
                "show_button_background", 0) != 0;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS));
        }
        // The <u> tags make Html.fromHtml underline the label. The content description adds a
        // second string after a comma, for accessibility services.
        termsOfService.setText(Html.fromHtml("<u>" + getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + "</u>"));
        termsOfService.setContentDescription(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + ", " + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_TBOPT_BUTTON));
        privacyNotice.setText(Html.fromHtml("<u>" + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + "</u>"));
        privacyNotice.setContentDescription(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_TBOPT_BUTTON));
        // The permission text is fetched twice: once with a header and a newline for display, and
        // once on its own for the content description.
        String runtimePermissionStr = getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PERMISSIONS) + ":\n" + TncContentUtil.getPermissionContent(getApplicationContext());
        runtimePermission.setText(runtimePermissionStr);
        runtimePermission.setContentDescription(TncContentUtil.getPermissionContent(getApplicationContext()));

        CommonUiUtil.setMaxFontScale(getApplicationContext(), btnNext);
        // The dimension is added to each box's existing left padding, and the other three sides
        // are kept.
        cbAllAgree.setPadding(cbAllAgree.getPaddingLeft() + cbPaddingText, cbAllAgree.getPaddingTop(), cbAllAgree.getPaddingRight(), cbAllAgree.getPaddingBottom());
        cbTos.setPadding(cbTos.getPaddingLeft() + cbPaddingText, cbTos.getPaddingTop(), cbTos.getPaddingRight(), cbTos.getPaddingBottom());
        cbMarketing.setPadding(cbMarketing.getPaddingLeft() + cbPaddingText, cbMarketing.getPaddingTop(), cbMarketing.getPaddingRight(), cbMarketing.getPaddingBottom());

        setNextButton();
    }

    /**
     * Next's enabled state depends only on the terms box. This runs once at start and again after
     * every check-box click, so the button stays in step.
     */
    public void setNextButton() {
        if(cbTos.isChecked()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
        // When the setting is off, the layout's own background is left in place whatever the
        // enabled state.
        if (isEnabledShowBtnBg) {
            if(btnNext.isEnabled()) {
                btnNext.setBackgroundResource(R.drawable.action_button_backgound);
            } else {
                btnNext.setBackgroundResource(R.drawable.action_button_backgound_dim);
            }
        }
        // Index 2 of the relative compound drawables is the end drawable, and auto-mirroring flips
        // it in right-to-left layouts. The layout must supply that drawable or this call fails on
        // null.
        btnNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);
    }

    /**
     * Logs the tap, then keeps "all" consistent with the two single boxes before recomputing Next.
     */
    @OnClick({R.id.cbAllAgree, R.id.cbTos, R.id.cbMarketing}) void onCbClickListener(View view) {
        sendAnalytic(view.getId());
        // A check box toggles itself before its click listener runs, so this is already the new
        // state.
        boolean isChecked = ((CheckBox)view).isChecked();
        switch(view.getId()) {
            case R.id.cbAllAgree:
                // Ticking "all" when both boxes are unticked sets both to ticked; unticking it
                // clears both.
                cbTos.setChecked(isChecked);
                cbMarketing.setChecked(isChecked);
                break;
            case R.id.cbTos:
            case R.id.cbMarketing:
                // Example: with terms ticked and marketing unticked, the boxes differ, so "all" is
                // cleared. Ticking marketing makes both ticked, so "all" becomes true. Unticking
                // either box afterwards makes them differ, so "all" is cleared again.
                if(cbTos.isChecked() == cbMarketing.isChecked()) {
                    cbAllAgree.setChecked(isChecked);
                } else if (cbTos.isChecked() != cbMarketing.isChecked()){
                    cbAllAgree.setChecked(false);
                }
            // The shared case falls through into default, which only breaks.
            default:
                break;
        }
        setNextButton();
    }

    /**
     * Sends one event per box id; any other id logs nothing.
     */
    private void sendAnalytic(int viewId) {
        switch(viewId){
            case R.id.cbAllAgree:
                SAUtilDeX.sendSALog("401", "4002");
                break;
            case R.id.cbTos:
                SAUtilDeX.sendSALog("401", "4003", "not optional");
                break;
            case R.id.cbMarketing:
                SAUtilDeX.sendSALog("401", "4004", "optional");
                break;
            default:
                break;
        }
    }

    // Each action runs after a short delay and blocks repeated taps until shortly after it has run
    @OnClick({R.id.button_next, R.id.tv_terms_of_service, R.id.tv_privacy_notice}) void onClick(View v) {
        int id = v.getId();
        // The Handler is created on the thread that handles the click, and the delayed actions
        // below run on that same thread.
        Handler localHandler = new Handler();
        if (id == R.id.button_next) {
            if(mNextClickable) {
                mNextClickable = false;
                // Timeline: a tap at 0 ms clears the gate, the action runs at 300 ms, and the gate
                // reopens at about 400 ms. Taps on Next in between are ignored.
                localHandler.postDelayed(new Runnable() {
                    public void run() {
                        Handler delayHandler = new Handler();
                        // The terms-read condition value 4 is stored whether or not marketing was
                        // accepted.
                        SettingData.setLauncherTncReadCondition(getApplicationContext(),4);
                        // Both branches set the popup condition to 1. They differ only in the
                        // agreed flag and in the logged value, 1 for agreed and 2 for not.
                        if(cbMarketing.isChecked()) {
                            SLog.d("marketting agreed");
                            SettingUtil.setGameMarkettingAgreed(getApplicationContext(), true);
                            SettingUtil.setGameMarkettingPopupShowedCondition(getApplicationContext(), 1);
                            SAUtilDeX.sendSALog("401", "4005", 1L);
                        }
                        else {
                            SLog.d("marketting not agreed");
                            SettingUtil.setGameMarkettingAgreed(getApplicationContext(), false);
                            SettingUtil.setGameMarkettingPopupShowedCondition(getApplicationContext(), 1);
                            SAUtilDeX.sendSALog("401", "4005", 2L);
                        }
                        // Navigation happens only after both choices have been written.
                        goToMainActivityAndFinish();
                        // The gate reopens even though finish has already been requested for this
                        // screen.
                        delayHandler.postDelayed(new Runnable() {
                            public void run() {
                                mNextClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);

            }
        } else if (id == R.id.tv_terms_of_service) {
            // The analytics event is sent right away, but only when the gate is open; the details
            // screen itself opens 300 ms later.
            if(mTermsOfServiceClickable) {
                SAUtilDeX.sendSALog("401", "4000");
                mTermsOfServiceClickable = false;
                localHandler.postDelayed(new Runnable() {
                    public void run() {
                        Handler delayHandler = new Handler();
                        // true selects the terms text in the details screen, and false in the
                        // privacy branch selects the privacy text.
                        launchDetailsActivity(true);
                        delayHandler.postDelayed(new Runnable() {
                            public void run() {
                                mTermsOfServiceClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);
            }
        } else if (id == R.id.tv_privacy_notice) {
            if(mPrivacyNoticeClickable) {
                SAUtilDeX.sendSALog("401", "4001");
                mPrivacyNoticeClickable = false;
                localHandler.postDelayed(new Runnable() {
                    public void run() {
                        Handler delayHandler = new Handler();
                        launchDetailsActivity(false);
                        delayHandler.postDelayed(new Runnable() {
                            public void run() {
                                mPrivacyNoticeClickable = true;
                            }
                        }, 100L);
                    }
                }, 300L);
            }
        }
    }

    private void launchDetailsActivity(boolean isTOS) {
        Intent intent = new Intent(this, DexTNCDetailsActivity.class);
        intent.addFlags(536870912);
        // DexTNCDetailsActivity reads this extra in onCreate to choose both its content and its
        // titles.
        intent.putExtra("isTOS", isTOS);
        startActivity(intent);
    }

    /**
     * Finishes both the welcome guide and this screen, so Back from the main screen does not
     * return to them. The guide screen is finished only when its static reference is set.
     */
    private void goToMainActivityAndFinish() {

        Intent intent = new Intent(this, DexActivity.class);
        intent.addFlags(67108864);
        intent.putExtra("fromTNCActivity", true);
        startActivity(intent);
        // The guide screen is closed only when one is still registered; otherwise only this screen
        // finishes.
        if (DexEnableGuideActivity.enableGuideActivity != null) {
            ((DexEnableGuideActivity)DexEnableGuideActivity.enableGuideActivity).finish();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen, like Back, returning to the guide screen. Other items go to the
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
