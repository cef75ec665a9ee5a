/*
 * Shows a consent screen where the user accepts the terms and privacy policy and can tick an
 * optional marketing box. On agree, it starts two use-case tasks, one for the marketing choice and
 * one for terms acceptance. Only the terms task's callback moves on: it refreshes the
 * notification-listener binding, starts MainActivity and closes the task's activities. The boolean
 * mNeedBlockTouchButton is shared by the agree button, the legal links and onPause. It is set on
 * agree or when a legal page opens and cleared in onResume, so repeat taps are ignored and a pause
 * while unlocked is logged as a disagreement.
 */
package com.samsung.android.game.gamehome.ui.oobe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity;
import com.samsung.android.game.gamehome.app.MainActivity;
import com.samsung.android.game.gamehome.domain.interactor.SetMarketingAcceptanceTask;
import com.samsung.android.game.gamehome.domain.interactor.SetTncAndPpAcceptanceTask;
import com.samsung.android.game.gamehome.domain.interactor.UseCase;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.usecase.UseCaseExtKt;
import com.samsung.android.game.gamehome.util.NotificationListenerHelper;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.resource.Resource;
import com.samsung.android.game.gamehome.utility.CscUtil;

import app.flow.switching.SettingsRepositoryOps;

import org.koin.java.KoinJavaComponent;

public class WelcomeActivity extends BaseAppCompatActivity
        implements View.OnClickListener {

    /**
     * Intent extra key: its presence marks the sub-terms launch, and its boolean value decides
     * whether RESULT_OK is returned.
     */
    private static final String GAME_PERFORMANCE_MODE_APPLIED = "ALREADY_APPLIED";

    /**
     * The tapped span's URL is compared with these strings, and onLinkClick maps TNC to page key 1
     * and PP to key 2.
     */
    private static final String LINK_TYPE_TNC = "TNC";
    private static final String LINK_TYPE_PP = "PP";

    private GameLauncherSettingProvider mSettingProvider;
    private CheckBox mCheckBoxMarketing;
    private boolean mGameModeApplied;
    /**
     * While true, the agree button and the legal links do nothing; onResume sets it back to false.
     */
    private boolean mNeedBlockTouchButton = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved before init(), because init may call needToShowWelcomePage on it.
        mSettingProvider = KoinJavaComponent.get(GameLauncherSettingProvider.class);

        // The layout must be set before init looks up its views.
        setContentView(R.layout.activity_welcome);
        init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                if (isButtonUnlocked()) {
                    // Locking here ignores a second tap until the next onResume, and it keeps
                    // onPause from logging a disagreement after the user agreed.
                    setButtonLock(true);
                    WelcomeLogger.logAgree(mCheckBoxMarketing.isChecked());
                    if (mCheckBoxMarketing.isChecked()) {
                        WelcomeLogger.logMarketingAgree();
                    }
                    // The toast reads the checkbox before the tasks start, so it shows the same
                    // choice that is stored.
                    showMarketingAgreeToast();
                    goToStartActivityAfterFinishingTasks();
                }
                break;
            case R.id.check_box_layout:
                // The whole row toggles the box, so tapping the label text also changes it.
                mCheckBoxMarketing.toggle();
                break;
            default:
                break;
        }
    }

    private void showMarketingAgreeToast() {
        // The toast appears only when CscUtil reports the Korean country ISO; otherwise the screen
        // gives no feedback.
        if (CscUtil.isKoreaCountryIso()) {
            String message = getMarketingAgreedString(
                    getString(R.string.app_name),
                    getCurrentTime(),
                    getString(R.string.game_launcher_settings));
            ToastUtil.showToast(this, message, Toast.LENGTH_LONG);
        }
    }

    private String getCurrentTime() {
        // The date is shown with its year and without a time of day.
        return DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    private String getMarketingAgreedString(String appName, String formattedTime, String settings) {
        // Both string variants take the same three arguments in the same order: app name, date,
        // and settings screen name.
        return getString(mCheckBoxMarketing.isChecked() ?
                R.string.welcome_marketing_agree_toast : R.string.welcome_marketing_didnt_agree_toast,
                appName, formattedTime, settings);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WelcomeLogger.logPageOpen(this);
        // Unlocks on every resume, including a return from a legal page that set the lock.
        setButtonLock(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Agree and the legal links both lock before the screen is left, so a pause while unlocked
        // means the user left another way.
        if (isButtonUnlocked()) {
            WelcomeLogger.logDisagree();
        }
    }

    private void init() {
        // Runs on every creation, even when the screen then finishes at once.
        updateNotificationListenerEnableState();

        if (isSubTncWelcomeType()) {
            Intent intent = getIntent();
            // The extra is known to be present here, so the stored value is exactly what the
            // caller passed.
            mGameModeApplied = intent.getBooleanExtra(GAME_PERFORMANCE_MODE_APPLIED, false);

            // Nothing to show: return the result and close.
            if (!mSettingProvider.needToShowWelcomePage()) {
                sendResultAndFinish();
                finish();
                // Returning skips initLayoutViews, so no views or listeners are set up for a
                // screen that is closing.
                return;
            }
        }
        initLayoutViews();
    }

    // SubTncWelcomeType is determined by whether the game performance mode extra is present.
    private boolean isSubTncWelcomeType() {
        return getIntent().hasExtra(GAME_PERFORMANCE_MODE_APPLIED);
    }

    private void updateNotificationListenerEnableState() {
        NotificationListenerHelper.INSTANCE.updateListenerBindingState(this, KoinJavaComponent.get(SettingsRepositoryOps.class));
    }

    private void initLayoutViews() {
        View gdprLayout = findViewById(R.id.gdpr_pp_layout);

        // The GDPR block is filled in and shown only under EU GDPR, and its text carries only the
        // PP link.
        if (CscUtil.isUnderEuGdpr(this)) {
            String description = LegalStuffContentUtil.INSTANCE.getPNDescriptionForEuGdpr(this, LINK_TYPE_PP);
            setLinkToTextView((TextView) findViewById(R.id.gdpr_pp_text), description);
            gdprLayout.setVisibility(View.VISIBLE);
        } else {
            gdprLayout.setVisibility(View.GONE);
        }

        TextView agreeButton = (TextView) findViewById(R.id.btn_agree);
        agreeButton.setOnClickListener(this);

        TextView checkBoxTitle = findViewById(R.id.check_box_text);

        TextView tncSubtext = findViewById(R.id.welcome_pp_tos_subtext);
        TextView tncLinkText = findViewById(R.id.welcome_pp_tos_link_text);

        // One description holds both the TNC and the PP links, so both types must be handled by
        // the movement method.
        String tncDescription = LegalStuffContentUtil.INSTANCE.getTNCDescription(
                this, LINK_TYPE_TNC, LINK_TYPE_PP);
        setLinkToTextView(tncLinkText, tncDescription);

        // Limits font scaling on these four texts.
        ViewUtil.setMaxFontScale(this, agreeButton);
        ViewUtil.setMaxFontScale(this, tncSubtext);
        ViewUtil.setMaxFontScale(this, tncLinkText);
        ViewUtil.setMaxFontScale(this, checkBoxTitle);

        ConstraintLayout checkBoxLayout = (ConstraintLayout) findViewById(R.id.check_box_layout);
        checkBoxLayout.setOnClickListener(this);
        // onClick and the toast both read this field, so it must be set before the agree button
        // can be tapped.
        mCheckBoxMarketing = (CheckBox) checkBoxLayout.findViewById(R.id.check_box);
    }

    private void sendResultAndFinish() {
        if (mGameModeApplied) {
            // With no setResult call, the caller receives the default RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        finish();
    }

    private void goToStartActivityAfterFinishingTasks() {
        // Both tasks start without waiting on each other.
        doTaskToSetMarketingAgree();
        doTaskToSetTncAndPp();
    }

    private void doTaskToSetMarketingAgree() {
        mSettingProvider.setWelcomeMarketingVersionUserRead(1);
        // The checkbox state is read once and handed to the task, so later toggles do not change
        // what is stored.
        boolean isChecked = mCheckBoxMarketing.isChecked();
        // A null resource is ignored and an error is only logged; neither one stops navigation,
        // which waits only on the terms task.
        // Kotlin gives the task's supertype as UseCase<Resource<? extends Boolean>, ...>, which Java
        // cannot pass to the extension as it is written; the raw cast passes the same task.
        UseCaseExtKt.observeResultOnce((UseCase<Resource<Boolean>, Boolean>) (UseCase) new SetMarketingAcceptanceTask(isChecked), resource -> {
            if (resource == null) {
                return;
            }
            if (resource.isError()) {
                GLog.e("SetMarketingAcceptance error");
            }
        });
    }

    private void doTaskToSetTncAndPp() {
        // Stores the agreement as true together with the fixed number shown.
        mSettingProvider.setTncUserAgreedVersion(
                true, 190822);
        // The three flags are fixed, so every agree sends the same parameters.
        SetTncAndPpAcceptanceTask.EventParam eventParam = new SetTncAndPpAcceptanceTask.EventParam(true, true, false);
        UseCaseExtKt.observeResultOnce((UseCase<Resource<Boolean>, SetTncAndPpAcceptanceTask.EventParam>) (UseCase) new SetTncAndPpAcceptanceTask(eventParam),
                resource -> onSetTncAndPpAcceptanceTaskFinished());
    }

    private void onSetTncAndPpAcceptanceTaskFinished() {
        // Refreshes the binding a second time, now after the terms task has reported back.
        updateNotificationListenerEnableState();
        goToStartActivityAndFinish();
    }

    private void goToStartActivityAndFinish() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // finishAffinity also closes the other activities in this task, so Back from MainActivity
        // does not return here.
        finishAffinity();
    }

    private void goToLegalStuffActivity(int key) {
        // Locking before the start keeps repeated link taps from opening several pages and keeps
        // onPause from logging a disagreement.
        setButtonLock(true);
        startActivity(LegalStuffContentActivity.makeLegalStuffContentActivity(this, key));
    }

    private void setLinkToTextView(TextView view, String description) {
        view.setLinksClickable(true);
        view.setMovementMethod(new WelcomeLinkMovementMethod() {
            @Override
            public void onLinkClick(String type) {
                // Links are ignored while locked, for example after agree has been tapped.
                if (!isButtonUnlocked()) {
                    return;
                }
                // Only spans whose URL is exactly TNC or PP do anything; any other URL falls
                // through the switch.
                switch (type) {
                    case LINK_TYPE_TNC:
                        goToLegalStuffActivity(1);
                        break;
                    case LINK_TYPE_PP:
                        goToLegalStuffActivity(2);
                        break;
                }
            }
        });
        // Legacy HTML parsing turns the description's anchors into URLSpans, which
        // WelcomeLinkMovementMethod reads on touch.
        view.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
    }

    private boolean isButtonUnlocked() {
        return  !mNeedBlockTouchButton;
    }

    private void setButtonLock(boolean isNeedBlocked) {
        mNeedBlockTouchButton = isNeedBlocked;
    }
}
