/*
 * Runs a two-part consent page that must be passed before the main screen opens. setupViews shows
 * part one until SettingData stores the minor-page agreement, then part two, and rebuilds the
 * linked consent text on each call. onCreate, onActivityResult and the next-button branch of
 * onClick all call it, so the page follows the stored state. onClick records each agreement step,
 * toggles checkbox rows and opens a dialog on disagree, while updateNextButton enables the next
 * button from the visible part, isChildAccount and the checkboxes. A signed-in child account must
 * get a parent confirmation, which arrives in onActivityResult, and leaving part two goes through
 * finishWelcome.
 */
package com.samsung.android.game.gamehome.welcome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.common.samsungaccount.SamsungAccountService;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.util.ShortcutUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServer;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_WELCOME_TYPE = 0;

    /**
     * After each setupViews call exactly one of these two layouts is visible, chosen by the stored
     * minor-page agreement.
     */
    public LinearLayout part1Layout;
    public LinearLayout part2Layout;

    public View nextButton;

    public TextView item2TextView;
    public CheckBox item2CheckBox;

    public TextView item1SubtextView;

    public View ageContainer;
    public LinearLayout topDivider;
    public TextView ageTextView;
    public CheckBox ageCheckBox;

    /**
     * Request code for the parent-confirmation screen; onActivityResult acts only on a result that
     * carries this code together with RESULT_OK.
     */
    private static final int WELCOME_ACTIVITY_REQEST_PARENT_CONFIRM = 2001;
    /**
     * Set to true whenever an account is signed in, by setupViews and again by onResume;
     * updateNextButton and onClick read it to skip the age checkbox and to route the next button
     * through the account check.
     */
    public boolean isChildAccount;

    /**
     * Opens the privacy policy in PushActivity; more is appended to the chosen address and must
     * not be null, since isEmpty is called on it.
     */
    public static void openPrivacyPolicy(WelcomeActivity activity, String more) {
        Intent intent = new Intent(activity.getApplicationContext(), PushActivity.class);
        String serverType = GLServer.getInstance().getServerTypeByDir();
        String url;
        // The "dev" and "stg" server types both get the staging page, and every other value, null
        // included, gets the production page.
        if ("dev".equals(serverType) || "stg".equals(serverType)) {
            url = "https://stg-docs.example/simple-h5/Privacy-Policy.html";
        } else {
            url = "https://prd-docs.example/simple-h5/Privacy-Policy.html";
        }
        if (more.isEmpty()) {
            intent.setData(Uri.parse(url));
        } else {
            intent.setData(Uri.parse(url.concat(more)));
        }
        // The intent is started from the application context rather than an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.getApplicationContext().startActivity(intent);
    }

    /**
     * Starts this page with the type stored under the extra key welcome_type; DEFAULT_WELCOME_TYPE
     * is 0.
     */
    public static void launchWelcome(Context context, int welcomeType) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("welcome_type", welcomeType);
        context.startActivity(intent);
    }

    /**
     * Safe to call more than once: each call finds the views again, resets their listeners and
     * spans, and picks the visible part afresh.
     */
    public final void setupViews() {
        part1Layout = findViewById(R.id.welcome_part1);
        part2Layout = findViewById(R.id.welcome_part2);
        if (SettingData.isWelcomeMinorPageAgreed(getApplicationContext())) {
            part1Layout.setVisibility(View.GONE);
            part2Layout.setVisibility(View.VISIBLE);
        } else {
            part1Layout.setVisibility(View.VISIBLE);
            part2Layout.setVisibility(View.GONE);
        }
        nextButton = findViewById(R.id.tnc_button_next);
        nextButton.setOnClickListener(this);
        item1SubtextView = findViewById(R.id.tnc_check_box_item1_subtext);
        View disagreeButton = findViewById(R.id.tnc_button_disagree);
        disagreeButton.setOnClickListener(this);

        ageContainer = findViewById(R.id.tnc_check_box_age);
        topDivider = findViewById(R.id.tnc_divider_top1);
        // A signed-in account knows its age: it hides the age checkbox and marks the account for the child check.
        // onResume repeats this check, so a change made while the page was away is picked up.
        if (SamsungAccountManager.getInstance(getApplicationContext()).isSamsungAccountLogin(getApplicationContext())) {
            ageContainer.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            isChildAccount = true;
        } else {
            ageContainer.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            isChildAccount = false;
        }

        View item2View = findViewById(R.id.tnc_check_box_item2);
        item2View.setOnClickListener(this);
        item2TextView = item2View.findViewById(R.id.text);
        item2CheckBox = item2View.findViewById(R.id.check_box);

        ageContainer.setOnClickListener(this);
        ageTextView = ageContainer.findViewById(R.id.text);
        ageCheckBox = ageContainer.findViewById(R.id.check_box);
        ageTextView.setText(R.string.DREAM_HELP_BODY_I_AM_AT_LEAST_14_YEARS_OLD_CHN);
        String termsText = getString(R.string.DREAM_GH_HEADER_TERMS_AND_CONDITIONS);
        String policyText = getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
        // Every format argument is an empty string, so the placeholders leave nothing in the text
        // and the terms and policy labels can be found by plain substring search.
        String item1Subtext = String.format(getString(R.string.DREAM_GB_BODY_TO_CONTINUE_AGREE_TO_THE_P1SSTERMS_AND_CONDITIONSP2SS_THE_P3SSPRIVACY_NOTICEP4SS_AND_THEN_AGREE_TO_THE_ADDITIONAL_REQUIRED_AGREEMENTS_MSG),
                "", "", "", "", "", "");
        String detailsText = getString(R.string.DREAM_HELP_OPT_DETAILS);
        String item2Text = getString(R.string.DREAM_HELP_OPT_COLLECTION_AND_USE_OF_PERSONAL_INFORMATION_CHN) + "\n" + detailsText + " ";
        // A label that is missing gives a start of 0, and the end is then just the label length
        // counted from 0.
        int termsStart = item1Subtext.contains(termsText) ? item1Subtext.indexOf(termsText) : 0;
        int termsEnd = termsText.length() + termsStart;
        int policyStart = 0;
        if (item1Subtext.contains(policyText)) {
            policyStart = item1Subtext.indexOf(policyText);
        }
        int policyEnd = policyText.length() + policyStart;
        int detailsStart = item2Text.indexOf(detailsText);
        int detailsEnd = detailsStart + detailsText.length();
        SpannableString item1Spannable = new SpannableString(item1Subtext);
        SpannableString item2Spannable = new SpannableString(item2Text);
        ClickableLinkSpan termsSpan = new ClickableLinkSpan(this, 2),
                policySpan = new ClickableLinkSpan(this, 3),
                detailsSpan = new ClickableLinkSpan(this, 4);
        // Spans for the remaining link types are created but never attached.
        new ClickableLinkSpan(this, 5);
        new ClickableLinkSpan(this, 0);
        new ClickableLinkSpan(this, 1);
        // Links are attached only when both labels sit past position 0, otherwise item1 stays
        // plain text; for example "Agree to Terms" with the label "Terms" gives start 9 and end
        // 14, a half-open range.
        if (termsStart > 0 && policyStart > 0) {
            item1Spannable.setSpan(termsSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item1Spannable.setSpan(new StyleSpan(Typeface.BOLD), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item1Spannable.setSpan(policySpan, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item1Spannable.setSpan(new StyleSpan(Typeface.BOLD), policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The details label is always present here, because item2Text is built from it: a
        // 10-character title plus a newline puts "Details" at 11 to 18.
        item2Spannable.setSpan(detailsSpan, detailsStart, detailsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        item2Spannable.setSpan(new StyleSpan(Typeface.BOLD), detailsStart, detailsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        item1SubtextView.setText(item1Spannable, TextView.BufferType.SPANNABLE);
        item2TextView.setText(item2Spannable, TextView.BufferType.SPANNABLE);

        item1SubtextView.setOnTouchListener(new LinkTouchListener(3));
        item2TextView.setOnTouchListener(new LinkTouchListener(3));
        updateNextButton();
    }

    /**
     * launchMain true stores read condition 6, opens MainActivity and closes every activity in
     * this task; the return keeps the delayed task from also being posted. false posts
     * MainThreadTask to run after 300 ms.
     */
    public final void finishWelcome(boolean launchMain) {
        // The add-shortcut flag is set only while the read condition is still 0 and no shortcut
        // exists yet.
        if (SettingData.getLauncherTncReadCondition(this) == 0 && !ShortcutUtil.isShortcutExist(this)) {
            SettingData.setAddShortcut(this, true);
        }
        if (launchMain) {
            SettingData.setLauncherTncReadCondition(this, 6);
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.setFlags(67108864);
            startActivity(intent);
            finishAffinity();
            return;
        }
        HandlerUtil.postDelayed(new MainThreadTask(7, this), 300L);
    }

    /**
     * The null check covers calls made before setupViews has found the button.
     */
    public final void updateNextButton() {
        if (nextButton == null) {
            return;
        }
        // On part two only the personal-information checkbox decides; on part one a signed-in
        // account can always continue, and otherwise the age checkbox must be ticked.
        if (SettingData.isWelcomeMinorPageAgreed(getApplicationContext())) {
            nextButton.setEnabled(item2CheckBox.isChecked());
        } else if (isChildAccount) {
            nextButton.setEnabled(true);
        } else {
            if (ageCheckBox == null) {
                return;
            }
            nextButton.setEnabled(ageCheckBox.isChecked());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult: " + resultCode + ", " + resultCode);
        // The parent confirmed: store the same agreement and read condition as the other part-one
        // branches, and for a child account also save its name, then rebuild the page so part two
        // shows.
        if (requestCode == WELCOME_ACTIVITY_REQEST_PARENT_CONFIRM && resultCode == Activity.RESULT_OK) {
            Context applicationContext = getApplicationContext();
            SettingData.setWelcomeMinorPageAgreed(applicationContext, true);
            SettingData.setLauncherTncReadCondition(applicationContext, 0);
            SamsungAccountManager samsungAccountManager = SamsungAccountManager.getInstance(applicationContext);
            if (samsungAccountManager.isChildAccount(applicationContext)) {
                LogUtil.i("setParentConfirmedChildID");
                SettingData.setParentConfirmedChildID(applicationContext, samsungAccountManager.getAccountName(applicationContext));
            }
            setupViews();
        }
    }

    @Override
    public final void onBackPressed() {
        BigData.sendFBLog(FirebaseKey.WelcomePage.BackButton);
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next || id == R.id.tnc_button_next) {
            // Part two: reset the stored permission and default-setting versions, log the
            // agreement and leave through finishWelcome(false).
            if (SettingData.isWelcomeMinorPageAgreed(getApplicationContext())) {
                SettingData.setAppPermissionVersion(this, 0);
                SettingData.setDefaultSettingVersion(this, 0);
                SettingData.setShowLiteVersion(getApplicationContext(), false);
                LogUtil.i("navigateToNextMode.");
                BigData.sendFBLog(FirebaseKey.WelcomePage.Agree);
                finishWelcome(false);
            } else if (isChildAccount) {
                // A signed-in child account must get a parent confirmation first; any failure to
                // start that screen is swallowed, and the page then stays on part one.
                if (SamsungAccountManager.getInstance(getApplicationContext()).isChildAccount(getApplicationContext())) {
                    LogUtil.i("is child, try to get parent confirm");
                    try {
                        Intent intent = new Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD");
                        intent.setPackage("com.sybebex.app.signin");
                        intent.putExtra("client_id", "CLIENT_ID_PLACEHOLDER");
                        intent.putExtra("app_name", getPackageName());
                        startActivityForResult(intent, WELCOME_ACTIVITY_REQEST_PARENT_CONFIRM);
                    } catch (Exception ignored) {
                    }
                } else {
                    SettingData.setWelcomeMinorPageAgreed(getApplicationContext(), true);
                    SettingData.setLauncherTncReadCondition(getApplicationContext(), 0);
                    setupViews();
                }
            } else {
                // Without an account, the ticked age checkbox is stored as a separate setting
                // alongside the agreement.
                SettingData.setWelcomeMinorPageAgreed(getApplicationContext(), true);
                SettingData.setChecked14YeasOldWithoutSA(getApplicationContext(), true);
                SettingData.setLauncherTncReadCondition(getApplicationContext(), 0);
                setupViews();
            }
        } else if (id == R.id.tnc_check_box_item2 || id == R.id.tnc_check_box_age) {
            // A click anywhere on the row toggles its inner checkbox, and the updateNextButton
            // call after this chain then refreshes the button.
            CheckBox checkBox = view.findViewById(R.id.check_box);
            checkBox.setChecked(!checkBox.isChecked());
        } else if (id == R.id.tnc_button_disagree) {
            BigData.sendFBLog(FirebaseKey.TermsAndService.Disagree);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.DREAM_GB_HEADER_USE_GAMING_HUB_LITE_Q);
            builder.setMessage(R.string.DREAM_GB_BODY_IF_YOU_DONT_AGREE_TO_THE_TERMS_AND_CONDITIONS_AND_PRIVACY_NOTICE_YOU_WONT_BE_ABLE_TO_CLAIM_GAME_GOUPONS_MSG);
            builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogButtonClickListener(this, 2));
            builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogButtonClickListener(this, 3));
            builder.show();
            // Returns early: the dialog buttons handle what follows, so the next button is not
            // refreshed here.
            return;
        }
        updateNextButton();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_welcome);
        // The views must exist before onResume runs, because it changes ageContainer and
        // topDivider without checking them for null.
        setupViews();

        // This dialog cannot be cancelled, so the user must choose.
        if (!SettingData.isAgreeToUseNetwork(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(String.format(getString(R.string.DREAM_IDLE_BODY_ALLOW_PS_TO_USE_NETWORK_CONNECTIONS_Q_CHN), getString(R.string.app_name)));
            builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogButtonClickListener(this, 0));
            builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, new DialogButtonClickListener(this, 1));
            builder.setCancelable(false);
            builder.show();
        }
        if (SamsungAccountManager.getInstance(this).isSamsungAccountLogin(this)) {
            // The account service is started only when an account is already signed in at
            // creation.
            startService(new Intent(this, SamsungAccountService.class));
        }
    }

    @Override // android.app.Activity
    public final void onResume() {
        BigData.sendFBLog(FirebaseKey.WelcomePage.PageOpen);
        super.onResume();
        // Runs every time the page returns; logging in elsewhere therefore enables the next button
        // on part one without the age checkbox.
        if (SamsungAccountManager.getInstance(getApplicationContext()).isSamsungAccountLogin(getApplicationContext())) {
            ageContainer.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            isChildAccount = true;
        } else {
            ageContainer.setVisibility(View.VISIBLE);
            topDivider.setVisibility(View.VISIBLE);
            isChildAccount = false;
        }
        updateNextButton();
    }
}
