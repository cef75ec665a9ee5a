/*
 * Consent screen with three checkboxes (all, terms and marketing), where Next is enabled only
 * while the terms box is checked. Views are bound in onCreateView, and each onResume refills the
 * texts and Next state through initialize and setNextButton. The terms and privacy links open
 * DexTNCDetailsFragment through the ScreenRouter. Next stores the consent and marketing choice and
 * starts DexActivity, while Disagree finishes the activity without storing anything. The link and
 * Next actions run 300 ms after the tap, each guarded by a flag that stays false until 100 ms
 * after its action.
 */
package com.raltarex.welcome.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltarex.DexActivity;
import com.samsung.android.game.gamehome.dex.utils.SAUtilDeX;
import com.raltarex.welcome.ScreenRouter;
import com.raltarex.welcome.Screens;
import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

public class DexTNCFragment extends BaseFragment {

    @BindView(R.id.tv_terms_of_service)
    TextView termsOfService;
    @BindView(R.id.tv_privacy_notice)
    TextView privacyNotice;
    @BindView(R.id.tv_runtime_permission)
    TextView runtimePermission;
    @BindView(R.id.button_next)
    Button btnNext;

    @BindView(R.id.button_disagree)
    Button btnDisagree;
    @BindView(R.id.cbAllAgree)
    CheckBox cbAllAgree;
    @BindView(R.id.cbTos)
    CheckBox cbTos;
    @BindView(R.id.cbMarketing)
    CheckBox cbMarketing;
    /**
     * Pixel gap added to each checkbox's left padding in onCreateView.
     */
    @BindDimen(R.dimen.dex_check_box_text_padding)
    int cbPaddingText;


    /**
     * Per-target tap guards: set false on a tap and back to true 100 ms after its delayed action,
     * so repeat taps in between do nothing.
     */
    boolean mTermsOfServiceClickable = true;
    boolean mPrivacyNoticeClickable = true;
    boolean mNextClickable = true;

    /**
     * Mirrors the system show_button_background setting; re-read on each resume.
     */
    private boolean isEnabledShowBtnBg;

    public DexTNCFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dex_fragment_tnc, container, false);
        ButterKnife.bind(this, rootView);

        // Adds to the padding the layout already gives, e.g. 12 px plus an 8 px dimension becomes
        // 20 px; a fresh view is inflated each time, so it never stacks.
        cbAllAgree.setPadding(cbAllAgree.getPaddingLeft() + cbPaddingText,
                cbAllAgree.getPaddingTop(),
                cbAllAgree.getPaddingRight(),
                cbAllAgree.getPaddingBottom());
        cbTos.setPadding(cbTos.getPaddingLeft() + cbPaddingText,
                cbTos.getPaddingTop(),
                cbTos.getPaddingRight(),
                cbTos.getPaddingBottom());
        cbMarketing.setPadding(cbMarketing.getPaddingLeft() + cbPaddingText,
                cbMarketing.getPaddingTop(),
                cbMarketing.getPaddingRight(),
                cbMarketing.getPaddingBottom());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so returning from the details screen or a changed system setting is
        // picked up.
        initialize();
    }

    private void initialize() {
        // A missing setting counts as 0, i.e. off.
        isEnabledShowBtnBg = Settings.System.getInt(getActivity().getContentResolver(), "show_button_background", 0) != 0;

        // The underline makes the label look like a link; the content description uses the plain
        // string plus, after a comma, MIDS_GH_TBOPT_BUTTON.
        termsOfService.setText(Html.fromHtml("<u>" + getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + "</u>"));
        termsOfService.setContentDescription(getString(com.sec.game.gamecast.common.R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS) + ", " + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_TBOPT_BUTTON));
        privacyNotice.setText(Html.fromHtml("<u>" + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + "</u>"));
        privacyNotice.setContentDescription(getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PRIVACY_POLICY) + ", " + getString(com.sec.game.gamecast.common.R.string.MIDS_GH_TBOPT_BUTTON));

        CommonUiUtil.setMaxFontScale(getActivity(), btnNext);
        CommonUiUtil.setMaxFontScale(getActivity(), btnDisagree);

        Context applicationContext = getActivity().getApplicationContext();
        // The shown text puts the permissions header and a newline before the content; the content
        // description is the content alone.
        String runtimePermissionStr = getString(com.sec.game.gamecast.common.R.string.MIDS_GH_HEADER_PERMISSIONS) +
                ":\n" + TncContentUtil.getPermissionContent(applicationContext);
        runtimePermission.setText(runtimePermissionStr);
        runtimePermission.setContentDescription(TncContentUtil.getPermissionContent(applicationContext));

        setNextButton();
    }

    /**
     * Called at the end of initialize and after each checkbox click, so Next follows cbTos,
     * including a restored checked state.
     */
    public void setNextButton() {
        // Only with button backgrounds on. Picks the normal or dim drawable from the state Next
        // is about to take.
        if (isEnabledShowBtnBg) {
            if (cbTos.isChecked()) {
                btnNext.setBackgroundResource(R.drawable.action_button_backgound);
            } else {
                btnNext.setBackgroundResource(R.drawable.action_button_backgound_dim);
            }
        }

        // The marketing box never affects Next, only what the Next action stores.
        if (cbTos.isChecked()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @OnClick({R.id.cbAllAgree, R.id.cbTos, R.id.cbMarketing})
    void onCbClickListener(View view) {
        sendAnalytic(view.getId());
        // The CheckBox has already toggled when the click arrives, so this is its new state.
        boolean isChecked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.cbAllAgree:
                // setChecked fires no click, so onCbClickListener does not run again for these
                // boxes.
                cbTos.setChecked(isChecked);
                cbMarketing.setChecked(isChecked);
                break;
            case R.id.cbTos:
            case R.id.cbMarketing:
                // All-agree follows when both boxes match and is cleared otherwise; e.g. with
                // terms on and marketing off, tapping marketing makes both true and checks
                // all-agree, then tapping terms leaves them different, clears all-agree and
                // disables Next.
                if (cbTos.isChecked() == cbMarketing.isChecked()) {
                    cbAllAgree.setChecked(isChecked);
                } else if (cbTos.isChecked() != cbMarketing.isChecked()) {
                    cbAllAgree.setChecked(false);
                }
                break;
            default:
                break;
        }
        setNextButton();
    }

    private void sendAnalytic(int viewId) {
        // Fixed code pairs per checkbox; any other id sends nothing.
        switch (viewId) {
            case R.id.cbAllAgree:
                SAUtilDeX.sendSALog("401", "4002");
                break;
            case R.id.cbTos:
                SAUtilDeX.sendSALog("401", "4003", "not optional");
                break;

            case R.id.cbMarketing:
                SAUtilDeX.sendSALog("401", "4004", "optional");
                break;
        }
    }

    @OnClick({R.id.button_next, R.id.tv_terms_of_service, R.id.tv_privacy_notice})
    void onClick(View v) {
        int id = v.getId();
        // Created on the main thread in the click callback, so the delayed runnables also run
        // there.
        Handler localHandler = new Handler();
        if (id == R.id.button_next && mNextClickable) {
            // Cleared before the delay, so taps during the 300 ms and until the reset are ignored.
            mNextClickable = false;
            localHandler.postDelayed(new Runnable() {
                public final void run() {
                    Activity activity = getActivity();
                    // Does nothing if the fragment was detached during the delay.
                    if (activity != null) {
                        Context applicationContext = activity.getApplicationContext();
                        final Handler delayHandler = new Handler();
                        // Stores fixed values; the popup condition is 1 in both branches, and the
                        // analytic value is 1 when marketing is agreed and 2 when not.
                        SettingData.setLauncherTncReadCondition(applicationContext, 4);

                        if (cbMarketing.isChecked()) {
                            SLog.d("marketting agreed");
                            SettingUtil.setGameMarkettingAgreed(applicationContext, true);
                            SettingUtil.setGameMarkettingPopupShowedCondition(applicationContext, 1);
                            SAUtilDeX.sendSALog("401", "4005", 1L);
                        } else {
                            SLog.d("marketting not agreed");
                            SettingUtil.setGameMarkettingAgreed(applicationContext, false);
                            SettingUtil.setGameMarkettingPopupShowedCondition(applicationContext, 1);
                            SAUtilDeX.sendSALog("401", "4005", 2L);
                        }
                        // Finishes the activity; the reset 100 ms later only clears the guard.
                        goToMainActivityAndFinish();
                        delayHandler.postDelayed(new Runnable() {
                            public final void run() {
                                mNextClickable = true;
                            }
                        }, 100L);
                    }
                }
            }, 300L);
        } else if (id == R.id.tv_terms_of_service && mTermsOfServiceClickable) {
            // The analytic is sent at tap time; only the screen switch waits 300 ms.
            SAUtilDeX.sendSALog("401", "4000");
            mTermsOfServiceClickable = false;
            localHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Handler delayHandler = new Handler();
                    launchDetailsActivity(true);
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mTermsOfServiceClickable = true;
                        }
                    }, 100L);
                }
            }, 300L);

        } else if (id == R.id.tv_privacy_notice && mPrivacyNoticeClickable) {
            SAUtilDeX.sendSALog("401", "4001");
            mPrivacyNoticeClickable = false;
            localHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Handler delayHandler = new Handler();
                    launchDetailsActivity(false);
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPrivacyNoticeClickable = true;
                        }
                    }, 100L);
                }
            }, 300L);
        }
    }

    @OnClick(R.id.button_disagree)
    void onBtnDisagreeClick() {
        // Finishes without writing any consent setting, unlike Next.
        getActivity().finish();
    }

    /**
     * Despite the name, replaces the fragment in the same activity through the router and puts it
     * on the back stack; isTOS is boxed to Boolean, which the activity's TNC_DESCRIPTION case
     * requires. With no router, nothing changes.
     */
    private void launchDetailsActivity(boolean isTOS) {
        ScreenRouter screenRouter = getScreenRouter();
        if (screenRouter != null) {
            screenRouter.switchFragment(Screens.TNC_DESCRIPTION, true, isTOS);
        }
    }

    private void goToMainActivityAndFinish() {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, DexActivity.class);
        // Marks the start for DexActivity; finishing right after keeps back from returning here.
        intent.putExtra("EXTRA_FROM_TNC_ACTIVITY", true);
        startActivity(intent);
        activity.finish();
    }
}
