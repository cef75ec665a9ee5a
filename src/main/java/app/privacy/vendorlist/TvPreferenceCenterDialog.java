/*
 * Hosts the TV consent flow in a full-height bottom sheet whose child screens take turns in one
 * container. onCreate fills shared singleton holders from stored banner, preference-center and OTT
 * JSON, then opens the banner or the preference center based on startMode. handleAction maps
 * action codes to saving consent with a label, opening the vendor list or stepping back.
 * currentScreen records the visible screen, and handleBack uses it to choose events and a close
 * label. The child back stack decides when the dialog closes.
 */
package app.privacy.vendorlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import events.ConsentEventListener;
import events.UiEvent;
import logging.StringUtils;
import jj.BannerDataHolder;
import jj.HybridSettingHolder;
import jj.OttDataHolder;
import jj.PcDataHolder;
import jj.VendorDetailsData;
import helpers.UiHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.appcompat.view.ContextThemeWrapper;
import sg.AppUtils;
import consent.ConsentUtils;

public class TvPreferenceCenterDialog extends BottomSheetDialogFragment {
    /**
     * Set when the dialog is shown; stays null until then, or when the sheet frame isn't found.
     */
    public BottomSheetBehavior bottomSheet;
    public FragmentActivity activity;
    /**
     * 0 banner, 1 preference center, 3 vendor list; handleBack also handles 4 and moves it to 1.
     * Callers set it before pushing a screen.
     */
    public int currentScreen;
    /**
     * Receives every UiEvent sent here and is passed on as is to each pushed screen.
     */
    public ConsentEventListener uiListener;
    /**
     * Created in onCreate only when still null and an activity exists, so a caller may assign it
     * beforehand.
     */
    public OTPublishersHeadlessSDK sdk;
    /**
     * Created anew in each onCreate; every event-sending method dereferences it, so none may run
     * before onCreate.
     */
    public UiHelper eventDispatcher;
    public FrameLayout frameLayout;
    public BottomSheetDialog consentFragment;
    /**
     * Read once in onCreate: 0 opens the banner, and any other value opens the preference center
     * directly.
     */
    public int startMode;

    /**
     * Each saving code follows one pattern: saveConsent with a label, a specific UiEvent, event 17
     * with the same label, then dismiss. The codes are 14 confirm (event 10), 11 banner allow all
     * (3), 12 banner reject all (4), 21 preference center allow all (8), 22 preference center
     * reject all (9) and 13 banner close (2). Code 15 opens the unfiltered vendor list, 23 steps
     * back, and any other code does nothing.
     */
    public final void handleAction(int action) {
        if (action == 14) {
            this.sdk.saveConsent("Preference Center - Confirm");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(10, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            // getClass() throws a NullPointerException when eventDispatcher is null, before the
            // static call runs.
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Preference Center - Confirm");
            dismiss();
        }
        if (action == 11) {
            this.sdk.saveConsent("Banner - Allow All");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(3, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Banner - Allow All");
            dismiss();
        }
        if (action == 12) {
            this.sdk.saveConsent("Banner - Reject All");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(4, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Banner - Reject All");
            dismiss();
        }
        if (action == 21) {
            this.sdk.saveConsent("Preference Center - Allow All");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(8, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Preference Center - Allow All");
            dismiss();
        }
        if (action == 22) {
            this.sdk.saveConsent("Preference Center - Reject All");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(9, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Preference Center - Reject All");
            dismiss();
        }
        if (action == 13) {
            this.sdk.saveConsent("Banner - Close");
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(2, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            sendInteractionEvent("Banner - Close");
            dismiss();
        }
        if (action == 15) {
            // Set before the push so that a later back press takes the vendor-list branch of
            // handleBack (event 13).
            this.currentScreen = 3;
            showVendorList(null, false);
        }
        if (action == 23) {
            handleBack();
        }
    }

    /**
     * Reports which control closed or confirmed the UI as event 17. The label goes in
     * the event's label.
     */
    public final void sendInteractionEvent(String interactionType) {
        UiEvent uiEvent = new UiEvent(17, 0);
        uiEvent.label = interactionType;
        UiHelper buttonStyler = this.eventDispatcher;
        ConsentEventListener consentEventListener = this.uiListener;
        buttonStyler.getClass();
        UiHelper.sendEvent(uiEvent, consentEventListener);
    }

    /**
     * Sends event 12, then pushes a vendor list that shares this dialog's listener and SDK and has
     * this dialog as its back handler. filterMap and isFiltered pass through unchanged as
     * selectedVendors and isIabMode, and action 15 passes null and false. currentScreen is not
     * changed here and is left to the caller.
     */
    public final void showVendorList(HashMap filterMap, boolean isFiltered) {
        UiHelper buttonStyler = this.eventDispatcher;
        UiEvent uiEvent = new UiEvent(12, 0);
        ConsentEventListener consentEventListener = this.uiListener;
        buttonStyler.getClass();
        UiHelper.sendEvent(uiEvent, consentEventListener);
        ConsentEventListener listener = this.uiListener;
        OTPublishersHeadlessSDK oTPublishersHeadlessSDK = this.sdk;
        VendorListTvFragment vendorListFragment = new VendorListTvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TV_PC_CONTENT", "OT_VENDOR_LIST");
        vendorListFragment.setArguments(bundle);
        vendorListFragment.sdkCallbacks = listener;
        vendorListFragment.backPressHandler = this;
        vendorListFragment.oneTrustSdk = oTPublishersHeadlessSDK;
        // The vendor array is read from the SDK once, when the screen is pushed.
        vendorListFragment.preferenceHelper = oTPublishersHeadlessSDK.getVendorArray();
        vendorListFragment.isIabMode = isFiltered;
        vendorListFragment.selectedVendors = filterMap;
        // replace keeps a single screen in tv_main_lyt, and addToBackStack records it so
        // handleBack can pop it.
        getChildFragmentManager().beginTransaction().replace(R.id.tv_main_lyt, vendorListFragment, null)
                .addToBackStack("OT_VENDOR_LIST").commit();
    }

    /**
     * Chooses events and a close label from currentScreen, pops one screen, and closes the dialog
     * when only the first screen was on the stack. Example: with the preference center opened
     * directly, screen 1 sends event 6 and becomes 0, and the label stays Preference Center -
     * Close. The stack count is 1, so event 17 goes out and the dialog closes. From the banner
     * (screen 0), event 2 is sent and the label is Banner - Close.
     */
    public final void handleBack() {
        String interactionType = "Preference Center - Close";
        String closeType;
        if (this.currentScreen == 0) {
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(2, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            closeType = "Banner - Close";
        } else {
            closeType = "Preference Center - Close";
        }
        // Runs after the screen-0 check, so resetting to 0 here does not also send event 2 for the
        // same press.
        if (this.currentScreen == 1) {
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(6, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            this.currentScreen = 0;
        } else {
            interactionType = closeType;
        }
        // Checked after the screen-1 branch, so a press that just moved 1 to 0 skips both of
        // these; 3 goes to 0 and 4 goes to 1, each sending event 13.
        if (this.currentScreen == 3) {
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(13, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            this.currentScreen = 0;
        }
        if (this.currentScreen == 4) {
            UiHelper buttonStyler = this.eventDispatcher;
            UiEvent uiEvent = new UiEvent(13, 0);
            ConsentEventListener consentEventListener = this.uiListener;
            buttonStyler.getClass();
            UiHelper.sendEvent(uiEvent, consentEventListener);
            this.currentScreen = 1;
        }
        // pop the top entry of the child back stack
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStack();
        // close the dialog once at most one screen is left
        FragmentManager currentFragmentManager = getChildFragmentManager();
        // popBackStack only queues the pop, so this count still includes the entry being popped. A
        // count of 1 closes the dialog, while 2 (preference center over banner) only pops.
        if (currentFragmentManager.getBackStackEntryCount() <= 1) {
            sendInteractionEvent(interactionType);
            dismiss();
        }
    }

    /**
     * Marks screen 1 and pushes the preference center with this dialog's listener and SDK, passing
     * this dialog as the fragment's dialog field.
     */
    public final void showPreferenceCenter() {
        this.currentScreen = 1;
        ConsentEventListener listener = this.uiListener;
        OTPublishersHeadlessSDK oTPublishersHeadlessSDK = this.sdk;
        TvPreferenceCenterFragment preferenceCenterFragment = new TvPreferenceCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TV_PC_CONTENT", "OT_PC");
        preferenceCenterFragment.setArguments(bundle);
        preferenceCenterFragment.uiListener = listener;
        preferenceCenterFragment.dialog = this;
        preferenceCenterFragment.sdk = oTPublishersHeadlessSDK;
        getChildFragmentManager().beginTransaction().replace(R.id.tv_main_lyt, preferenceCenterFragment, null)
                .addToBackStack("OT_PC").commit();
    }

    /**
     * Fills the singleton holders, ensures an SDK and an event dispatcher, then pushes the first
     * screen. Each parse block has its own catch, so a JSON error in one block still lets the rest
     * run. Fields set before the error keep their new values, and later ones keep whatever the
     * singleton already held.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getActivity();
        PcDataHolder pcDataHolder = PcDataHolder.getInstance();
        FragmentActivity pcContext = this.activity;
        try {
            // When the loaded JSON is null, every preference-center field keeps its earlier value.
            JSONObject pcData = pcDataHolder.loadPreferenceCenterData(pcContext);
            pcDataHolder.data = pcData;
            if (pcData != null) {
                pcDataHolder.backgroundColor = pcData.optString("PcBackgroundColor");
                pcDataHolder.textColor = pcDataHolder.data.optString("PcTextColor");
                pcDataHolder.buttonColor = pcDataHolder.data.optString("PcButtonColor");
                pcDataHolder.mainText = pcDataHolder.data.optString("MainText");
                pcDataHolder.mainInfoText = pcDataHolder.data.optString("MainInfoText");
                pcDataHolder.confirmText = pcDataHolder.data.optString("ConfirmText");
                pcDataHolder.rejectAllButtonText = pcDataHolder.data.optString("PCenterRejectAllButtonText");
                pcDataHolder.preferenceCenterConfirmText = pcDataHolder.data.optString("PreferenceCenterConfirmText");
                pcDataHolder.buttonTextColor = pcDataHolder.data.optString("PcButtonTextColor");
                // 0 and 8 are View.VISIBLE and View.GONE. Confirm shows only for non-empty
                // ConfirmText, and reject all needs both its flag and non-empty text.
                pcDataHolder.confirmButtonVisibility = pcDataHolder.confirmText.isEmpty() ? 8 : 0;
                pcDataHolder.rejectAllButtonVisibility = pcDataHolder.data.optBoolean("PCenterShowRejectAllButton") && !pcDataHolder.rejectAllButtonText.isEmpty() ? 0 : 8;
                // optString returns an empty string for a missing key, so an absent or empty
                // AlwaysActiveText both fall back to Always On.
                pcDataHolder.alwaysActiveText = pcDataHolder.data.optString("AlwaysActiveText").isEmpty() ? "Always On" : pcDataHolder.data.optString("AlwaysActiveText");
                pcDataHolder.logoUrl = pcDataHolder.data.optString("OptanonLogo");
                pcDataHolder.groups = pcDataHolder.parseGroups(pcDataHolder.data.optJSONArray("Groups"));
                pcDataHolder.isIabEnabled = pcDataHolder.data.optBoolean("IsIabEnabled");
                pcDataHolder.consentText = pcDataHolder.data.optString("BConsentText");
                pcDataHolder.legitInterestText = pcDataHolder.data.optString("BLegitInterestText");
                // getJSONObject and getBoolean throw when LegIntSettings is not an object or
                // PAllowLI is missing; the catch then skips VendorListText as well.
                if (pcDataHolder.data.has("LegIntSettings") && !ConsentUtils.isNullOrEmpty("LegIntSettings")) {
                    pcDataHolder.allowLegitInterest = pcDataHolder.data.getJSONObject("LegIntSettings").getBoolean("PAllowLI");
                }
                pcDataHolder.vendorListText = pcDataHolder.data.optString("VendorListText");
            }
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("Error while parsing preference center data, error: "), "OneTrust");
        }
        BannerDataHolder bannerDataHolder = BannerDataHolder.getInstance();
        FragmentActivity bannerContext = this.activity;
        try {
            // The loaded banner JSON is kept on the holder and read for each field. optBoolean
            // gives false for a missing flag, so the matching parts stay hidden (8).
            bannerDataHolder.backgroundColor = (bannerDataHolder.data = bannerDataHolder.loadBannerData(bannerContext)).optString("BackgroundColor");
            bannerDataHolder.textColor = bannerDataHolder.data.optString("TextColor");
            bannerDataHolder.bannerTitle = bannerDataHolder.data.optString("BannerTitle");
            bannerDataHolder.alertNoticeText = bannerDataHolder.data.optString("AlertNoticeText");
            bannerDataHolder.allowCookiesText = bannerDataHolder.data.optString("AlertAllowCookiesText");
            bannerDataHolder.rejectAllButtonText = bannerDataHolder.data.optString("BannerRejectAllButtonText");
            bannerDataHolder.moreInfoText = bannerDataHolder.data.optString("AlertMoreInfoText");
            bannerDataHolder.showAcceptButton = bannerDataHolder.data.optBoolean("ShowBannerAcceptButton");
            bannerDataHolder.acceptButtonVisibility = !bannerDataHolder.allowCookiesText.isEmpty() && bannerDataHolder.showAcceptButton ? 0 : 8;
            bannerDataHolder.rejectAllButtonVisibility = bannerDataHolder.data.optBoolean("BannerShowRejectAllButton") && !bannerDataHolder.rejectAllButtonText.isEmpty() ? 0 : 8;
            bannerDataHolder.cookieSettingsVisibility = bannerDataHolder.data.optBoolean("ShowBannerCookieSettings") && !bannerDataHolder.moreInfoText.isEmpty() ? 0 : 8;
            bannerDataHolder.closeButtonVisibility = bannerDataHolder.data.optBoolean("showBannerCloseButton") ? 0 : 8;
            bannerDataHolder.buttonColor = bannerDataHolder.data.optString("ButtonColor");
            bannerDataHolder.secondButtonColor = bannerDataHolder.data.optString("ButtonColor");
            bannerDataHolder.managePreferencesButtonColor = bannerDataHolder.data.optString("BannerMPButtonColor");
            bannerDataHolder.buttonTextColor = bannerDataHolder.data.optString("ButtonTextColor");
            bannerDataHolder.managePreferencesButtonTextColor = bannerDataHolder.data.optString("BannerMPButtonTextColor");
            bannerDataHolder.isIabEnabled = bannerDataHolder.data.optBoolean("IsIabEnabled");
            bannerDataHolder.dpdTitle = bannerDataHolder.data.optString("BannerDPDTitle");
            bannerDataHolder.dpdDescription = AppUtils.normalizeText(bannerDataHolder.data.optString("BannerDPDDescription"));
            // The DPD title and description show only when non-empty and IAB is enabled.
            bannerDataHolder.dpdTitleVisibility = !ConsentUtils.isNullOrEmpty(bannerDataHolder.dpdTitle) && bannerDataHolder.isIabEnabled ? 0 : 8;
            bannerDataHolder.dpdDescriptionVisibility = !ConsentUtils.isNullOrEmpty(bannerDataHolder.dpdDescription) && bannerDataHolder.isIabEnabled ? 0 : 8;
            bannerDataHolder.logoUrl = bannerDataHolder.data.optString("OptanonLogo");
            bannerDataHolder.additionalDescription = bannerDataHolder.data.optString("BannerAdditionalDescription");
            bannerDataHolder.additionalDescriptionPlacement = bannerDataHolder.data.optString("BannerAdditionalDescPlacement");
            bannerDataHolder.iabPartnersLink = bannerDataHolder.data.optString("BannerIABPartnersLink");
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("Error while parsing Banner data, error: "), "OneTrust");
        }
        OttDataHolder ottDataHolder = OttDataHolder.getInstance();
        Context ottContext = this.activity;
        try {
            // OTT JSON already held by the singleton is used as is. Only when it is null is it
            // read from shared preferences under OT_OTT_DATA, and a missing or empty string leaves
            // it null.
            JSONObject ottData = (JSONObject) ottDataHolder.data;
            if (ottData == null) {
                SharedPreferences sharedPreferences = ottContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                        0);
                ottContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                ottContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                String storedData = sharedPreferences.getString("OT_OTT_DATA", null);
                if (!ConsentUtils.isNullOrEmpty(storedData)) {
                    // Malformed stored text makes this throw JSONException, caught below, and the
                    // holder's data stays null.
                    ottData = new JSONObject(storedData);
                } else {
                    ottData = null;
                }
            }
            ottDataHolder.data = ottData;
            JSONObject preferenceCenterData = ottData != null ? ottData.optJSONObject("preferenceCenterData") : null;
            // The three texts are read only when preferenceCenterData holds a purposeList object;
            // otherwise they keep their earlier values.
            if (preferenceCenterData != null && preferenceCenterData.has("purposeList")) {
                JSONObject purposeList = preferenceCenterData.optJSONObject("purposeList");
                if (purposeList != null) {
                    ottDataHolder.activeText = purposeList.optString("ActiveText");
                    ottDataHolder.inactiveText = purposeList.optString("InactiveText");
                    ottDataHolder.subCategoryHeaderText = purposeList.optString("SubCategoryHeaderText");
                }
            }
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("Error while parsing OTT data, error: "), "OneTrust");
        }
        this.eventDispatcher = new UiHelper();
        FragmentActivity currentActivity = this.activity;
        // Without an activity no SDK is made here, and later sdk calls then rely on one the caller
        // assigned.
        if (currentActivity != null && this.sdk == null) {
            this.sdk = new OTPublishersHeadlessSDK(currentActivity);
        }
        try {
            if (this.activity != null) {
                // The preference-center JSON is loaded twice more, once for VendorDetailsData and
                // once for HybridSettingHolder; both steps are skipped when there is no activity.
                VendorDetailsData.getInstance().pcData = pcDataHolder.loadPreferenceCenterData(this.activity);
                VendorDetailsData.getInstance().initialize(this.activity);
                HybridSettingHolder.getInstance().setPreferenceCenterData(pcDataHolder.loadPreferenceCenterData(this.activity));
            }
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("error while initializing VL data, err = "), "OneTrust");
        }
        // All holders are filled before the first screen's transaction is committed. The banner
        // gets this dialog and the tag OT_BANNER, with currentScreen 0.
        if (this.startMode == 0) {
            this.currentScreen = 0;
            TvBannerFragment bannerFragment = new TvBannerFragment();
            Bundle arguments = new Bundle();
            arguments.putString("FRAGMENT_TAG", "OT_BANNER");
            bannerFragment.setArguments(arguments);
            bannerFragment.dialog = this;
            getChildFragmentManager().beginTransaction().replace(R.id.tv_main_lyt, bannerFragment, null)
                    .addToBackStack("OT_BANNER").commit();
        } else {
            showPreferenceCenter();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Sheet size, behavior and key handling are applied in onSheetShown each time the dialog
        // is shown.
        onCreateDialog.setOnShowListener(this::onSheetShown);
        return onCreateDialog;
    }

    /**
     * The shown sheet fills the display's height and stays open: it can't be cancelled, dragged or
     * collapsed, and a released back key steps back one screen (handleBack).
     */
    private void onSheetShown(DialogInterface dialog) {
        consentFragment = (BottomSheetDialog) dialog;
        // The frame id comes from a separate R class. If the frame isn't found, the sheet's size
        // and behavior are not changed here, but the cancel and key settings below still apply.
        frameLayout = consentFragment.findViewById(com.samsung.android.mas.R.id.design_bottom_sheet);
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (frameLayout != null) {
            bottomSheet = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            if (layoutParams != null) {
                // Height is the display height in pixels, for example 1080 on a 1920 by 1080
                // landscape screen.
                layoutParams.height = metrics.heightPixels;
            }
            frameLayout.setLayoutParams(layoutParams);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheet.setSkipCollapsed(true);
            bottomSheet.setDraggable(false);
            // A peek height equal to the full height leaves no smaller resting state for the
            // sheet.
            bottomSheet.setPeekHeight(metrics.heightPixels);
        }
        consentFragment.setCancelable(false);
        consentFragment.setCanceledOnTouchOutside(false);
        consentFragment.setOnKeyListener((shown, keyCode, event) -> {
            // The key listener sees both key down and key up; only key up calls handleBack, so one
            // press steps back once.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                handleBack();
            }
            // Returning false leaves the key to the dialog, which does not cancel because
            // setCancelable(false) was called.
            return false;
        });
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The activity stored in onCreate, not the inflater's context, decides whether the theme
        // wrapper is used.
        Context context = this.activity;
        // When needsThemeWrapper is true, inflation uses the AppCompat light no-action-bar theme.
        // In both cases the layout is not attached to the container.
        if (ConsentUtils.needsThemeWrapper(context)) {
            return layoutInflater.cloneInContext(new ContextThemeWrapper(context, com.samsung.android.mas.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.ot_pc_main_tvfragment, viewGroup, false);
        }
        return layoutInflater.inflate(R.layout.ot_pc_main_tvfragment, viewGroup, false);
    }
}
