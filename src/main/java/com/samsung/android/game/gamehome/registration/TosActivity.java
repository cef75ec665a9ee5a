/*
 * Shows the pre-registration terms screen and returns the user's agreement to the activity that
 * started it. Rows for the consent box, the marketing box and an agree-all box send clicks to
 * onClick, which toggles the box inside the clicked row and then recomputes the start button and
 * the agree-all state from the two individual boxes. The start button is enabled only while both
 * individual boxes are checked; pressing it finishes with RESULT_OK, while a back press leaves the
 * default cancelled result. Analytics events go out on page open, back press and agreement.
 */
package com.samsung.android.game.gamehome.registration;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.guide.TNCGuideDetailActivity;
import com.samsung.android.game.gamehome.base.BaseActivity;

/**
 * Displays UI that deals with TNC contents and start button.
 */
public class TosActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Enabled by updateStartButton only while readTncCheckBox and marketingCheckBox are both
     * checked.
     */
    private View startButton;
    private CheckBox readTncCheckBox;
    private CheckBox marketingCheckBox;

    /**
     * Mirrors the other two boxes: syncAgreeAll sets it after each click, and clicking its row
     * sets both others to its new state.
     */
    private CheckBox agreeAllCheckBox;


    /*
     * Starts TNC detail activity according to the TNC type.
     */
    private void openTncDetail(TNCGuideDetailActivity.TncType type)
    {
        // SINGLE_TOP reuses the detail screen if it is already on top instead of stacking another
        // copy.
        Intent intent = new Intent(TosActivity.this, TNCGuideDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("tos_type", type);
        startActivity(intent);
    }

    /**
     * Finishes the activity properly.
     *
     * @param userAgreement "true" if the user has agreed to the terms.
     */
    private void finishWithResult(boolean userAgreement)
    {
        // The caller reads RESULT_OK as agreement and anything else as refusal; only agreement
        // sends the analytics event.
        if (userAgreement)
        {
            setResult(RESULT_OK);
            BigData.sendFBLog(FirebaseKey.PreRegistrationTermsAndConditions.Agree);
        }
        else
        {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The click listener sits on the row, so the CheckBox is looked up inside the clicked row by
     * the check_box id that all rows share.
     */
    private void toggleCheckBox(View view)
    {
        CheckBox checkBox = view.findViewById(R.id.check_box);
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * Example: with agree-all unchecked, all three boxes become checked; the syncAgreeAll call
     * that follows in onClick keeps agree-all checked because both individual boxes now are.
     */
    private void toggleAgreeAll()
    {
        boolean checked = !agreeAllCheckBox.isChecked();
        agreeAllCheckBox.setChecked(checked);
        readTncCheckBox.setChecked(checked);
        marketingCheckBox.setChecked(checked);
    }

    private void syncAgreeAll()
    {
        agreeAllCheckBox.setChecked(readTncCheckBox.isChecked()
                && marketingCheckBox.isChecked());
    }

    private void updateStartButton()
    {
        // Both individual boxes must be checked; unchecking either one disables start again.
        if (startButton != null
                && readTncCheckBox != null)
        {
            boolean enabled = readTncCheckBox.isChecked() &&
                    marketingCheckBox.isChecked() ;
            startButton.setEnabled(enabled);
        }
    }

    /**
     * Sets up the description with a clickable bold span over the website text, wires every row
     * and the start button to this activity's onClick, hides the privacy-policy and permission
     * texts, and caps font scaling on the labels.
     */
    void setupViews()
    {
        TextView description = findViewById(R.id.tnc_description_top_text);
        description.setAutoLinkMask(Linkify.WEB_URLS);
        description.setLinkTextColor(getColor(R.color.search_default_all_tags_bg));
        String bodyText = getString(R.string.DREAM_GH_BODY_PRE_REGISTRATION_IS_PROVIDED_BY_P1SS_TAP_THE_LINK_BELOW_TO_FIND_OUT_ABOUT_ITS_PRIVACY_POLICY_MSG, "Adways.Inc", "http://ytop10.co.kr");

        final String webSite  = "http://ytop10.co.kr";
        // The span range is found by searching the formatted string for the same website text
        // passed as a format argument, so both values must stay identical.
        int startIndex = bodyText.indexOf(webSite);
        int endIndex = startIndex + webSite.length();
        SpannableString styledBodyText = new SpannableString(bodyText);
        styledBodyText.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webSite));
                startActivity(intent);
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledBodyText.setSpan(new TypefaceSpan("sec-roboto-condensed"), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledBodyText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        description.setText(styledBodyText);

        TextView privacyPolicyUrlView = findViewById(R.id.tnc_description_terms_of_service);
        // The label is underlined through HTML, and its content description appends a button label
        // so screen readers announce it as a button.
        privacyPolicyUrlView.setText(Html.fromHtml("<u>" + getString(R.string.MIDS_GH_BODY_PRIVACY_POLICY_M_COLLECT) + "</u>"));
        String talkbackText = getString(R.string.MIDS_GH_BODY_PRIVACY_POLICY_M_COLLECT) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON);
        privacyPolicyUrlView.setContentDescription(talkbackText);
        privacyPolicyUrlView.setOnClickListener(this);

        TextView privacyPolicyView = findViewById(R.id.tnc_description_privacy_policy);
        privacyPolicyView.setVisibility(View.GONE);

        findViewById(R.id.tnc_runtime_permission_text).setVisibility(View.GONE);

        View checkboxAgreeAll = findViewById(R.id.tnc_check_box_agree_all);
        checkboxAgreeAll.setOnClickListener(this);
        ((TextView) checkboxAgreeAll.findViewById(R.id.text)).setText(R.string.MIDS_SA_BODY_I_AGREE_TO_ALL);
        ((TextView) checkboxAgreeAll.findViewById(R.id.text)).setTextAppearance(R.style.Guide_TNC_Text_Checkbox_Bold);
        ViewUtil.setMaxFontScale(this, ((TextView) checkboxAgreeAll.findViewById(R.id.text)));
        agreeAllCheckBox = checkboxAgreeAll.findViewById(R.id.check_box);

        View readTncCheckboxView = findViewById(R.id.tnc_check_box_read_tnc);
        readTncCheckboxView.setOnClickListener(this);
        TextView tncCheckboxText =  readTncCheckboxView.findViewById(R.id.text);
        ViewUtil.setMaxFontScale(this,tncCheckboxText);
        tncCheckboxText.setText(R.string.DREAM_GH_OPT_I_AGREE_TO_THE_COLLECTION_AND_USE_OF_MY_PERSONAL_INFORMATION);
        readTncCheckBox = readTncCheckboxView.findViewById(R.id.check_box);


        View checkboxMarketingAgree = findViewById(R.id.tnc_check_box_marketing_agree);
        checkboxMarketingAgree.setOnClickListener(this);
        TextView textView = checkboxMarketingAgree.findViewById(R.id.text);
        ViewUtil.setMaxFontScale(this,textView);
        textView.setText(R.string.DREAM_GH_OPT_I_AGREE_TO_RECEIVE_TEXT_MESSAGES_WHEN_NEW_GAMES_ARE_AVAILABLE_FOR_PRE_REGISTRATION);
        marketingCheckBox = checkboxMarketingAgree.findViewById(R.id.check_box);

        startButton = findViewById(R.id.tnc_button_start);
        startButton.setOnClickListener(this);
        ViewUtil.setMaxFontScale(this,((TextView)startButton));

        // A nonzero value of the system "show_button_background" setting switches the start button
        // to the selector background.
        int navibar_shade_on = Settings.System.getInt(getContentResolver(), "show_button_background", 0);
        boolean mIsLightTheme = (navibar_shade_on != 0);
        if (mIsLightTheme) {
            startButton.setBackgroundResource(R.drawable.selector_guide_button_background);
        }
    }


    /**
     * super finishes without setResult, so the caller receives the default RESULT_CANCELED and
     * treats it as refusal.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        BigData.sendFBLog(FirebaseKey.PreRegistrationTermsAndConditions.BackButton);
    }

    @Override
    public void onClick(View view)
    {
        // The start case returns because the activity is finishing; other cases fall through to
        // the recomputation below, and the agree-all case runs on into default, which only breaks.
        switch (view.getId())
        {
            case R.id.tnc_button_start:
                onStartAccepted();
                finishWithResult(true);
                return;
            case R.id.tnc_description_terms_of_service:
                openTncDetail(TNCGuideDetailActivity.TncType.PRIVACY_POLICY_PRE_REGISTRATION);
                break;
            case R.id.tnc_check_box_marketing_agree:
            case R.id.tnc_check_box_read_tnc:
                toggleCheckBox(view);
                break;
            case R.id.tnc_check_box_agree_all:
                toggleAgreeAll();
            default:
                break;
        }
        // Running both after every toggle keeps the start button and agree-all box in step with
        // the individual boxes, whichever row was tapped.
        updateStartButton();
        syncAgreeAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the views inflate with it.
        setTheme(R.style.AppTheme_More);

        setContentView(R.layout.activity_tnc);

        setToolbarTitle(getString(R.string.DREAM_GH_HEADER_PRE_REGISTRATION_TERMS_AND_CONDITIONS));
        setupViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Recomputes the button on each resume so it reflects the boxes' current states, for
        // example after returning from the detail screen.
        updateStartButton();
        BigData.sendFBLog(FirebaseKey.PreRegistrationTermsAndConditions.PageOpen);
    }

    private void onStartAccepted()
    {
    }

}
