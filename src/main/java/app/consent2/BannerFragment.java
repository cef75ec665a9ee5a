/*
 * Shows a consent banner as a dialog fragment: onCreateView inflates the layout, loads the banner
 * configuration through BannerData, builds style properties, fills in texts, then calls
 * populateBannerUi to color and style the views and configureBanner to decide which controls
 * appear and how the buttons are laid out. Clicks go to onClick. Accept, reject and close save
 * consent through the headless SDK, post UiEvents to the shared eventListener and dismiss the
 * banner. The settings and vendor controls open the preference center or vendor list as child
 * dialogs instead. Those children call back through onAction, which dismisses the banner or swaps
 * in a fresh child instance. onResume and onConfigurationChanged resize the dialog window for
 * tablet or phone screens.
 */
package app.consent2;

import events.UiEvent;
import events.ConsentEventListener;
import app.consent2.iab.IabVendorInfo;
import buttons.ButtonStyle;
import actions.UiActionListener;
import app.consent2.links.LinkTextHolder;
import styles.TextStyle;
import app.consent2.uiproperty.UiPropertyBuilder;
import app.consent2.model.BannerData;
import uiconfig.BannerUiProperties;
import app.consent2.model.UiProperties;
import helpers.UiHelper;
import consent.ConsentUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.internal.util.s0_2;
import com.google.android.gms.cloudmessaging.k_2;
import com.google.firebase.messaging.r_2;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the click listener for every banner control and as the UiActionListener that the
 * child dialogs are given before they are shown.
 */
public class BannerFragment extends DialogFragment implements View.OnClickListener, UiActionListener {

    /**
     * Used twice on the accept path: as the saveConsent argument and as the label of the event
     * that follows.
     */
    private static final String OT_SAVE_PREFERENCE_ALLOW_ALL = "Banner - Allow All";
    /**
     * Used by the close icon, the close text and the back key. dismissWithConsent always saves
     * consent with this value; its label parameter only changes the event it sends.
     */
    private static final String OT_SAVE_PREFERENCE_CLOSE = "Banner - Close";
    /**
     * Matches any text containing something shaped like a tag. For example, "see <b>x</b>" matches
     * and "see x" does not; configureBanner compiles it with DOTALL so the dots also cross line
     * breaks.
     */
    private static final String REGEX_MATCH_DPD_ERROR_STR = ".*\\<[^>]+>.*";
    /**
     * Compared with equalsIgnoreCase, so "TRUE" and "True" also count as true.
     */
    private static final String TOGGLE_TRUE = "true";
    /**
     * This key is read twice: with optBoolean from bannerData.jsonData, where a missing key gives
     * false, and with getBoolean from bannerConfig, where a missing key throws JSONException.
     */
    private static final String BANNER_SHOW_REJECT_ALL = "BannerShowRejectAllButton";
    private static final String BANNER_SHOW_BUTTON = "ShowBannerAcceptButton";

    private static final String LOG_TAG = "OTSDKBanner";
    /**
     * setAdditionalDescription matches these two placement values exactly; any other value,
     * including the "AfterDescription" default, uses descAfterDesc.
     */
    private static final String BANNER_ADDITIONAL_DESC_PLACEMENT_AFTER_TITLE = "AfterTitle";
    private static final String BANNER_ADDITIONAL_DESC_PLACEMENT_AFTER_DPD = "AfterDPD";

    public RelativeLayout bannerLayout;
    public ImageView bannerLogo;
    public ImageView closeBannerIcon;
    public TextView closeBannerText;
    public TextView iabTitle;
    public TextView iabDesc;
    public TextView alertNoticeText;
    public TextView titleText;
    public TextView vendorsListLink;
    public Button acceptButton;
    public Button rejectButton;
    public Button settingsButton;
    public TextView settingsLink;
    public TextView policyLink;
    public TextView descAfterTitle;
    public TextView descAfterDesc;
    public TextView descAfterDpd;
    public UiHelper uiHelper;
    public PreferenceCenterFragment2 privacyCenterFragment;
    public VendorListFragment vendorsListFragment;
    public UiProperties uiProperties;
    public BannerUiProperties linkStyle;
    /**
     * Created when the field is initialized and passed to both child fragments in newInstance, so
     * the banner and its children report to the same listener.
     */
    public ConsentEventListener eventListener = new ConsentEventListener();
    public OTConfiguration otConfig;
    /**
     * Stays empty until onCreateView copies BannerDPDDescription into it, which must happen before
     * configureBanner reads it.
     */
    public String dpdDescription = "";
    public Context context;
    public LinearLayout buttonLayout;
    public LinearLayout floatingButtonLayout;
    /**
     * Set from bannerData.load in onCreateView. When it is null, configureBanner returns at once
     * and populateBannerUi only logs.
     */
    public JSONObject bannerConfig;
    public OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    public SharedPreferences sharedPreferences;
    public BannerData bannerData;

    @Override
    public final void onClick(View view) {

        // Each branch below matches one or two view ids wired up in onCreateView; clicks on any
        // other id are ignored.
        int id = view.getId();
        // A new local helper is used for sending events on every click; it hides the uiHelper
        // field inside this method.
        UiHelper uiHelper = new UiHelper();

        // Accept saves consent first, then sends two events in a fixed order: a plain one, then
        // one carrying the label. Only after that does it dismiss.
        if (id == R.id.btn_accept_cookies) {
            otPublishersHeadlessSDK.saveConsent(OT_SAVE_PREFERENCE_ALLOW_ALL);
            // set allow all consent sent from UI events with label value as key
            uiHelper.sendEvent(new UiEvent(3, 0), eventListener);
            UiEvent uiEvent = new UiEvent(17, 0);
            uiEvent.label = OT_SAVE_PREFERENCE_ALLOW_ALL;
            uiHelper.sendEvent(uiEvent, eventListener);
            dismiss();
        } else if (id == R.id.cookies_setting_button || id == R.id.cookies_setting) {
            // Set before showing so the child can call back onAction, which swaps in a fresh
            // instance.
            privacyCenterFragment.listener = this;
            // The isAdded guard makes a second tap do nothing while the preference center is
            // already showing. After onAction(2) swaps in a new, unattached instance, the guard
            // lets it be shown again.
            if (!privacyCenterFragment.isAdded()) {
                // requireNonNull throws if the banner is no longer attached to an activity.
                privacyCenterFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),
                        "OT_PC");
                UiEvent uiEvent = new UiEvent(5, 0);
                // Unlike the other branches, this one calls the listener directly rather than
                // through UiHelper.sendEvent, so it checks for null and logs here.
                if (eventListener != null) {
                    eventListener.onUiEvent(uiEvent);
                } else {
                    OTLogger.f("OneTrust",
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks.");
                }
            }
        } else if (id == R.id.show_vendors_list) {
            // Arguments are set again on every show. The filter flag is false, so the vendor list
            // opens unfiltered.
            if (!vendorsListFragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IS_FILTERED_VENDOR_LIST", false);
                vendorsListFragment.setArguments(bundle);
                // The listener is set just before show so that the vendor list can reach onAction,
                // where code 3 replaces this instance with a fresh one.
                vendorsListFragment.listener = this;
                vendorsListFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(),
                        "OT_VENDOR_LIST");
                uiHelper.sendEvent(new UiEvent(12, 0), eventListener);
            }
        } else if (id == R.id.close_banner || id == R.id.close_banner_text) {
            // dismissWithConsent does not close the dialog itself, so dismiss must follow it here
            // and in the back-key handler.
            dismissWithConsent(uiHelper, true, OT_SAVE_PREFERENCE_CLOSE);
            dismiss();
        } else if (id == R.id.btn_reject_cookies) {
            // Reject follows the same sequence as accept: save consent, send a plain event, send a
            // labelled event, then dismiss.
            otPublishersHeadlessSDK.saveConsent("Banner - Reject All");
            // set reject all consent with label value as key
            uiHelper.sendEvent(new UiEvent(4, 0), eventListener);
            UiEvent uiEvent = new UiEvent(17, 0);
            uiEvent.label = "Banner - Reject All";
            uiHelper.sendEvent(uiEvent, eventListener);
            dismiss();
        } else if (id == R.id.cookie_policy_banner) {
            // getString throws when BannerLink is absent. The exception is logged and no URL is
            // opened.
            try {
                ConsentUtils.openUrl(context, bannerConfig.getString("BannerLink"));
            } catch (JSONException e) {
                OTLogger.d(LOG_TAG, "Error in Configuring Banner policy link. Error msg = " + e.getMessage());
            }
        }
    }

    /**
     * The three checks are independent ifs. Codes other than 1, 2 and 3 are ignored.
     */
    @Override
    public final void onAction(int actionCode) {
        if (actionCode == 1) {
            dismiss();
        }

        if (actionCode == 2) {
            // Builds a new preference center with the same listener, configuration and SDK. The
            // new instance is not yet added, so the isAdded check in onClick will allow it to be
            // shown again.
            privacyCenterFragment = PreferenceCenterFragment2.newInstance(eventListener, otConfig);
            privacyCenterFragment.sdk = otPublishersHeadlessSDK;
        }

        if (actionCode == 3) {
            // Does the same for the vendor list: a fresh unattached instance that shares the
            // listener, configuration and SDK.
            vendorsListFragment = VendorListFragment.newInstance(eventListener,
                    otConfig);
            vendorsListFragment.sdk = otPublishersHeadlessSDK;
        }
    }

    /**
     * When saveConsent is true, consent is always saved with the close label. It then sends a
     * plain event followed by one carrying the caller's label. It leaves the dialog open; callers
     * dismiss it themselves.
     */
    public final void dismissWithConsent(UiHelper uiHelper, boolean saveConsent, String label) {
        if (saveConsent) {
            otPublishersHeadlessSDK.saveConsent(OT_SAVE_PREFERENCE_CLOSE);
        }
        // set dismiss process with label value as key
        uiHelper.sendEvent(new UiEvent(2, 0), eventListener);
        UiEvent uiEvent = new UiEvent(17, 0);
        uiEvent.label = label;
        uiHelper.sendEvent(uiEvent, eventListener);
    }

    /**
     * Shows the additional description in exactly one of three slots, chosen by
     * BannerAdditionalDescPlacement. For example, "AfterDPD" makes only descAfterDpd visible and
     * fills it.
     */
    public final void setAdditionalDescription(final UiProperties uiProperties) {
        final String desc;
        if (bannerData.jsonData != null) {
            // A missing placement key gives "AfterDescription". When jsonData is null, desc is
            // empty; both cases reach the default branch.
            desc = bannerData.jsonData.optString("BannerAdditionalDescPlacement", "AfterDescription");
        } else {
            desc = "";
        }

        final TextStyle vsAdditionalDesc = uiProperties.additionalDescription;
        String additionalDesc = (String) vsAdditionalDesc.text;

        // If the style is hidden or the text is empty, the method returns before the switch, so
        // none of the three slots has its visibility changed.
        if (!vsAdditionalDesc.isVisible() || ConsentUtils.isNullOrEmpty(additionalDesc)) {
            return;
        }

        switch (desc) {
            case BANNER_ADDITIONAL_DESC_PLACEMENT_AFTER_TITLE: {
                descAfterTitle.setVisibility(View.VISIBLE);
                uiHelper.setFormattedText(context, descAfterTitle, additionalDesc);
                break;
            }
            case BANNER_ADDITIONAL_DESC_PLACEMENT_AFTER_DPD: {
                descAfterDpd.setVisibility(View.VISIBLE);
                uiHelper.setFormattedText(context, descAfterDpd, additionalDesc);
                break;
            }
            default: { // "AfterDescription" and any other placement
                descAfterDesc.setVisibility(View.VISIBLE);
                uiHelper.setFormattedText(context, descAfterDesc, additionalDesc);
                break;
            }
        }
    }

    /**
     * The context parameter is used for the tablet test and the window service. The display
     * metrics come from the context field, which must be an Activity.
     */
    public final void
    adjustWindowSize(FragmentActivity context, Window window) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) Objects.requireNonNull(this.context)).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Read before branching, but only the phone branch uses this height.
        int height = displaymetrics.heightPixels;

        if (UiHelper.isTablet(context)) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            int width = size.x;
            // Tablets get 90 percent of the display width with the height wrapped to content. For
            // example, a display 1600 px wide gives a window 1440 px wide.
            double width_modified = width * 0.9;
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setLayout((int) width_modified, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(layoutParams);
        } else if (getDialog() != null && window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((Activity) Objects.requireNonNull(this.context)).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            layoutParams.width = outMetrics.widthPixels;
            // Integer arithmetic gives ten twelfths of the display height. For example, 2400 * 10
            // / 12 = 2000 px; the width is the full display width and the window is centred
            // vertically.
            layoutParams.height = height * 10 / 12;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.ot_banner_round_bg));
        }
    }

    /**
     * The alert notice text comes from the alertNotice style. When the style is hidden or the text
     * is empty, the view is set to GONE; when it is shown, its visibility is not set here.
     */
    public final void renderIabDescription(final UiProperties uiProperties) {
        final TextStyle banIabDesc = uiProperties.alertNotice;
        String iabDesc = (String) banIabDesc.text;
        if (banIabDesc.isVisible() && !ConsentUtils.isNullOrEmpty(iabDesc)) {
            final IabVendorInfo vendorInfo = new IabVendorInfo(context);
            // The placeholder is replaced only when IabVendorInfo reports an IAB type. Otherwise
            // any "[VENDOR_NUMBER]" text is shown as written.
            if (vendorInfo.hasIabType()) {
                // The replacement is the count wrapped in bold tags with a trailing space. For
                // example, "Our [VENDOR_NUMBER]partners" becomes "Our <b>N</b> partners" once
                // formatted, where N is the count.
                final String vendorCount = "<b>" + UiHelper.getCountString(
                        "activeIabVendorsCount",
                        vendorInfo.getVendorCountForCategories()
                ) + "</b> ";
                iabDesc = iabDesc.replace("[VENDOR_NUMBER]", vendorCount);
            }
            uiHelper.setFormattedText(context, alertNoticeText, iabDesc);
        } else {
            alertNoticeText.setVisibility(View.GONE);
        }
    }

    /**
     * Decides which controls are visible, moves the accept and reject buttons into a shared row
     * when both are enabled, and renders the DPD description. A JSONException from any getBoolean
     * stops the rest of the method, and onCreateView logs it.
     */
    public final void configureBanner() throws JSONException {
        if (bannerConfig == null) {
            return;
        }

        final TextStyle banTitle = uiProperties.title;
        final String title = (String) banTitle.text;

        // The title is made visible only when its style is visible and its text is not empty;
        // otherwise it keeps its layout visibility.
        if (banTitle.isVisible() && !ConsentUtils.isNullOrEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            uiHelper.setFormattedText(context, titleText, title);
        }

        // The close control is considered only when this flag is true. Text is used when the
        // properties are enabled, the close property's toggle reads "true" and its text is
        // non-empty; in every other case the icon is shown.
        if (bannerConfig.getBoolean("showBannerCloseButton")) {
            if (uiProperties.enabled) {
                final r_2 closeButtonProperty = uiProperties.closeButton;
                final TextStyle banAlertDp = uiProperties.alertNotice;

                boolean showCloseButton = false;
                String showCloseButtonStr = (String) closeButtonProperty.d;
                if (!ConsentUtils.isNullOrEmpty(showCloseButtonStr)) {
                    showCloseButton = TOGGLE_TRUE.equalsIgnoreCase(showCloseButtonStr);
                }

                String closeButtonText = (String) closeButtonProperty.c;
                if (showCloseButton && !ConsentUtils.isNullOrEmpty(closeButtonText)) {
                    closeBannerText.setText(closeButtonText);
                    BannerUiProperties btnLinkStyle = linkStyle;
                    // The close text color is chosen in increasing priority. The close property's
                    // value comes first, falling back to the config's TextColor. The link style's
                    // text color overrides it, and when the link style is enabled the alert notice
                    // color and font override both.
                    String closeTextColor = resolveConfigString((String) closeButtonProperty.b, "TextColor");

                    if (btnLinkStyle != null && !ConsentUtils.isNullOrEmpty((String) btnLinkStyle.textColor)) {
                        closeTextColor = (String) btnLinkStyle.textColor;
                    }

                    if (!ConsentUtils.isNullOrEmpty(closeTextColor)) {
                        closeBannerText.setTextColor(Color.parseColor(closeTextColor));
                    }

                    if (btnLinkStyle != null && btnLinkStyle.isEnabled() && banAlertDp != null) {
                        closeBannerText.setTextColor(Color.parseColor((String) banAlertDp.textColor));
                        uiHelper.applyFont(closeBannerText, (k_2) banAlertDp.textConfig, otConfig);
                    }
                    closeBannerText.setVisibility(View.VISIBLE);
                    // Passing linkStyle means the close text is underlined when there is no link
                    // style at all, or when the style asks for an underline.
                    underlineLink(closeBannerText, linkStyle);
                } else {
                    closeBannerIcon.setVisibility(View.VISIBLE);
                }
            } else {
                closeBannerIcon.setVisibility(View.VISIBLE);
            }
        }
        // These visibilities come from jsonData through optBoolean, so a missing key hides the
        // button.
        rejectButton.setVisibility(bannerData.jsonData != null && bannerData.jsonData.optBoolean(BANNER_SHOW_REJECT_ALL) ? View.VISIBLE : View.GONE);
        rejectButton.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("BannerRejectAllButtonText") : "");
        acceptButton.setVisibility(bannerData.jsonData != null && bannerData.jsonData.optBoolean(BANNER_SHOW_BUTTON) ? View.VISIBLE : View.GONE);

        // The same flags are read again from bannerConfig with getBoolean, which throws when
        // either key is missing.
        boolean togglisEnabled = bannerConfig.getBoolean(BANNER_SHOW_BUTTON);
        boolean isRejectBtnEnabled = bannerConfig.getBoolean(BANNER_SHOW_REJECT_ALL);

        // When both buttons are enabled, they move from buttonLayout into floatingButtonLayout,
        // side by side. Each takes weight 1 and a 10 px inner margin, leaving 20 px between them.
        // They must be removed first because a view can have only one parent, and addView throws
        // for a view that already has one.
        if (togglisEnabled && isRejectBtnEnabled) {
            buttonLayout.removeView(acceptButton);
            buttonLayout.removeView(rejectButton);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params1.weight = 1.0f;
            params1.rightMargin = 10;
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params2.weight = 1.0f;
            params2.leftMargin = 10;

            // These weighted params replace the full-width margins that applyButtonMargins set in
            // populateBannerUi, which runs earlier in onCreateView.
            acceptButton.setLayoutParams(params1);
            rejectButton.setLayoutParams(params2);

            floatingButtonLayout.addView(acceptButton);
            floatingButtonLayout.addView(rejectButton);
            floatingButtonLayout.setVisibility(View.VISIBLE);
        }

        settingsButton.setVisibility(bannerData.getButtonVisibility(1));
        settingsLink.setVisibility(bannerData.getButtonVisibility(0));
        vendorsListLink.setVisibility(bannerData.getIabVisibility());
        // The DPD title is shown only when the IAB section is visible and BannerDPDTitle is
        // non-empty.
        iabTitle.setVisibility(bannerData.jsonData != null && bannerData.getIabVisibility() == View.VISIBLE && !(bannerData.jsonData != null ? bannerData.jsonData.optString("BannerDPDTitle") : "").isEmpty() ? View.VISIBLE : View.GONE);
        iabDesc.setVisibility(bannerData.getIabVisibility());
        uiHelper.setFormattedText(context, iabTitle, bannerData.jsonData != null ? bannerData.jsonData.optString("BannerDPDTitle") : "");
        String iabDescription = dpdDescription;

        // Text that contains tag-like markup is rendered as formatted text, and plain text goes
        // through formatDescription and setText. For example, "<a href=\"x\/y\">" first has its
        // escaped slash turned into "x/y".
        Pattern pattern = Pattern.compile(REGEX_MATCH_DPD_ERROR_STR, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(iabDescription);

        if (matcher.matches()) {
            iabDescription =  iabDescription.replace("\\/", "/");
            // Markup text goes through formatDescription only when it starts with "[" or ends with
            // "]".
            if (iabDescription.startsWith("[") || iabDescription.endsWith("]")) {
                iabDescription = bannerData.formatDescription(iabDescription);
            }
            uiHelper.setFormattedText(context, iabDesc, iabDescription);
        } else {
            iabDesc.setText(bannerData.formatDescription(iabDescription));
        }

        // Runs in every case, including when the buttons were moved to the floating row.
        int padding = getResources().getDimensionPixelSize(R.dimen.ot_margin_large);
        buttonLayout.setPadding(padding, 0, padding, 0);
        settingsButton.setPadding(0, 0, 0, 0);
    }

    /**
     * Returns the property value when it is non-empty. Otherwise it returns the config's value for
     * configKey, or null when there is no config. For example, ("", "TextColor") with a TextColor
     * of "#000000" returns "#000000". getString throws when the key is absent.
     */
    public final String resolveConfigString(final String uiProperty, final String configKey)
            throws JSONException {
        return !ConsentUtils.isNullOrEmpty(uiProperty) ? uiProperty : bannerConfig != null
                ? bannerConfig.getString(configKey) : null;
    }

    /**
     * Applies font, size and text color, then delegates background and border drawing to UiHelper.
     * The size text must parse as a float, and a non-empty color must be a format Color.parseColor
     * accepts.
     */
    public final void
    styleButton(Button button, ButtonStyle buttonStyle, String backgroundColor, String textColor, String borderColor) {
        final k_2 textConfig = (k_2) buttonStyle.textConfig;

        uiHelper.applyFont(button, textConfig, otConfig);

        if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
            button.setTextSize(Float.parseFloat((String) textConfig.d));
        }

        if (!ConsentUtils.isNullOrEmpty(textColor)) {
            button.setTextColor(Color.parseColor(textColor));
        }
        uiHelper.applyButtonBackground(context, button, buttonStyle, backgroundColor, borderColor);
    }

    /**
     * Applies font, size, alignment and color to a text view. An empty value leaves that attribute
     * unchanged.
     */
    public final void styleText(TextView view, TextStyle textStyle, String textColor) {
        final k_2 textConfig = (k_2) textStyle.textConfig;
        uiHelper.applyFont(view, textConfig, otConfig);

        if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
            view.setTextSize(Float.parseFloat((String) textConfig.d));
        }

        if (!ConsentUtils.isNullOrEmpty((String) textStyle.textAlignment)) {
            // The alignment string is parsed as an int and passed straight to setTextAlignment.
            // For example, "4" gives View.TEXT_ALIGNMENT_CENTER.
            view.setTextAlignment(Integer.parseInt((String) textStyle.textAlignment));
        }

        if (!ConsentUtils.isNullOrEmpty(textColor)) {
            view.setTextColor(Color.parseColor(textColor));
        }
    }

    /**
     * With no link style the text is always underlined; with one, only when its underline flag is
     * set. OR-ing the flag keeps the paint flags the view already has.
     */
    public static void underlineLink(TextView view, BannerUiProperties linkStyle) {
        if (linkStyle != null) {
            // add underline
            if (linkStyle.underline) {
                view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        } else {
            // add underline
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Replaces the button's layout params with new full-width, centred ones. This discards any
     * weight set earlier, so callers that need weights must set them afterwards.
     */
    public final void applyButtonMargins(Button button) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.ot_pc_switch_margin);
        // The top and bottom margins both use this very-small dimension.
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.ot_margin_very_small);

        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        layoutParams.topMargin = bottomMargin;
        layoutParams.bottomMargin = bottomMargin;

        button.setLayoutParams(layoutParams);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is retained across configuration changes, so its fields survive
        // them.
        setRetainInstance(true);

        // The SDK and preferences are built on the application context rather than the activity.
        Context context = getContext().getApplicationContext();

        if (context != null) {
            otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);
            // The preferences file name is the package-style prefix joined with the default-user
            // suffix.
            sharedPreferences = context.getSharedPreferences
                    ("com.lansano.otpublishers.headless.preference" + "OTT_DEFAULT_USER", Context.MODE_PRIVATE);
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The context field is set here as well as in onCreateView. adjustWindowSize later casts
        // it to Activity.
        context = getContext();
        Dialog bannerDialog = new Dialog(context,
                com.samsung.android.mas.R.style.ThemeOverlay_MaterialComponents_Dialog);
        bannerDialog.setOnShowListener(new DialogShowListener(this, bannerDialog, 0));
        // A released back key closes the banner as its close control does.
        bannerDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Only key-up is handled, so one press closes the banner once rather than on both down
            // and up. Returning true consumes the event; every other key returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismissWithConsent(new UiHelper(), true, OT_SAVE_PREFERENCE_CLOSE);
                dismiss();
                return true;
            }
            return false;
        });

        return bannerDialog;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // On tablets the window is kept out of the display cutout. The size is then recomputed for
        // the new metrics before the superclass handles the change.
        FragmentActivity context = getActivity();
        Window window = getDialog().getWindow();

        if (UiHelper.isTablet(context)) {
            if (UiHelper.isTablet(context)) {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            } else {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }

        adjustWindowSize(getActivity(), getDialog().getWindow());
        super.onConfigurationChanged(newConfig);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. Child fragments and default property objects are created first, so
        // uiProperties and linkStyle are never null even if the builder throws. Then the views are
        // found and listeners set, the config is loaded, texts are filled, and finally
        // populateBannerUi and configureBanner run.
        context = getContext();

        privacyCenterFragment = PreferenceCenterFragment2.newInstance(eventListener, otConfig);
        privacyCenterFragment.sdk = otPublishersHeadlessSDK;

        vendorsListFragment = VendorListFragment.newInstance(eventListener, otConfig);
        vendorsListFragment.sdk = otPublishersHeadlessSDK;

        uiProperties = new UiProperties();
        linkStyle = new BannerUiProperties();
        uiHelper = new UiHelper();
        bannerData = new BannerData();

        View view = UiHelper.inflateView(context, inflater, container,
                R.layout.fragment_ot_banner);

        // setting view components
        acceptButton = view.findViewById(R.id.btn_accept_cookies);
        settingsLink = view.findViewById(R.id.cookies_setting);
        vendorsListLink = view.findViewById(R.id.show_vendors_list);
        bannerLayout = view.findViewById(R.id.banner_layout);
        closeBannerIcon = view.findViewById(R.id.close_banner);
        closeBannerText = view.findViewById(R.id.close_banner_text);
        rejectButton = view.findViewById(R.id.btn_reject_cookies);
        bannerLogo = view.findViewById(R.id.banner_logo);
        settingsButton = view.findViewById(R.id.cookies_setting_button);
        policyLink = view.findViewById(R.id.cookie_policy_banner);
        settingsLink = view.findViewById(R.id.cookies_setting);
        descAfterTitle = view.findViewById(R.id.banner_additional_desc_after_title);
        descAfterDesc = view.findViewById(R.id.banner_additional_desc_after_desc);
        descAfterDpd = view.findViewById(R.id.banner_additional_desc_after_dpd);
        titleText = view.findViewById(R.id.banner_title);
        alertNoticeText = view.findViewById(R.id.alert_notice_text);
        iabTitle = view.findViewById(R.id.banner_IAB_title);
        iabDesc = view.findViewById(R.id.banner_IAB_desc);
        buttonLayout = view.findViewById(R.id.button_layout);
        floatingButtonLayout = view.findViewById(R.id.floating_button_layout);
        // set listener here
        acceptButton.setOnClickListener(this);
        vendorsListLink.setOnClickListener(this);
        closeBannerIcon.setOnClickListener(this);
        closeBannerText.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        settingsLink.setOnClickListener(this);
        policyLink.setOnClickListener(this);

        // Every later step depends on this result. A null config skips text filling and
        // configureBanner, and leaves populateBannerUi on its logging branch unless the properties
        // are enabled.
        bannerConfig = bannerData.load(otPublishersHeadlessSDK);

        try {
            UiPropertyBuilder propertyBuilder = new UiPropertyBuilder(context, 7);

            // If buildBanner throws, the defaults created above stay in place and the rest of
            // onCreateView still runs.
            uiProperties = propertyBuilder.buildBanner(bannerConfig);
            linkStyle = propertyBuilder.buildThemeProperty();

        } catch (JSONException e) {
            OTLogger.d(LOG_TAG, "Error in ui property object, error message = " + e.getMessage());
        }

        if (bannerConfig != null) {
            try {
                // The policy link is shown only when the BannerLinkText key is present and its
                // text is non-empty.
                policyLink.setVisibility(bannerData.jsonData != null && bannerData.jsonData.has("BannerLinkText") && !(bannerData.jsonData != null ? bannerData.jsonData.optString("BannerLinkText") : "").isEmpty() ? View.VISIBLE : View.GONE);
                policyLink.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("BannerLinkText") : "");
                // Stored in a field for configureBanner, which renders it after populateBannerUi
                // has styled the view.
                dpdDescription = bannerData.jsonData != null ? bannerData.jsonData.optString("BannerDPDDescription", "") : "";
                // Runs before setAdditionalDescription, and both use the properties just built.
                renderIabDescription(uiProperties);
                setAdditionalDescription(uiProperties);
                vendorsListLink.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("BannerIABPartnersLink") : "");
                settingsButton.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("AlertMoreInfoText") : "");
                settingsLink.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("AlertMoreInfoText") : "");
                acceptButton.setText(bannerData.jsonData != null ? bannerData.jsonData.optString("AlertAllowCookiesText") : "");
                final s0_2 logoConfig = uiProperties.logo;
                String logoUrl = logoConfig.a();

                // The logo is loaded with Glide unless the compared logo value equals "false" in
                // any letter case. A failed load shows the ic_ot drawable instead.
                if (!String.valueOf(false)
                        .equalsIgnoreCase(logoConfig.b)) {
                    com.bumptech.glide.Glide
                            .with(this)
                            .load(logoUrl)
                            .error(R.drawable.ic_ot)
                            .into(bannerLogo);
                } else {
                    ViewGroup.LayoutParams layoutParams = bannerLogo.getLayoutParams();
                    // When there is no logo, its height is set to 1 and the view is hidden.
                    layoutParams.height = 1;
                    bannerLogo.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                OTLogger.d(LOG_TAG, "error while rendering banner. error = " + e.getMessage());
            }
        } else {
            OTLogger.f("OneTrust", "No Data found to render the Banner");
        }

        try {
            // populateBannerUi runs before configureBanner, so configureBanner's weighted button
            // params and visibilities take effect last.
            populateBannerUi();
        } catch (JSONException e) {
            OTLogger.d(LOG_TAG, "Error in populating the Banner UI, error message = " + e.getMessage());
        }

        try {
            configureBanner();
        } catch (JSONException e) {
            OTLogger.d(LOG_TAG, "Error in Configuring Banner. Error msg = " + e.getMessage());
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Resizes the window on every resume so it matches the current display, then applies the
        // tablet cutout mode.
        adjustWindowSize(getActivity(), getDialog().getWindow());
        FragmentActivity context = getActivity();
        Window window = getDialog().getWindow();

        if (UiHelper.isTablet(context)) {
            if (UiHelper.isTablet(context)) {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            } else {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }

    }

    /**
     * When the properties are enabled, each style value is used if present and otherwise falls
     * back to the matching config key. When they are disabled, colors come straight from the
     * config, and the first missing key throws, stopping the remaining styling. With no config,
     * the method only logs.
     */
    public final void populateBannerUi() throws JSONException {
        if (uiProperties.enabled) {
            final String bgColor = resolveConfigString(uiProperties.backgroundColor, "BackgroundColor");

            if (!ConsentUtils.isNullOrEmpty(bgColor)) {
                bannerLayout.setBackgroundColor(Color.parseColor(bgColor));
            }

            // The close icon is tinted with the close property's color when it has one, and
            // otherwise with the config's TextColor.
            final String closeColor = (String) uiProperties.closeButton.e;

            if (!ConsentUtils.isNullOrEmpty(closeColor)) {
                closeBannerIcon.setColorFilter(Color.parseColor(closeColor),
                        android.graphics.PorterDuff.Mode.SRC_IN);
            } else if (bannerConfig != null) {
                closeBannerIcon.setColorFilter(Color.parseColor(
                        bannerConfig.optString("TextColor")), android.graphics.PorterDuff.Mode.SRC_IN);
            }

            final TextStyle titleStyle = uiProperties.title;
            styleText(titleText, titleStyle,
                    resolveConfigString((String) titleStyle.textColor, "TextColor"));
            // The title gets new full-width params with a small top margin, replacing those from
            // the layout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int marginTop = getResources().getDimensionPixelSize(R.dimen.ot_icon_margin_small);
            layoutParams.topMargin = marginTop;
            titleText.setLayoutParams(layoutParams);

            final TextStyle iabTitleStyle = uiProperties.iabTitle;
            styleText(iabTitle, iabTitleStyle,
                    resolveConfigString((String) iabTitleStyle.textColor, "TextColor"));

            final TextStyle alertNotice = uiProperties.alertNotice;
            styleText(alertNoticeText, alertNotice, resolveConfigString((String) alertNotice.textColor, "TextColor"));

            final TextStyle iabDescStyle = uiProperties.iabDescription;
            styleText(iabDesc, iabDescStyle,
                    resolveConfigString((String) iabDescStyle.textColor, "TextColor"));

            // All three additional-description slots get the same style, because
            // setAdditionalDescription decides which one is shown.
            final TextStyle descStyle = uiProperties.additionalDescription;
            styleText(descAfterTitle, descStyle,
                    resolveConfigString((String) descStyle.textColor, "TextColor"));
            styleText(descAfterDesc, descStyle,
                    resolveConfigString((String) descStyle.textColor, "TextColor"));
            styleText(descAfterDpd, descStyle,
                    resolveConfigString((String) descStyle.textColor, "TextColor"));

            final LinkTextHolder linkTextHolder = uiProperties.vendorListLink;
            TextView vendorsListView = vendorsListLink;
            BannerUiProperties linkStyle = this.linkStyle;
            TextStyle vendorsLink = (TextStyle) linkTextHolder.textStyle;
            // The link color comes from UiHelper.resolveLinkColor, given the link style, the
            // link's own style and the config's BannerLinksTextColor.
            styleText(vendorsListView, vendorsLink,
                    uiHelper.resolveLinkColor(linkStyle, vendorsLink,
                            bannerConfig.optString("BannerLinksTextColor")));

            underlineLink(vendorsListView, linkStyle);

            final LinkTextHolder ppoLink = uiProperties.policyLink;
            TextView policyLinkView = policyLink;
            BannerUiProperties policyLinkStyle = linkStyle;
            TextStyle policyLinkText = (TextStyle) ppoLink.textStyle;
            styleText(policyLinkView, policyLinkText,
                    uiHelper.resolveLinkColor(policyLinkStyle, policyLinkText,
                            bannerConfig.optString("BannerLinksTextColor")));

            underlineLink(policyLinkView, policyLinkStyle);

            final ButtonStyle allowButtonStyle = uiProperties.acceptButton;
            styleButton(acceptButton, allowButtonStyle,
                    resolveConfigString((String) allowButtonStyle.backgroundColor, "ButtonColor"),
                    resolveConfigString((String) allowButtonStyle.textColor, "ButtonTextColor"),
                    (String) allowButtonStyle.borderColor);

            // These margins are overwritten by configureBanner when both buttons move into the
            // floating row.
            applyButtonMargins(acceptButton);

            final ButtonStyle rejectButtonStyle = uiProperties.rejectButton;
            styleButton(rejectButton, rejectButtonStyle,
                    resolveConfigString((String) rejectButtonStyle.backgroundColor, "ButtonColor"),
                    resolveConfigString((String) rejectButtonStyle.textColor, "ButtonTextColor"),
                    (String) rejectButtonStyle.borderColor);

            boolean togglisEnabled = bannerConfig.getBoolean(BANNER_SHOW_BUTTON);
            boolean isRejectBtnEnabled = bannerConfig.getBoolean(BANNER_SHOW_REJECT_ALL);

            // The reject button gets standalone margins only when it will not share the floating
            // row with the accept button.
            if (!togglisEnabled || !isRejectBtnEnabled) {
                applyButtonMargins(rejectButton);
            }

            final ButtonStyle settingsButtonStyle = uiProperties.preferenceButton;

            styleButton(settingsButton, settingsButtonStyle,
                    resolveConfigString((String) settingsButtonStyle.backgroundColor, "BannerMPButtonColor"),
                    resolveConfigString((String) settingsButtonStyle.textColor, "BannerMPButtonTextColor"),
                    resolveConfigString((String) settingsButtonStyle.borderColor, "BannerMPButtonTextColor"));

            applyButtonMargins(settingsButton);

            // The settings link reuses the settings button's font, size and text color, so the
            // link and button look the same.
            final k_2 prefLinkText = (k_2) settingsButtonStyle.textConfig;
            TextView settingLinkView = settingsLink;
            BannerUiProperties settingLinkStyle = linkStyle;
            k_2 settingLinkText = prefLinkText;

            uiHelper.applyFont(settingLinkView, settingLinkText, otConfig);

            if (!ConsentUtils.isNullOrEmpty((String) settingLinkText.d)) {
                settingLinkView.setTextSize(Float.parseFloat((String) settingLinkText.d));
            }
            final String linkTextColor = resolveConfigString((String) settingsButtonStyle.textColor, "BannerMPButtonTextColor");

            if (!ConsentUtils.isNullOrEmpty(linkTextColor)) {
                settingLinkView.setTextColor(Color.parseColor(linkTextColor));
            }

            underlineLink(settingLinkView, settingLinkStyle);

        } else if (bannerConfig != null) {
            try {

                // The policy link is colored only when the BannerLinkText key exists, matching the
                // check in onCreateView.
                if (bannerConfig.has("BannerLinkText")) {
                    policyLink.setTextColor(Color.parseColor(bannerConfig.getString("BannerLinksTextColor")));
                }
                titleText.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                vendorsListLink.setTextColor(Color.parseColor(bannerConfig.getString("BannerLinksTextColor")));
                acceptButton.setBackgroundColor(Color.parseColor(bannerConfig.getString("ButtonColor")));
                acceptButton.setTextColor(Color.parseColor(bannerConfig.getString("ButtonTextColor")));
                bannerLayout.setBackgroundColor(Color.parseColor(bannerConfig.getString("BackgroundColor")));

                alertNoticeText.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                iabTitle.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                iabDesc.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                descAfterTitle.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                descAfterDesc.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));
                descAfterDpd.setTextColor(Color.parseColor(bannerConfig.getString("TextColor")));

                settingsButton.setBackgroundColor(Color.parseColor(bannerConfig.getString("BannerMPButtonColor")));
                settingsButton.setTextColor(Color.parseColor(bannerConfig.getString("BannerMPButtonTextColor")));
                settingsLink.setTextColor(Color.parseColor(bannerConfig.getString("BannerMPButtonTextColor")));

                rejectButton.setBackgroundColor(Color.parseColor(bannerConfig.getString("ButtonColor")));
                rejectButton.setTextColor(Color.parseColor(bannerConfig.getString("ButtonTextColor")));
                // optString is used here, so a missing TextColor reaches parseColor as an empty
                // string rather than a JSONException.
                closeBannerIcon.setColorFilter(Color.parseColor(
                        bannerConfig.optString("TextColor")), android.graphics.PorterDuff.Mode.SRC_IN);

                // add underline
                settingsLink.setPaintFlags(settingsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // add underline
                vendorsListLink.setPaintFlags(vendorsListLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // add underline
                policyLink.setPaintFlags(policyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            } catch (JSONException e) {
                OTLogger.d(LOG_TAG, "error while rendering banner. error = " + e.getMessage());
            }
        } else {
            // Reached only when the properties are disabled and there is no config.
            OTLogger.f(LOG_TAG, "No Data found to render the Banner");
        }
    }
}
