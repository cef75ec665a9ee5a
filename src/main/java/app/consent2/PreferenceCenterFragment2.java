/*
 * Shows a full-height bottom sheet where the user reviews consent choices built from a JSON object
 * read from the sdk field, then saves them or closes the sheet. onCreateView inflates the layout,
 * binds the views and click listeners, reads that JSON, builds the uiProperty and themeProperty
 * objects, and sets visibility, texts, colors and the groups adapter; applyUiProperties then
 * restyles the views, either from those property objects when custom UI is enabled or straight
 * from the JSON. Clicks save consent through the sdk, send a UiEvent through uiHelper to
 * consentState, and close through dismissWithResult, which passes a result code to listener when
 * one is set. onCreateDialog defers sheet sizing, back-key handling and cancel rules until the
 * dialog is shown. The public fields are shared state, so onCreateView must run before any styling
 * or click handling, because it sets context, uiHelper, preferenceCenterData and both property
 * objects.
 */
package app.consent2;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import buttons.ButtonStyle;
import events.UiEvent;
import events.ConsentEventListener;
import helpers.UiHelper;
import app.consent2.links.LinkTextHolder;
import actions.UiActionListener;
import consent.ConsentUtils;
import styles.TextStyle;
import app.consent2.uiproperty.UiPropertyBuilder;
import uiconfig.BannerUiProperties;
import uiconfig.NavBarConfig;
import app.content.PreferenceCenterTexts;
import logging.StringUtils;
import app.util8.Utils;
import ui.preferencecenter.GroupsAdapter;

import com.google.android.gms.ads.internal.util.s0_2;
import com.google.android.gms.cloudmessaging.k_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.r_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click handler for its own controls and as a UiActionListener, so the vendor list
 * fragment and the groups adapter it creates can call back into onAction.
 */
public class PreferenceCenterFragment2 extends BottomSheetDialogFragment implements View.OnClickListener, UiActionListener
{
    public ImageView closePcButton;
    public TextView closePcText, mainText, mainInfoText, viewAllVendors, cookiePolicyLink, preferencesHeader;
    public Button allowAllButton, confirmButton, rejectAllButton;
    public RecyclerView preferencesList;
    public View titleDivider, vendorListTopDivider, allowAllTopDivider, headerTopDivider, listTopDivider;
    public LinearLayout allowAllLayout, floatingButtonLayout;

    /**
     * Receives every UiEvent this fragment sends through uiHelper; newInstance replaces this
     * default with the caller's listener.
     */
    public ConsentEventListener consentState = new ConsentEventListener();
    public RelativeLayout pcLayout;
    /**
     * Stays null until onCreateView fetches it; if that fetch throws, later steps that read it
     * fail inside their own try blocks.
     */
    public JSONObject preferenceCenterData;
    /**
     * Filled from the "AboutLink" key and opened when the cookie policy link is tapped.
     */
    public String aboutLink;
    /**
     * Created in onCreateView and replaced by onAction(3); the same instance is shown on each
     * vendor list tap until it is replaced.
     */
    public VendorListFragment vendorListFragment;
    /**
     * False unless LegIntSettings is present with PAllowLI true; passed to every GroupsAdapter
     * built here.
     */
    public boolean legIntAllowed = false;
    public Context context;


    /**
     * Set by onSheetShown, so onConfigurationChanged can only resize a sheet that has been shown.
     */
    public BottomSheetDialog dialog;
    public BottomSheetBehavior bottomSheetBehavior;
    public FrameLayout bottomSheet;
    /**
     * When non-null, dismissWithResult forwards its result code here instead of logging the close
     * event.
     */
    public DialogFragment listener;

    /**
     * customUiEnabled on this object chooses which branch of applyUiProperties runs and whether
     * applyCloseText is used.
     */
    public NavBarConfig uiProperty;
    public OTPublishersHeadlessSDK sdk;
    public OTConfiguration otConfiguration;
    public UiHelper uiHelper;
    /**
     * When non-null and enabled, dividers are hidden and rounded themed backgrounds are used; when
     * null, links are always underlined.
     */
    public BannerUiProperties themeProperty;

    /**
     * Sends a UiEvent of type 17 whose label names the action, for example "Preference Center -
     * Confirm".
     */
    public final void logEvent(String str)
    {
        UiEvent eventData = new UiEvent(17, 0);
        eventData.label = str;
        uiHelper.sendEvent(eventData, consentState);
    }

    /**
     * Chooses between the close icon and a text close control. Text is used only when o.d equals
     * "true" in any letter case and o.c is non-empty; for example o.d "TRUE" with o.c "Close"
     * shows the text "Close", while o.d "false" shows the icon and returns.
     */
    public final void applyCloseText() throws JSONException {

        r_2 o = uiProperty.closeButtonProperty;
        TextStyle textStyle = uiProperty.mainInfoTextStyle;

        String showCloseTextButton = (String) o.d;
        boolean a = ConsentUtils.isNullOrEmpty(showCloseTextButton) ? false : "true".equalsIgnoreCase(showCloseTextButton);

        if(!(a && !ConsentUtils.isNullOrEmpty((String) o.c))){
            closePcButton.setVisibility(View.VISIBLE);
            return;
        }

        closePcText.setText((String) o.c);

        BannerUiProperties linkStyle = themeProperty;
        // A non-empty theme text color wins; otherwise the color resolved from o.b, with
        // "TextColor" as the JSON fallback key, is used.
        String sdkColor = uiHelper.resolveColor( preferenceCenterData,(String) o.b, "TextColor");
        String textColor = linkStyle != null && !ConsentUtils.isNullOrEmpty((String) linkStyle.textColor) ? (String) linkStyle.textColor :  sdkColor;
        if(!ConsentUtils.isNullOrEmpty( textColor))
            closePcText.setTextColor(Color.parseColor(textColor));

        // With an enabled theme and a main info text color, that color overrides both choices
        // above and the main info font is applied as well.
        if(linkStyle != null && linkStyle.isEnabled() && textStyle != null &&  !ConsentUtils.isNullOrEmpty((String) textStyle.textColor))
        {
            closePcText.setTextColor(Color.parseColor((String) textStyle.textColor));
            uiHelper.applyFont(closePcText, (k_2) textStyle.textConfig, otConfiguration);
        }

        closePcText.setVisibility(View.VISIBLE);

        // Underlined when the theme is null or its underline flag is set.
        applyUnderline(closePcText, themeProperty );
    }

    @Override
    public final void onAction(int actionType) {
        // Code 1 closes with the same code and no close log; code 3 swaps in a fresh vendor list
        // fragment so the next vendor list tap shows a new instance. Any other code is ignored.
        if( actionType == 1){ // dismiss
            dismissWithResult(actionType,false);
        }
        if(actionType == 3) {
            vendorListFragment = VendorListFragment.newInstance(consentState, otConfiguration);
            vendorListFragment.sdk = sdk;
        }
    }

    /**
     * The tag goes into the arguments bundle, but consentState and otConfig are only set on the
     * instance, which setRetainInstance in onCreate keeps across configuration changes.
     */
    public static PreferenceCenterFragment2 newInstance(ConsentEventListener consentState, OTConfiguration otConfig)
    {
        PreferenceCenterFragment2 fragment = new PreferenceCenterFragment2();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TAG", "OT_PC");
        fragment.setArguments(args);

        fragment.consentState = consentState;
        fragment.otConfiguration = otConfig;

        return fragment;
    }

    /**
     * Only ORs the underline flag in, so it never removes an underline already present; a non-null
     * style underlines only when its underline flag is true.
     */
    public static void applyUnderline(final TextView textView, final BannerUiProperties linkStyle){
        if(linkStyle != null){
            if(linkStyle.underline)
                textView.setPaintFlags( textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        else{
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Dismisses first, then reports. Codes used here are 1 after a save and 2 after a close or
     * back press; eventLog only matters when no listener is set.
     */
    public final void dismissWithResult(final int resultCode, final boolean eventLog) {

        dismiss();

        // The listener is stored as DialogFragment but must also implement UiActionListener, or this cast
        // throws ClassCastException.
        if(listener != null){
            ((UiActionListener) listener).onAction(resultCode);
        }
        else {
            if (eventLog)
                logEvent("Preference Center - Close");
        }

    }

    /**
     * Applies font, then size, text color and background. Colors fall back to the
     * "PcButtonTextColor" and "PcButtonColor" JSON keys when the style leaves them empty; if that
     * background lookup throws, the error is logged and an empty background string is passed on
     * with the border color unchanged.
     */
    public final void styleButton(Button button, ButtonStyle bn) {

        k_2 buttonText = (k_2) bn.textConfig;

        uiHelper.applyFont(button, buttonText,otConfiguration);

        if(!ConsentUtils.isNullOrEmpty((String) buttonText.d)){
            // setTextSize(float) reads the value in scaled pixels, so "14" means 14sp.
            button.setTextSize(Float.parseFloat( (String) buttonText.d));
        }
        if(!ConsentUtils.isNullOrEmpty((String) bn.textColor) ) {
            button.setTextColor(Color.parseColor((String) bn.textColor));
        }else{
            try {
                button.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
            } catch (JSONException e) {
                StringUtils.logJsonError(e, new StringBuilder("error while parsing "), "OneTrust");
            }
        }

        String backgroundColor = "";
        if(!ConsentUtils.isNullOrEmpty((String) bn.backgroundColor)) {
            backgroundColor = (String) bn.backgroundColor;
        }else{
            try {
                backgroundColor = preferenceCenterData.getString("PcButtonColor");
            } catch (JSONException e) {
                StringUtils.logJsonError(e, new StringBuilder("error while parsing BG color "), "OneTrust");
            }
        }

        String borderColor = (String) bn.borderColor;

        uiHelper.applyButtonBackground(context , button,bn, backgroundColor, borderColor);
    }

    /**
     * The vendor list link resolves its color from its own style with "PcTextColor" as fallback
     * and is never underlined here; other links take resolveLinkColor's result from the theme,
     * their style and sdkTextColor, then follow applyUnderline.
     */
    public final void styleLinkText(TextView textView, LinkTextHolder linkTextHolder, BannerUiProperties linkStyle, String sdkTextColor) throws JSONException {

        TextStyle linkStyleDetails = (TextStyle) linkTextHolder.textStyle;

        if( textView == viewAllVendors){
            String textColor = uiHelper.resolveColor(preferenceCenterData, (String) linkStyleDetails.textColor,"PcTextColor");
            styleText(textView,linkStyleDetails,textColor);
        }
        else{
            String textColor = uiHelper.resolveLinkColor(linkStyle, linkStyleDetails, sdkTextColor);
            styleText(textView,linkStyleDetails,textColor);
            applyUnderline(textView, linkStyle );
        }
    }

    /**
     * SRC_IN keeps each drawable's shape and alpha but paints it fully in the given color; null
     * slots among the four compound drawables are skipped.
     */
    public final void tintDrawables(TextView textView, final String color) {
        for (Drawable d : textView.getCompoundDrawables()) {
            if (d != null) {
                d.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Steps run as font, size, alignment, then color. The alignment string is parsed as the
     * integer passed to setTextAlignment. An empty textColor leaves color and drawables untouched.
     */
    public final void styleText(TextView textView, TextStyle textStyle, String textColor){

        k_2 titleTextStyle = (k_2) textStyle.textConfig;

        uiHelper.applyFont( textView, titleTextStyle, otConfiguration);

        if(!ConsentUtils.isNullOrEmpty((String) titleTextStyle.d)){
            textView.setTextSize(Float.parseFloat( (String) titleTextStyle.d));
        }

        if(!ConsentUtils.isNullOrEmpty( (String) textStyle.textAlignment)){
            textView.setTextAlignment(Integer.parseInt((String) textStyle.textAlignment));
        }

        if(!ConsentUtils.isNullOrEmpty(textColor)){
            textView.setTextColor(Color.parseColor(textColor));
            // Only the vendor list link has icons handled: with an enabled theme its drawables are
            // removed and a themed button background is set before returning; otherwise its
            // drawables are tinted to the text color.
            if(textView == viewAllVendors){
                if(!ConsentUtils.isNullOrEmpty(textColor)){
                    BannerUiProperties linkStyle = themeProperty;

                    if(linkStyle != null && linkStyle.isEnabled()){
                        textView.setCompoundDrawables(null, null, null, null);
                        textView.setBackgroundResource(R.drawable.ot_text_view_button_background);
                        uiHelper.applyThemeBackground(textView, themeProperty);
                        context.getResources().getDimensionPixelSize(R.dimen.ot_margin_large);
                        return;
                    }
                    tintDrawables(textView, textColor);
                }
            }
        }
    }

    /**
     * Makes the sheet as tall as the display and fully expanded; for a 2400 px high display the
     * layout height and peek height both become 2400. Does nothing when the sheet container is not
     * found.
     */
    public final void setupBottomSheet(final BottomSheetDialog dialogP) {

        bottomSheet = (FrameLayout) dialogP.findViewById(com.samsung.android.mas.R.id.design_bottom_sheet);
        if (bottomSheet != null)
        {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

            DisplayMetrics displayMetrics = new DisplayMetrics();
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int height = displayMetrics.heightPixels;

            // The params are written back even when null, so only the height change depends on
            // them existing.
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheet.setLayoutParams(layoutParams);

            if(bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                DisplayMetrics displayMetrics1 = new DisplayMetrics();
                Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
                // A peek height equal to the display height means a collapsed sheet still shows at
                // full height.
                bottomSheetBehavior.setPeekHeight(displayMetrics1.heightPixels);
            }
        }
    }

    /**
     * True only when ConfirmText is non-empty, PCenterShowRejectAllButton is true and the reject
     * text is non-empty; for example show true, reject "Reject", ConfirmText "" gives false.
     * ConfirmText is read on every call, so a missing key throws JSONException.
     */
    public final boolean shouldShowRejectAll() throws JSONException {

        boolean showRejectAll = preferenceCenterData.optBoolean("PCenterShowRejectAllButton") && !ConsentUtils.isNullOrEmpty(preferenceCenterData.getString("PCenterRejectAllButtonText"));

        return !ConsentUtils.isNullOrEmpty(preferenceCenterData.getString("ConfirmText")) && showRejectAll;
    }

    /**
     * Moves both buttons out of allowAllLayout into the floating layout, side by side. Each must
     * be removed from its old parent first, since addView throws IllegalStateException for a child
     * that already has a parent.
     */
    public final void addButtonsToFloatingLayout() throws JSONException {
        if(shouldShowRejectAll())
        {
            allowAllLayout.removeView(allowAllButton);
            allowAllLayout.removeView(rejectAllButton);

            // Both buttons get weight 1, so in a horizontal row they split the space evenly, with
            // a 10 px margin on each inner side, 20 px between them.
            LinearLayout.LayoutParams allowAllButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            allowAllButtonParams.weight = 1.0f;

            allowAllButtonParams.rightMargin = 10;

            LinearLayout.LayoutParams confirmSelectionButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            confirmSelectionButtonParams.weight = 1.0f;

            confirmSelectionButtonParams.leftMargin = 10;

            allowAllButton.setLayoutParams(allowAllButtonParams);
            rejectAllButton.setLayoutParams(confirmSelectionButtonParams);

            floatingButtonLayout.addView(allowAllButton);
            floatingButtonLayout.addView(rejectAllButton);

            floatingButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restyles the sheet after onCreateView has filled it. The custom branch reads the uiProperty
     * styles with JSON keys as fallbacks; the other branch sets texts, colors and a new adapter
     * straight from the JSON.
     */
    public final void applyUiProperties()
    {
        NavBarConfig uiProperty = this.uiProperty;

        if(uiProperty.customUiEnabled)
        {
            String backgroundColor = "";
            // The layout background is set only when a custom background color is given, resolved
            // with "BackgroundColor" as the fallback key.
            if(!ConsentUtils.isNullOrEmpty(uiProperty.backgroundColor)){
                try
                {
                    backgroundColor = uiHelper.resolveColor(preferenceCenterData, this.uiProperty.backgroundColor, "BackgroundColor");
                    pcLayout.setBackgroundColor(Color.parseColor(backgroundColor));
                    BannerUiProperties linkStyle = themeProperty;

                    // An enabled theme gives the list a rounded themed background; otherwise the
                    // list matches the layout color.
                    if(linkStyle != null && linkStyle.isEnabled()) {

                        preferencesList.setBackgroundResource(R.drawable.ot_banner_round_bg);
                        uiHelper.applyThemeBackground(preferencesList, themeProperty);
                    }
                    else{
                        preferencesList.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                } catch (JSONException e) {
                    StringUtils.logJsonError(e, new StringBuilder("Error on setting pc background property.Eror message = "), "OneTrust");
                }
            }

            // Close icon tint comes from closeButtonProperty.e when set, else from "PcTextColor".
            if(! ConsentUtils.isNullOrEmpty((String) this.uiProperty.closeButtonProperty.e)){
                closePcButton.setColorFilter(Color.parseColor((String) this.uiProperty.closeButtonProperty.e), android.graphics.PorterDuff.Mode.SRC_IN);
            }
            else{
                closePcButton.setColorFilter(Color.parseColor( preferenceCenterData.optString("PcTextColor")), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            // One divider color is applied to all five dividers together.
            String dividerColor = this.uiProperty.dividerColor;
            if(!ConsentUtils.isNullOrEmpty(dividerColor)){
                vendorListTopDivider.setBackgroundColor(Color.parseColor(dividerColor));
                allowAllTopDivider.setBackgroundColor(Color.parseColor(dividerColor));
                headerTopDivider.setBackgroundColor(Color.parseColor(dividerColor));
                listTopDivider.setBackgroundColor(Color.parseColor(dividerColor));
                titleDivider.setBackgroundColor(Color.parseColor(dividerColor));
            }

            // All text and link styling shares one try, so a JSONException while resolving one
            // color skips every later text step, while the button styling below still runs.
            try
            {
                TextStyle  mainTextTextStyle = this.uiProperty.mainTextStyle;
                styleText(mainText, mainTextTextStyle,uiHelper.resolveColor( preferenceCenterData,(String) mainTextTextStyle.textColor , "PcTextColor"));

                TextStyle  prefHeaderTextStyle = this.uiProperty.preferencesHeaderStyle;
                styleText(preferencesHeader, prefHeaderTextStyle,uiHelper.resolveColor( preferenceCenterData,(String) prefHeaderTextStyle.textColor , "PcTextColor"));

                BannerUiProperties linkStyle = themeProperty;

                if(linkStyle != null && linkStyle.isEnabled())
                {
                    // With an enabled theme the header size is set in raw pixels from a dimension,
                    // overriding the size set by styleText just above.
                    preferencesHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getDimensionPixelSize(context,R.dimen.ot_very_small_text_size));

                    Utils.getDimensionPixelSize(context, R.dimen.ot_margin_medium);
                    Utils.getDimensionPixelSize(context, R.dimen.ot_pc_list_item_margin_small);
                }

                TextStyle info = this.uiProperty.mainInfoTextStyle;
                styleText(mainInfoText, info ,uiHelper.resolveColor( preferenceCenterData,(String) info.textColor , "PcTextColor"));

                LinkTextHolder alvDetails = this.uiProperty.vendorListLink;
                styleLinkText(viewAllVendors,alvDetails,themeProperty, preferenceCenterData.optString("PcLinksTextColor"));

                LinkTextHolder alDetails = this.uiProperty.policyLink;
                styleLinkText(cookiePolicyLink,alDetails,themeProperty,preferenceCenterData.optString("PcLinksTextColor"));
            }
            catch (JSONException e) {
                StringUtils.logJsonError(e, new StringBuilder("error while setting ui property"), "PreferenceCenter");
            }

            ButtonStyle  allowAllStyle = this.uiProperty.allowAllButtonStyle;
            styleButton(allowAllButton, allowAllStyle);

            ButtonStyle  confirmButtStyle = this.uiProperty.confirmButtonStyle;
            styleButton(confirmButton, confirmButtStyle);

            ButtonStyle  rejectButtStyle = this.uiProperty.rejectAllButtonStyle;
            styleButton(rejectAllButton, rejectButtStyle);
        }
        else
        {
            // Any exception, such as a missing key or an unparsable color, stops the rest of this
            // block and is only logged; steps already applied stay.
            if (preferenceCenterData != null) {
                try {
                    cookiePolicyLink.setText(preferenceCenterData.getString("AboutText"));
                    cookiePolicyLink.setTextColor(Color.parseColor(preferenceCenterData.getString("PcLinksTextColor")));
                    cookiePolicyLink.setPaintFlags(cookiePolicyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    viewAllVendors.setText(preferenceCenterData.getString("PCenterVendorsListText"));
                    allowAllButton.setText(preferenceCenterData.getString("ConfirmText"));
                    confirmButton.setText(preferenceCenterData.getString("PreferenceCenterConfirmText"));

                    viewAllVendors.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                    pcLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));

                    mainText.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));

                    mainInfoText.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));

                    preferencesHeader.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                    preferencesList.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
                    confirmButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
                    confirmButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
                    allowAllButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
                    allowAllButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
                    // Replaces the adapter set in onCreateView with one built from the same groups
                    // and colors.
                    GroupsAdapter groupsAdapter = new GroupsAdapter(
                            preferenceCenterData.getJSONArray("Groups"),
                            context,
                            preferenceCenterData.getString("PcBackgroundColor"),
                            preferenceCenterData.getString("PcTextColor"),
                            legIntAllowed,
                            sdk,
                            consentState, this, this.uiProperty, themeProperty, otConfiguration);
                    preferencesList.setAdapter( groupsAdapter);
                    aboutLink = preferenceCenterData.getString("AboutLink");

                    closePcButton.setColorFilter(Color.parseColor(preferenceCenterData.optString("PcTextColor")), PorterDuff.Mode.SRC_IN);

                    tintDrawables(viewAllVendors, preferenceCenterData.getString("PcTextColor"));
                }
                catch (Exception e) {
                    StringUtils.logException(e, new StringBuilder("error while populating  PC fields"), "PreferenceCenter");
                }
            }
        }
    }

    /**
     * Dispatches by view id. The three save buttons save consent under a label, send UiEvent 8, 10
     * or 9, log event 17 with that label and close with code 1; the close controls send event 6
     * and close with code 2.
     */
    @Override
    public final void onClick(View v) {

        int id = v.getId();
        if(id == R.id.btn_allow_all)
        {
            sdk.saveConsent("Preference Center - Allow All");

            UiEvent data = new UiEvent(8, 0);
            uiHelper.sendEvent(data, consentState);
            logEvent("Preference Center - Allow All");
            dismissWithResult(1,false);
            return;
        }

        if(id == R.id.btn_confirm_choices)
        {
            sdk.saveConsent("Preference Center - Confirm");

            UiEvent data = new UiEvent(10, 0);
            uiHelper.sendEvent(data, consentState);
            logEvent("Preference Center - Confirm");
            dismissWithResult(1, false);
            return;
        }

        if(id == R.id.close_pc ||
                id == R.id.close_pc_text)
        {
            UiEvent eventData = new UiEvent(6, 0);
            uiHelper.sendEvent(eventData, consentState);
            // Passing true logs the close event only when no listener takes the result.
            dismissWithResult(2,true);
            return;
        }

        if(id == R.id.btn_reject_PC)
        {
            sdk.saveConsent("Preference Center - Reject All");

            UiEvent data = new UiEvent(9, 0);
            uiHelper.sendEvent(data, consentState);
            logEvent("Preference Center - Reject All");
            dismissWithResult(1, false);
            return;
        }

        if(id == R.id.view_all_vendors)
        {
            // Returns early when the vendor list is already added, so a second tap does not show
            // it twice.
            if(vendorListFragment.isAdded())
                return;

            Bundle args = new Bundle();
            // Marks the vendor list as unfiltered and makes this fragment its listener, so it can
            // call onAction with 1 or 3.
            args.putBoolean("IS_FILTERED_VENDOR_LIST",false);
            vendorListFragment.setArguments(args);
            vendorListFragment.listener = this;
            vendorListFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "OT_VENDOR_LIST");
            UiEvent data = new UiEvent(12, 0);
            uiHelper.sendEvent(data, consentState);
            return;
        }

        if(id == R.id.cookie_policy_link)
        {
            // Opens the link read from "AboutLink"; it is null if neither population step reached
            // that key.
            ConsentUtils.openUrl(context,aboutLink);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {

        // The display height changes with rotation, so the sheet is resized and the window set up
        // again using the dialog stored when it was shown.
        setupBottomSheet(this.dialog);
        uiHelper.setupWindow(getActivity(), dialog.getWindow());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setRetainInstance keeps this object, and fields such as sdk and consentState, across
        // configuration changes.
        setStyle(0, R.style.OT_Theme_Design_BottomSheetDialog);
        setRetainInstance(true);

        Context appContext = getContext().getApplicationContext();
        // Creates an sdk from the application context only when none was set on this instance.
        if (appContext != null && sdk == null)
            sdk = new OTPublishersHeadlessSDK(appContext);
    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Sheet sizing, window setup and key handling wait until the dialog is shown, through
        // onSheetShown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(shown -> onSheetShown((BottomSheetDialog) shown));
        return dialog;
    }
    /**
     * The shown sheet fills the display and stays open until one of its controls or a released
     * back key (reported as event 6) closes it.
     */
    private void onSheetShown(BottomSheetDialog shown) {
        this.dialog = shown;
        setupBottomSheet(shown);
        UiHelper.setupWindow(getActivity(), shown.getWindow());
        // The navigation bar color falls back to "PcBackgroundColor"; any failure is only logged,
        // so the sheet still opens.
        if (uiProperty != null) {
            try {
                UiHelper.setNavigationBarColor(UiHelper.resolveColor(preferenceCenterData, uiProperty.backgroundColor, "PcBackgroundColor"), shown, themeProperty);
            } catch (Exception e) {
                OTLogger.f("OneTrust", "error while setting Nav bar color settings, " + e);
            }
        }
        // Non-cancelable, so back presses and outside taps do not dismiss silently; the key
        // listener turns back into the same event and result as the close button.
        shown.setCancelable(false);
        shown.setCanceledOnTouchOutside(false);
        shown.setOnKeyListener((sheet, keyCode, event) -> {
            // Acting only on ACTION_UP gives one close per press; the key-down returns false.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                uiHelper.sendEvent(new UiEvent(6, 0), consentState);
                dismissWithResult(2, true);
                return true;
            }
            return false;
        });
        // The behavior exists only if setupBottomSheet found the sheet container above.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(new SheetStateCallback(3));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        context = getContext();
        // The vendor list fragment shares this fragment's sdk, which onCreate has already set.
        vendorListFragment = VendorListFragment.newInstance(consentState, otConfiguration);
        vendorListFragment.sdk = sdk;
        uiHelper = new UiHelper();

        View layoutView = uiHelper.inflateView(context , inflater, container, R.layout.fragment_ot_pc);

        preferencesList = layoutView.findViewById(R.id.preferences_list);

        // The list size does not change with its items, and nested scrolling is off so the list
        // does not run its own nested scroll inside the sheet.
        preferencesList.setHasFixedSize(true);

        preferencesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        preferencesList.setNestedScrollingEnabled(false);

        pcLayout = layoutView.findViewById(R.id.pc_layout);

        mainText = layoutView.findViewById(R.id.main_text);
        preferencesHeader = layoutView.findViewById(R.id.preferences_header);

        confirmButton = layoutView.findViewById(R.id.btn_confirm_choices);
        mainInfoText = layoutView.findViewById( R.id.main_info_text);

        closePcButton = layoutView.findViewById(R.id.close_pc);
        closePcText = layoutView.findViewById(R.id.close_pc_text);
        viewAllVendors = layoutView.findViewById(R.id.view_all_vendors);
        rejectAllButton = layoutView.findViewById(R.id.btn_reject_PC);
        allowAllButton = layoutView.findViewById(R.id.btn_allow_all);

        cookiePolicyLink = layoutView.findViewById(R.id.cookie_policy_link);
        ImageView pcLogo = layoutView.findViewById(R.id.pc_logo);
        titleDivider =  layoutView.findViewById(R.id.pc_title_divider);
        vendorListTopDivider =  layoutView.findViewById(R.id.ot_pc_vendor_list_top_divider);
        allowAllTopDivider =  layoutView.findViewById(R.id.ot_pc_allow_all_layout_top_divider);
        headerTopDivider = layoutView.findViewById(R.id.ot_pc_preferences_header_top_divider);
        listTopDivider = layoutView.findViewById(R.id.ot_pc_preferences_list_top_divider);
        allowAllLayout = layoutView.findViewById(R.id.allow_all_layout);
        floatingButtonLayout = layoutView.findViewById(R.id.floating_button_layout);


        // Every control routes to onClick, which tells them apart by view id.
        allowAllButton.setOnClickListener(this);
        closePcButton.setOnClickListener(this);
        closePcText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        rejectAllButton.setOnClickListener(this);
        cookiePolicyLink.setOnClickListener(this);
        viewAllVendors.setOnClickListener(this);


        try {
            // On failure the error is logged and preferenceCenterData keeps its previous value,
            // which is null on first creation.
            preferenceCenterData = sdk.getPreferenceCenterData();
        } catch (JSONException e) {

            StringUtils.logJsonError(e, new StringBuilder("Error in PC data initialization. Error msg = "), "PreferenceCenter");
        }

        try
        {
            PreferenceCenterTexts pcTexts = new PreferenceCenterTexts(12, false);
            // Texts are copied only for keys that are present; absent keys leave the defaults of
            // PreferenceCenterTexts.
            if (preferenceCenterData != null) {
                if (preferenceCenterData.has("MainText"))
                    pcTexts.mainText = preferenceCenterData.getString("MainText");
                if (preferenceCenterData.has("MainInfoText"))
                    pcTexts.mainInfoText = preferenceCenterData.getString("MainInfoText");
                if (preferenceCenterData.has("OptanonLogo"))
                    pcTexts.logo = preferenceCenterData.getString("OptanonLogo");
            }
            // If building throws, uiProperty and themeProperty keep their previous values, null on
            // first creation.
            UiPropertyBuilder builder = new UiPropertyBuilder(context, 7);
            uiProperty = builder.buildUiProperty(pcTexts);
            themeProperty = builder.buildThemeProperty();
        } catch (JSONException e) {

            StringUtils.logJsonError(e, new StringBuilder("Error in ui property object, error message = "), "PreferenceCenter");
        }

        // Any exception ends this block, so a missing key stops every later visibility step in
        // this block; the steps already done stay applied.
        try{
            // LegIntSettings is read only when present and not JSON null, so legIntAllowed
            // otherwise stays false.
            if(preferenceCenterData.has("LegIntSettings") && !preferenceCenterData.isNull("LegIntSettings")) {
                JSONObject liObj = preferenceCenterData.getJSONObject("LegIntSettings");

                legIntAllowed = liObj.getBoolean("PAllowLI");
            }

            // The reject button shows only with the flag set and a non-empty label, and then takes
            // its colors from the JSON.
            if(preferenceCenterData.optBoolean("PCenterShowRejectAllButton")
                    && !ConsentUtils.isNullOrEmpty(preferenceCenterData.getString("PCenterRejectAllButtonText"))){
                rejectAllButton.setVisibility(View.VISIBLE);
                rejectAllButton.setText(preferenceCenterData.getString("PCenterRejectAllButtonText"));
                rejectAllButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
                rejectAllButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
            }
            else
            {
                rejectAllButton.setVisibility(View.GONE);
            }

            // The allow-all button depends only on ConfirmText being non-empty.
            if(ConsentUtils.isNullOrEmpty(preferenceCenterData.getString("ConfirmText")))
                allowAllButton.setVisibility(View.GONE);
            else
                allowAllButton.setVisibility(View.VISIBLE);

            // With custom UI, applyCloseText picks icon or text; otherwise the icon is shown. The
            // title divider shows in both cases.
            if(preferenceCenterData.getBoolean("ShowPreferenceCenterCloseButton")){

                if(uiProperty.customUiEnabled){
                    applyCloseText();
                }
                else{
                    closePcButton.setVisibility(View.VISIBLE);
                }

                titleDivider.setVisibility(View.VISIBLE);
            }

            // The vendor list link needs IsIabEnabled true and a non-empty IabType.
            if(preferenceCenterData.getBoolean("IsIabEnabled") && !preferenceCenterData.getString("IabType").equals(""))
                viewAllVendors.setVisibility(View.VISIBLE);
            else
                viewAllVendors.setVisibility(View.GONE);

            // Must follow both button visibility steps: the header divider is hidden only when
            // both buttons are gone.
            if( allowAllButton.getVisibility() == View.GONE && rejectAllButton.getVisibility() == View.GONE)
                headerTopDivider.setVisibility(View.GONE);
            else
                headerTopDivider.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            StringUtils.logException(e, new StringBuilder("error in configuring PC: "), "PreferenceCenter");
        }

        // Runs outside the try, so an enabled theme hides all five dividers even after an earlier
        // failure, overriding the visibility set above.
        if(themeProperty != null && themeProperty.isEnabled()){

            titleDivider.setVisibility(View.GONE);
            vendorListTopDivider.setVisibility(View.GONE);
            allowAllTopDivider.setVisibility(View.GONE);
            headerTopDivider.setVisibility(View.GONE);
            listTopDivider.setVisibility(View.GONE);
        }

        try {
            // Only acts when shouldShowRejectAll is true; errors are logged without detail.
            addButtonsToFloatingLayout();
        } catch (Exception e) {
            OTLogger.f("OneTrust", "Error on configuring OT PC fragment custom buttons.");
        }

        try {

            cookiePolicyLink.setText(preferenceCenterData.getString("AboutText"));
            cookiePolicyLink.setTextColor(Color.parseColor(preferenceCenterData.getString("PcLinksTextColor")));

            TextStyle mainTextTextStyle = uiProperty.mainTextStyle;

            // Main text is shown only when its style is visible and its text non-empty; the info
            // text below follows the same rule.
            if( mainTextTextStyle.isVisible() && !ConsentUtils.isNullOrEmpty((String) mainTextTextStyle.text)){
                uiHelper.setFormattedText(context, mainText, (String) mainTextTextStyle.text);
            }
            else{
                mainText.setVisibility(View.GONE);
            }

            TextStyle info = uiProperty.mainInfoTextStyle;

            if( info.isVisible() && !ConsentUtils.isNullOrEmpty((String) info.text)){
                uiHelper.setFormattedText(context, mainInfoText, (String) info.text);
            }
            else{
                mainInfoText.setVisibility(View.GONE);
            }

            s0_2 logoProperty = uiProperty.logoProperty;

            // These plain JSON texts and colors come first; applyUiProperties afterwards overrides
            // them in its custom branch.
            viewAllVendors.setText(preferenceCenterData.getString("PCenterVendorsListText"));
            allowAllButton.setText(preferenceCenterData.getString("ConfirmText"));

            confirmButton.setText(preferenceCenterData.getString("PreferenceCenterConfirmText"));
            preferencesHeader.setText(preferenceCenterData.getString("PreferenceCenterManagePreferencesText"));
            viewAllVendors.setTextColor(Color.parseColor(preferenceCenterData.getString("PcLinksTextColor")));
            pcLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));


            preferencesHeader.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));

            preferencesList.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));

            confirmButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
            confirmButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));

            GroupsAdapter groupsAdapter = new GroupsAdapter(
                    preferenceCenterData.getJSONArray("Groups"),
                    context,
                    preferenceCenterData.getString("PcBackgroundColor"),
                    preferenceCenterData.getString("PcTextColor"),
                    legIntAllowed,
                    sdk,
                    consentState,
                    this, uiProperty, themeProperty,otConfiguration);

            preferencesList.setAdapter(groupsAdapter);


            aboutLink = preferenceCenterData.getString("AboutLink");

            // Hide preferences header if it's empty
            if (ConsentUtils.isNullOrEmpty(preferenceCenterData.optString("PreferenceCenterManagePreferencesText", ""))) {
                preferencesHeader.setVisibility(View.GONE);
                listTopDivider.setVisibility(View.GONE);
            } else {
                preferencesHeader.setText(preferenceCenterData.getString("PreferenceCenterManagePreferencesText"));
            }
        }
        catch (Exception e){
            StringUtils.logException(e, new StringBuilder("error while populating  PC fields"), "PreferenceCenter");
        }

        // Called after population so its styling overrides the JSON-only colors set above.
        applyUiProperties();

        try {
            // When reject all is shown, allowAllLayout gets equal side padding from the large
            // margin dimension, for example 24 px left and right if the dimension is 24 px.
            if( shouldShowRejectAll() )
            {
                int value = getResources().getDimensionPixelSize(R.dimen.ot_margin_large);
                allowAllLayout.setPadding(value,0,value,0);
            }
        } catch (Exception e) {
            OTLogger.f("OneTrust", "Error on configuring button margins for OT PC fragment custom buttons.");
        }

        return layoutView;
    }

    @Override
    public final void onDestroy() {

        super.onDestroy();
        // The listener reference is dropped with the fragment, not with its view, so a view created
        // again on this retained instance still reports to it.
        consentState = null;
    }
}
