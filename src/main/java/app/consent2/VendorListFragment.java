/*
 * Shows a full-height bottom sheet that lists vendors for consent, with tabs for an IAB list and a
 * Google list, a search box, a purpose filter, an allow-all switch, a back control and a confirm
 * button. onCreateView reads the purpose map from the arguments and loads vendor data and styling
 * from the SDK. It colors each view from the UI properties, or from the preference-center JSON
 * when those are missing, builds one adapter per list and shows the list named by vendorListType.
 * The show methods point vendorListData's listener at the active adapter before loading, and the
 * toggle, search and close handlers act on whichever adapter vendorListType selects. Back and
 * confirm send UI events through consentUiHelper, dismiss the sheet and report an action code to
 * listener; the sheet is sized and made non-cancelable once shown, and resized on configuration
 * changes.
 */
package app.consent2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cloudmessaging.k_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import actions.UiActionListener;
import app.span.FilterIconBackground;
import app.util8.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import buttons.ButtonStyle;
import consent.ConsentUtils;
import consent.VendorListData;
import consent.VendorSelectionListener;
import events.UiEvent;
import events.ConsentEventListener;
import filtering.VendorFilter;
import header.HeaderProperties;
import helpers.UiHelper;
import logging.StringUtils;
import uiconfig.BannerUiProperties;
import uiproperties.NavBarSettings;
import styles.TextStyle;
import app.consent2.uiproperty.UiPropertyBuilder;
import ui.preferencecenter.IabVendorAdapter;
import ui.preferencecenter.GoogleVendorAdapter;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorListFragment extends BottomSheetDialogFragment implements View.OnClickListener, VendorSelectionListener {

    /**
     * Receives the action code from dismissAndNotify; it must implement UiActionListener, since it
     * is cast to that type before onAction is called.
     */
    public DialogFragment listener;
    /**
     * Set when the sheet is shown and reused by onConfigurationChanged to resize it.
     */
    public BottomSheetDialog dialog;

    public TextView pageTitle, allowAllTitle;
    public SwitchCompat allConsentToggle;
    public Button confirmButton, iabButton, googleButton;
    public SearchView searchView;
    public RelativeLayout parentLayout, allowAllHeader;
    public ImageView backButton, searchIcon, searchCloseIcon, filterIcon;
    public FrameLayout bottomSheetLayout;
    public EditText searchEditText;
    public View allowAllDivider, pageTitleDivider, searchFrame;
    public RecyclerView vendorsRecycler;
    public IabVendorAdapter iabAdapter;
    public GoogleVendorAdapter googleAdapter;
    /**
     * Mirrors the allow-all switch through its checked-change listener; the click handler reads
     * this field to decide whether every vendor of the current list is granted or withdrawn.
     */
    public boolean allConsentEnabled;
    /**
     * Read from PcTextColor and handed to both adapters when they are built, so it has to be set
     * before the adapters are created at the end of onCreateView.
     */
    public String pcTextColor;
    public Context context;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Created in onCreate only when nothing has set it yet; the same instance is passed to both
     * adapters and to each filter dialog.
     */
    public OTPublishersHeadlessSDK sdk;

    /**
     * Replaced on every initFilterFragment call, so it holds the most recently built filter
     * dialog.
     */
    public PurposeFilterDialog filterFragment;

    public OTConfiguration otConfig;
    /**
     * Sent with every UiEvent and passed to both adapters; onDestroy sets it to null.
     */
    public ConsentEventListener consentData = new ConsentEventListener();
    public JSONObject preferenceCenterData;
    /**
     * Taken from the IS_FILTERED_VENDOR_LIST argument; it picks the drawable setFilterIconColor
     * shows and is passed to both adapters.
     */
    public boolean isFilteredList = false;
    /**
     * Built together with bannerUiProperties in onCreateView and left null when the builder
     * throws, in which case the preference-center JSON supplies the colors.
     */
    public NavBarSettings uiProperties;
    public BannerUiProperties bannerUiProperties;
    /**
     * Either "iab" or "google"; written by showIabVendors and showGoogleVendors and read by the
     * toggle, search and close handlers to pick an adapter. Because the instance is retained, it
     * also decides which list a rebuilt view shows.
     */
    public String vendorListType = "iab";
    public CardView tabLayout;
    public UiHelper consentUiHelper;

    /**
     * Filled from the PURPOSE_MAP argument and handed by reference to the IAB adapter and the
     * filter dialog, so clearing it in dismissAndNotify empties the map they see as well.
     */
    public HashMap<String, String> purposeMap = new HashMap<>();
    /**
     * Fetched again in each onCreateView; the show methods repoint its listener at the active
     * adapter, and onDestroyView clears it.
     */
    public VendorListData vendorListData;

    /**
     * Only the tag goes into the arguments. consentData and otConfig are set on fields, so a
     * fragment re-created from its arguments alone gets the default ConsentEventListener and a null
     * otConfig.
     */
    @NonNull
    public static VendorListFragment newInstance(@NonNull ConsentEventListener vendorGroup, final OTConfiguration otConfiguration) {
        // The tag is the only argument, so IS_FILTERED_VENDOR_LIST reads as false and no purpose
        // map is parsed for instances built here.
        VendorListFragment fragment = new VendorListFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("FRAGMENT_TAG", "OT_VENDOR_LIST");
        fragment.setArguments(fragmentArgs);
        fragment.consentData = vendorGroup;
        fragment.otConfig = otConfiguration;
        return fragment;
    }

    /**
     * Prefers the explicit color and falls back to the preference-center key. For example, (null,
     * "PcButtonColor") returns that key's value, and an empty color with no preference-center data
     * returns null. A missing key makes getString throw JSONException rather than return null.
     */
    @Nullable
    public String resolveColorString(@Nullable String colorString, String pcElementId)
            throws JSONException {
        if (!ConsentUtils.isNullOrEmpty(colorString)) {
            return colorString;
        }
        if (preferenceCenterData != null) {
            return preferenceCenterData.getString(pcElementId);
        }

        return null;
    }

    /**
     * Styles a tab pair: the selected button takes the button colors, and the other gets a
     * transparent background and the plain text color. With the banner theme on, the card behind
     * the tabs takes the page background, the selected tab gets its selected drawable or a rounded
     * outline, and the text color may come from bannerUiProperties. Only JSONException is caught,
     * so a color string that Color.parseColor rejects escapes the method.
     */
    public void applyButtonStyle(@NonNull Button buttonToSelect, @NonNull Button buttonToDeselect, NavBarSettings uiProperties) {
        String pcColor, pcButtonColor, pcButtonTextColor, pcTextColor;

        try {
            pcColor = resolveColorString(uiProperties == null ? null : uiProperties.backgroundColor, "PcBackgroundColor");
            pcButtonColor = resolveColorString(uiProperties == null ? null : (String) uiProperties.buttonStyle.backgroundColor,
                    "PcButtonColor");
            if (!ConsentUtils.isNullOrEmpty(pcButtonColor)) {
                buttonToSelect.setBackgroundColor(Color.parseColor(pcButtonColor));
            }

            pcButtonTextColor = resolveColorString(uiProperties == null ? null : (String) uiProperties.buttonStyle.textColor, "PcButtonTextColor");
            if (!ConsentUtils.isNullOrEmpty(pcButtonTextColor)) {
                buttonToSelect.setTextColor(Color.parseColor(pcButtonTextColor));
            }

            pcTextColor = resolveColorString(uiProperties == null ? null : (String) uiProperties.textStyle.textColor, "PcTextColor");
            // The deselected button gets its default look first, so the banner-theme block below
            // can restyle both buttons on top of it.
            buttonToDeselect.setBackgroundColor(Color.TRANSPARENT);
            if (!ConsentUtils.isNullOrEmpty(pcTextColor)) {
                buttonToDeselect.setTextColor(Color.parseColor(pcTextColor));
            }

            if (this.bannerUiProperties != null && this.bannerUiProperties.isEnabled()) {
                tabLayout.setCardElevation(0);
                tabLayout.setCardBackgroundColor(Color.parseColor(pcColor));
                buttonToSelect.setBackgroundColor(Color.TRANSPARENT);
                applyHeaderTextColor(buttonToSelect, uiProperties);
                // This drawable replaces the transparent color just set, and the border shape
                // below replaces it again when a border color exists.
                buttonToSelect.setBackgroundResource(R.drawable.ot_tab_selected_bg);
                if (!ConsentUtils.isNullOrEmpty((String) this.bannerUiProperties.textColor)) {
                    pcTextColor = (String) this.bannerUiProperties.textColor;
                }

                if(!ConsentUtils.isNullOrEmpty((String) this.bannerUiProperties.borderColor)){
                    GradientDrawable shape =  new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setStroke(3, Color.parseColor((String) this.bannerUiProperties.borderColor));
                    shape.setColor(Color.TRANSPARENT);
                    // GradientDrawable clamps the radius to half the shorter side, so 1000 px
                    // gives the outline fully rounded ends at any normal button height.
                    shape.setCornerRadius(Float.parseFloat("1000"));
                    buttonToSelect.setBackground(shape);
                }

                // pcTextColor here is the banner text color when one is set, otherwise the
                // resolved PcTextColor.
                buttonToDeselect.setTextColor(Color.parseColor(pcTextColor));
            }
        } catch (JSONException e) {
            String errorMessage = "Error on parsing PC button color.";
            OTLogger.f("VendorsList", errorMessage);
        }
    }

    /**
     * Uses the title style's color when it is set, otherwise PcTextColor from the
     * preference-center JSON; a null uiProperties leaves the view unchanged.
     */
    public void applyHeaderTextColor(final TextView textView, final NavBarSettings uiProperties) {
        if (uiProperties == null) {
            return;
        }
        final HeaderProperties titleTextProperties = uiProperties.titleProperties;
        if (!ConsentUtils.isNullOrEmpty((String) ((TextStyle) titleTextProperties.textStyle).textColor)) {
            textView.setTextColor(
                    Color.parseColor((String) ((TextStyle) titleTextProperties.textStyle).textColor));
            return;
        }

        try {
            textView.setTextColor(
                    Color.parseColor(preferenceCenterData.getString("PcTextColor")));
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("error while applying header text color"), "VendorsList");
        }
    }

    /**
     * Makes the sheet as tall as the display and opens it fully. Setting the peek height to the
     * same value keeps a collapsed sheet at full height. Nothing happens if the dialog has no
     * sheet container.
     */
    public void setupBottomSheet(BottomSheetDialog dialog) {

        bottomSheetLayout =
                (FrameLayout) dialog.findViewById(com.samsung.android.mas.R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The display height is read on each call, so calling this again after a rotation
            // picks up the new height.
            Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int height = displayMetrics.heightPixels;
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setPeekHeight(height);
            }
        }
    }

    /**
     * An empty color falls back to the whiteOT resource color.
     */
    public void populateFilterIconColor(String filterColor) {
        if (!ConsentUtils.isNullOrEmpty(filterColor)) {
            setFilterIconColor(Color.parseColor(filterColor));
        } else {
            setFilterIconColor(context.getResources().getColor(R.color.whiteOT));
        }
    }

    /**
     * Both branches tint the background the same way; only the icon differs, and isFilteredList
     * chooses it.
     */
    public void setFilterIconColor(int color) {
        Drawable img;
        if(isFilteredList){
            filterIcon.setBackground(new FilterIconBackground(color));
            img = context.getResources().getDrawable(R.drawable.ot_ic_filter_selected);
            filterIcon.setImageDrawable(img);
        } else {
            filterIcon.setBackground(new FilterIconBackground(color));
            img = context.getResources().getDrawable(R.drawable.ot_filter_list_grayed_out);
            filterIcon.setImageDrawable(img);
        }
    }

    /**
     * Dismisses first, then reports the action code. The purpose map is emptied last, which also
     * empties what the IAB adapter and the filter dialog see, because they share the same map
     * object.
     */
    public void dismissAndNotify(final int action) {
        dismiss();
        if (listener != null) {
            ((UiActionListener) listener).onAction(action);
        }
        purposeMap.clear();
    }

    @Override
    public void onVendorToggled(@NonNull String vendorType, boolean isChecked) {
        if (vendorType.equalsIgnoreCase(vendorListType)) {
            allConsentToggle.setChecked(isChecked);
            allConsentToggle.jumpDrawablesToCurrentState();
        }
    }

    /**
     * Fallback styling used when uiProperties is null, and it needs preferenceCenterData to be
     * set. Each getString throws JSONException on a missing key, which stops the remaining steps;
     * the confirm text uses optString and becomes empty instead.
     */
    public void applyPreferenceCenterColors() throws JSONException {
        pcTextColor =
                preferenceCenterData.getString("PcTextColor");
        parentLayout
                .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
        pageTitle
                .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
        pageTitle.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
        allowAllTitle
                .setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
        confirmButton
                .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
        confirmButton.setTextColor(
                Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
        confirmButton.setText(
                preferenceCenterData.optString("PreferenceCenterConfirmText"));
        backButton.setColorFilter(Color.parseColor(pcTextColor),
                PorterDuff.Mode.SRC_IN);

        allowAllTitle.setText(
                preferenceCenterData.getString("PCenterAllowAllConsentText"));

        searchFrame.setBackgroundResource(R.drawable.ot_search_border);
        allConsentToggle.isChecked();

        if (preferenceCenterData.has("PCenterVendorsListText")) {
            pageTitle.setText(
                    preferenceCenterData.getString("PCenterVendorsListText"));
        }
    }

    /**
     * Turns filtering off on each adapter that exists and reruns its filter with an empty query,
     * which brings back the full list.
     */
    public void clearFilters() {
        if(iabAdapter!=null){
            iabAdapter.setFiltered(false);
            new VendorFilter(iabAdapter, 3).filter("");
        }

        if(googleAdapter!=null){
            googleAdapter.setFiltered(false);
            new VendorFilter(googleAdapter, 1).filter("");
        }
    }

    /**
     * Reads the cached mobile-data JSON from shared preferences and walks preferenceCenterData,
     * googleVendors, general and text. Any missing level gives an empty string, and stored text
     * that is not valid JSON is logged and treated as empty; a general object without text makes
     * getString throw.
     */
    public String getGoogleVendorsText() throws JSONException {
        String googleVendorsText;

        SharedPreferences sharedPref = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER",
                Context.MODE_PRIVATE);

        JSONObject otConfigJson = new JSONObject();
        try {
            String otConfigString =
                    sharedPref.getString("OT_MOBILE_DATA", "");
            if (!ConsentUtils.isNullOrEmpty(otConfigString)) {
                otConfigJson = new JSONObject(otConfigString);
            }
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("error while getting mobile data json, err: "), "OneTrust");
        }

        googleVendorsText = "";

        if (otConfigJson.has("preferenceCenterData")) {
            // This local shadows the field of the same name: it reads the object inside the cached
            // JSON, not the field set from the SDK.
            JSONObject preferenceCenterData =
                    otConfigJson.getJSONObject("preferenceCenterData");
            if (preferenceCenterData.has("googleVendors")) {
                JSONObject googleVendors =
                        preferenceCenterData.getJSONObject("googleVendors");
                if (googleVendors.has("general")) {
                    JSONObject googleGeneralVendorObj = googleVendors.getJSONObject("general");
                    googleVendorsText = googleGeneralVendorObj.getString("text");
                }
            }
        }

        return googleVendorsText;
    }

    /**
     * Switches to the Google list. The data listener is repointed before loadVendors so loaded
     * rows reach the Google adapter. googleAdapter is only built when the stored google-vendors
     * flag is true, the same flag that makes the tabs visible.
     */
    public void showGoogleVendors(){
        vendorListType = "google";
        filterIcon.setVisibility(View.GONE);

        applyButtonStyle(googleButton, iabButton, uiProperties);

        // Set google vendors list to the recycler view
        OTLogger.e(3, "OneTrust", "OT Google vendor list item count = " + vendorListData.getVendors("google").length());
        vendorListData.listener = googleAdapter.dataListener;
        vendorListData.loadVendors("google");
        vendorsRecycler.setAdapter(googleAdapter);
    }

    @Override
    public void onClick(View view) {
        // Back reports its event, then closes with action code 3, the same path the back key takes
        // in onSheetShown.
        if (view.getId() == R.id.back_from_vendorlist) {
            UiEvent ddsEvent;

            ddsEvent = new UiEvent(13, 0);
            consentUiHelper.sendEvent(ddsEvent, consentData);
            dismissAndNotify(3);
        } else if (view.getId() == R.id.vendors_confirm_choices_btn) {
            UiEvent ddsEvent, ddsConfirm;
            // Consent is saved before the events are sent and the sheet closes, so the listener's
            // action 1 arrives after the save.
            sdk.saveConsent("VendorList - Confirm");

            ddsEvent = new UiEvent(14, 0);
            consentUiHelper.sendEvent(ddsEvent, consentData);

            ddsConfirm = new UiEvent(17, 0);
            ddsConfirm.label = "VendorList - Confirm";
            consentUiHelper.sendEvent(ddsConfirm, consentData);
            dismissAndNotify(1);
        } else if (view.getId() == R.id.all_consent_toggle) {
            Log.e("OTTest", "on cllcik");
            allConsentToggle.jumpDrawablesToCurrentState();
            if ("iab".equalsIgnoreCase(vendorListType) && iabAdapter!=null) {
                OTLogger.e(3, "OneTrust", "onCreateViewsetonClick " + allConsentEnabled);
                // Updates every vendor of the list locally. When a search is active, the last
                // query is rerun so only the matching rows refresh; otherwise the whole list is
                // reloaded from the SDK's UI data.
                iabAdapter.sdk.updateAllVendorsConsentLocal("iab", allConsentEnabled);
                if (iabAdapter.filtered) {
                    new VendorFilter(iabAdapter, 3).filter(iabAdapter.filterQuery);
                } else {
                    iabAdapter.vendorListData.updateVendors("iab", iabAdapter.getVendorListUi(), true);
                    iabAdapter.notifyDataSetChanged();
                }
            } else if ("google".equalsIgnoreCase(vendorListType) && googleAdapter!=null){
                OTLogger.e(3, "OneTrust", "onCreateViewsetonClick " + allConsentEnabled);
                googleAdapter.sdk.updateAllVendorsConsentLocal("google", allConsentEnabled);
                if (googleAdapter.filtered) {
                    new VendorFilter(googleAdapter, 1).filter(googleAdapter.filterQuery);
                } else {
                    JSONObject emptyVendorList = new JSONObject();
                    JSONObject vendorListUI = googleAdapter.sdk.getVendorListUI("google");
                    // A null UI list is replaced by an empty object, so updateVendors always
                    // receives JSON.
                    googleAdapter.vendorListData.updateVendors("google", vendorListUI != null ? vendorListUI : emptyVendorList, true);
                    googleAdapter.notifyDataSetChanged();
                }
            }
        } else if (view.getId() == R.id.filter_vendors) {
            // A new filter dialog is built on each tap, sharing purposeMap, and is told which
            // vendor list opened it before it is shown.
            initFilterFragment();
            if (!filterFragment.isAdded()) {
                filterFragment.vendorListFragment = VendorListFragment.this;
                filterFragment.show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "OT_VENDOR_FILTER");
            }
        } else if (view.getId() == R.id.button_iab_vendors) {
            showIabVendors();
        } else if (view.getId() == R.id.button_google_vendors) {
            showGoogleVendors();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The display height changes with rotation, so the sheet is resized and the window set up
        // again before the superclass handles the change.
        setupBottomSheet(dialog);
        UiHelper.setupWindow(getActivity(), dialog.getWindow());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.OT_Theme_Design_BottomSheetDialog);
        // Retaining the instance keeps fields such as sdk, vendorListType and purposeMap across
        // configuration changes, which is why sdk is only created when it is null.
        setRetainInstance(true);

        final Context context = getContext().getApplicationContext();
        if (sdk == null) {
            sdk = new OTPublishersHeadlessSDK(context);
        }
        consentUiHelper = new UiHelper();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Sheet setup waits for the show listener, because the sheet container and its behavior
        // are looked up from the dialog's views.
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(shown -> onSheetShown((BottomSheetDialog) shown));
        return d;
    }

    /**
     * The shown sheet fills the display and stays open until back (a released back key, reported
     * as event 13) or confirm closes it.
     */
    private void onSheetShown(BottomSheetDialog shown) {
        dialog = shown;
        setupBottomSheet(shown);
        UiHelper.setupWindow(getActivity(), shown.getWindow());
        try {
            // Nav bar coloring is tried only when both property sets exist; any failure is logged
            // and the rest of the setup goes on.
            if (uiProperties != null && bannerUiProperties != null) {
                UiHelper.setNavigationBarColor(UiHelper.resolveColor(preferenceCenterData, uiProperties.backgroundColor, "PcBackgroundColor"), shown, bannerUiProperties);
            }
        } catch (Exception e) {
            OTLogger.f("OneTrust", "error while setting Nav bar color settings, " + e);
        }
        // With cancel off, neither back nor an outside tap closes the dialog by default, so the
        // key listener is the only back path.
        shown.setCancelable(false);
        shown.setCanceledOnTouchOutside(false);
        shown.setOnKeyListener((sheet, keyCode, event) -> {
            // Only the key-up is handled, so one press sends one event; the matching key-down
            // returns false and passes on.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                consentUiHelper.sendEvent(new UiEvent(13, 0), consentData);
                dismissAndNotify(3);
                return true;
            }
            return false;
        });
        // setupBottomSheet, called just above, sets bottomSheetBehavior; it stays null when the
        // sheet container was not found.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(new SheetStateCallback(6));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view;

        context = getContext();
        if (getArguments() != null) {
            // A missing flag reads as false, so the purpose map is only parsed for a filtered
            // list.
            isFilteredList = getArguments().getBoolean("IS_FILTERED_VENDOR_LIST");
            if (isFilteredList) {
                String purposeItems = getArguments().getString("PURPOSE_MAP");
                if (purposeItems != null && !ConsentUtils.isNullOrEmpty(purposeItems)) {
                    // The map arrives as "{key=value, key=value}"
                    String[] purposeList = purposeItems.substring(1, purposeItems.length() - 1).split(",");
                    String[] purposeKeyVal;
                    for (String purpose : purposeList) {
                        purposeKeyVal = purpose.split("=");
                        purposeMap.put(purposeKeyVal[0].trim(), purposeKeyVal[1].trim());
                    }
                }

                purposeMap = purposeMap;

                // Init Filter fragment
                initFilterFragment();
            }
        }

        // To get the latest vendor array
        vendorListData = sdk.getVendorArray();

        // Inject inflater with theme
        if (ConsentUtils.needsThemeWrapper(this.context)) {
            // When a wrapper is needed, the layout is inflated under the AppCompat Light
            // NoActionBar theme instead of the caller's theme.
            LayoutInflater inflaterWithTheme = inflater.cloneInContext(
                    new androidx.appcompat.view.ContextThemeWrapper(this.context, com.samsung.android.mas.R.style.Theme_AppCompat_Light_NoActionBar));
            view = inflaterWithTheme.inflate(R.layout.fragment_ot_vendors_list, container,
                    false);
        } else {
            view = inflater.inflate(R.layout.fragment_ot_vendors_list, container,
                    false);
        }

        // Reset on every view creation, even though the instance is retained across configuration
        // changes.
        allConsentEnabled = false; // initial scenario

        OTLogger.e(3, "OneTrust", "onCreateView " + allConsentEnabled);

        try {
            // Both property sets come from one builder. If it throws, later code checks each set
            // for null and falls back to preference-center colors.
            UiPropertyBuilder builder = new UiPropertyBuilder(context, 7);
            uiProperties = builder.buildNavBarSettings();
            bannerUiProperties = builder.buildThemeProperty();
        } catch (JSONException ex) {
            StringUtils.logError(ex, new StringBuilder("Error in ui property object, error message = "), "VendorsList");
        }

        vendorsRecycler = view.findViewById(R.id.rv_vendors_list);
        vendorsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        backButton = view.findViewById(R.id.back_from_vendorlist);
        pageTitle = view.findViewById(R.id.vl_page_title);
        allowAllTitle = view.findViewById(R.id.vendor_allow_all_title);
        parentLayout = view.findViewById(R.id.vendors_parent_layout);
        confirmButton = view.findViewById(R.id.vendors_confirm_choices_btn);
        allConsentToggle = view.findViewById(R.id.all_consent_toggle);
        searchView = view.findViewById(R.id.search_vendor);

        searchEditText = searchView.findViewById(com.samsung.android.mas.R.id.search_src_text);
        searchIcon = searchView.findViewById(com.samsung.android.mas.R.id.search_mag_icon);
        searchCloseIcon = searchView.findViewById(com.samsung.android.mas.R.id.search_close_btn);
        searchFrame = searchView.findViewById(com.samsung.android.mas.R.id.search_edit_frame);
        filterIcon = view.findViewById(R.id.filter_vendors);
        allowAllDivider = (View) view.findViewById(R.id.ot_vendor_list_allow_all_title_divider);
        pageTitleDivider = (View) view.findViewById(R.id.ot_vendor_list_page_title_divider);
        iabButton = view.findViewById(R.id.button_iab_vendors);
        googleButton = view.findViewById(R.id.button_google_vendors);
        tabLayout = view.findViewById(R.id.tab_layout);
        allowAllHeader = view.findViewById(com.samsung.android.mas.R.id.allow_all_header);
        filterIcon.setVisibility(View.GONE);

        // The list is made as tall as the display, matching the sheet height set in
        // setupBottomSheet.
        ViewGroup.LayoutParams params = vendorsRecycler.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().
                getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        params.height = height;
        vendorsRecycler.setLayoutParams(params);

        try {
            // First pass at the filter icon color: a non-empty purpose map uses the filter-on
            // color or PcButtonColor, and an empty one uses the filter-off color or whiteOT. When
            // uiProperties is set, populateFilterIconColor later in this method recolors the icon
            // again.
            preferenceCenterData =
                    sdk.getPreferenceCenterData();
            if(purposeMap.size()>0){
                if (uiProperties != null) {
                    if (!ConsentUtils.isNullOrEmpty(uiProperties.filterOnColor)) {
                        setFilterIconColor(Color.parseColor(uiProperties.filterOnColor));
                    } else {
                        setFilterIconColor(Color.parseColor(
                                preferenceCenterData.getString("PcButtonColor")));
                    }
                } else if (preferenceCenterData != null) {
                    setFilterIconColor(Color.parseColor(
                            preferenceCenterData.getString("PcButtonColor")));
                }
            } else {
                if (uiProperties != null) {
                    if (!ConsentUtils.isNullOrEmpty(uiProperties.filterOffColor)) {
                        setFilterIconColor(Color.parseColor(uiProperties.filterOffColor));
                    } else {
                        setFilterIconColor(context.getResources().getColor(R.color.whiteOT));
                    }
                } else if (preferenceCenterData != null) {
                    setFilterIconColor(context.getResources().getColor(R.color.whiteOT));
                }
            }
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("error while populating  updating filter icon color"), "VendorsList");
        }

        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        allConsentToggle.setOnClickListener(this);
        // This runs before the checked-change listener is attached, so the initial checked state
        // does not reach allConsentEnabled, which stays false until the user or onVendorToggled
        // changes the toggle.
        allConsentToggle.setChecked(true);

        filterIcon.setOnClickListener(this);
        iabButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);


        // Keeps allConsentEnabled in step with the toggle. The click handler and onVendorToggled
        // both depend on this field, not on reading the switch.
        allConsentToggle.setOnCheckedChangeListener((compoundButton, allSelected) -> allConsentEnabled = allSelected);

        // Shows the search view expanded, then clears focus so the field starts unfocused when the
        // sheet opens.
        searchView.setQueryHint("Search");
        searchView.setIconifiedByDefault(false);
        searchView.onActionViewExpanded();
        searchView.clearFocus();

        // Filtering runs only on submit; typing alone changes nothing. Each submit resets the
        // filtered flag before VendorFilter runs, and returning false keeps SearchView's default
        // submit handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if ("iab".equalsIgnoreCase(vendorListType)) {
                    iabAdapter.setFiltered(false);
                    new VendorFilter(iabAdapter, 3).filter(s);
                }else{
                    googleAdapter.setFiltered(false);
                    new VendorFilter(googleAdapter, 1).filter(s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Closing the search restores the current tab's full list with an empty query; returning
        // false lets SearchView do its usual close handling as well.
        searchView.setOnCloseListener(() -> {
            if ("iab".equalsIgnoreCase(vendorListType)) {
                iabAdapter.setFiltered(false);
                new VendorFilter(iabAdapter, 3).filter("");
            }else{
                googleAdapter.setFiltered(false);
                new VendorFilter(googleAdapter, 1).filter("");
            }
            return false;
        });

        // Banner-theme layout: the dividers are hidden but keep their space, and the list and
        // allow-all header get the rounded background tinted with the banner background color. The
        // search icon is collapsed to 0×0, so the text field, at weight 1, takes the row with
        // small side margins.
        if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
            backButton.setImageResource(R.drawable.ot_back_arrow_img);
            allowAllDivider.setVisibility(View.INVISIBLE);
            pageTitleDivider.setVisibility(View.INVISIBLE);

            Utils.getDimensionPixelSize(context, R.dimen.ot_button_margin);
            vendorsRecycler.setBackgroundResource(R.drawable.ot_banner_round_bg);
            if (bannerUiProperties != null && !ConsentUtils.isNullOrEmpty((String) bannerUiProperties.backgroundColor)
                    && vendorsRecycler.getBackground() != null) {
                vendorsRecycler.getBackground().setTint(Color.parseColor((String) bannerUiProperties.backgroundColor));
            }
            if (bannerUiProperties != null && !ConsentUtils.isNullOrEmpty((String) bannerUiProperties.backgroundColor)
                    && allowAllHeader.getBackground() != null) {
                allowAllHeader.getBackground().setTint(Color.parseColor((String) bannerUiProperties.backgroundColor));
            }
            pageTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

            int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.ot_margin_small);

            LinearLayout.LayoutParams editTextParams;
            searchIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            editTextParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                    );
            editTextParams.leftMargin = horizontalMargin;
            editTextParams.rightMargin = horizontalMargin;

            editTextParams.weight = 1.0f;
            searchEditText.setLayoutParams(editTextParams);


        }

        // Preference-center text and colors. A missing key throws, and the broad catch skips the
        // rest of this block, leaving the remaining views as inflated.
        try {
            preferenceCenterData =
                    sdk.getPreferenceCenterData();
            if (preferenceCenterData != null) {
                SharedPreferences sharedPref = context.getSharedPreferences("com.lansano.otpublishers.headless.preference" +
                        "OTT_DEFAULT_USER", Context.MODE_PRIVATE);
                // The tab card appears only when the google-vendors flag is stored as true; a
                // missing flag reads as false.
                if (sharedPref.getBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", false)) {
                    tabLayout.setVisibility(View.VISIBLE);
                }
                // The IAB tab label falls back from PCIABVendorsText to PCenterVendorsListText and
                // then to an empty string.
                String iabTabText = preferenceCenterData.has("PCIABVendorsText") ?
                        preferenceCenterData.getString("PCIABVendorsText") :
                        preferenceCenterData.has("PCenterVendorsListText") ?
                                preferenceCenterData.getString("PCenterVendorsListText") :
                                "";
                iabButton.setText(iabTabText);
                googleButton.setText(getGoogleVendorsText());
                pcTextColor =
                        preferenceCenterData.getString("PcTextColor");
                parentLayout
                        .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
                pageTitle
                        .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
                pageTitle.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                allowAllTitle
                        .setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                confirmButton
                        .setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
                confirmButton.setTextColor(
                        Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
                confirmButton.setText(
                        preferenceCenterData.optString("PreferenceCenterConfirmText"));

                allowAllTitle.setText(
                        preferenceCenterData.getString("PCenterAllowAllConsentText"));
                allConsentToggle.isChecked();

                if (preferenceCenterData.has("PCenterVendorsListText")) {
                    pageTitle.setText(
                            preferenceCenterData.getString("PCenterVendorsListText"));
                }
            }
        } catch (Exception ex) {
            StringUtils.logException(ex, new StringBuilder("error while populating  PC fields"), "VendorsList");
        }

        // When present, UI properties override the preference-center styling set above; without
        // them, applyPreferenceCenterColors styles the page instead.
        if (uiProperties != null) {
            NavBarSettings navigationBar = uiProperties;
            final HeaderProperties titleTextProperties = navigationBar.titleProperties;
            applyHeaderTextColor(pageTitle, navigationBar);
            if(!ConsentUtils.isNullOrEmpty((String) ((k_2)((TextStyle)titleTextProperties.textStyle).textConfig).d)){
                pageTitle.setTextSize(Float.parseFloat((String) ((k_2)((TextStyle)titleTextProperties.textStyle).textConfig).d));
            }
            // A font name registered in otConfig gives the title's typeface directly. Otherwise
            // Typeface.create builds one from the family string or the current face, with the int
            // style read from the same object, and a style of -1 is replaced by the view's current
            // style. For example, -1 on a bold title gives Typeface.BOLD, so it stays bold.
            k_2 titleFont = (k_2) ((TextStyle) titleTextProperties.textStyle).textConfig;
            String titleFontName = (String) titleFont.e;
            Typeface titleTypeface;
            if (!ConsentUtils.isNullOrEmpty(titleFontName) && otConfig != null
                    && (titleTypeface = otConfig.getOtTypeFaceMap(titleFontName)) != null) {
                pageTitle.setTypeface(titleTypeface);
            } else {
                int titleStyle = titleFont.b;
                if (titleStyle == -1) {
                    Typeface currentTypeface = pageTitle.getTypeface();
                    if (currentTypeface != null) {
                        titleStyle = currentTypeface.getStyle();
                    }
                }
                if (!ConsentUtils.isNullOrEmpty((String) titleFont.c)) {
                    pageTitle.setTypeface(Typeface.create((String) titleFont.c, titleStyle));
                } else {
                    pageTitle.setTypeface(Typeface.create(pageTitle.getTypeface(), titleStyle));
                }
            }

            if (!ConsentUtils.isNullOrEmpty((uiProperties.backgroundColor))) {
                parentLayout
                        .setBackgroundColor(Color.parseColor(uiProperties.backgroundColor));
                pageTitle
                        .setBackgroundColor(Color.parseColor(uiProperties.backgroundColor));
            }

            allConsentToggle.isChecked();

            // The allow-all label uses the same font steps as the title, then an optional size, a
            // color that falls back to PcTextColor, and an optional alignment parsed as an int for
            // setTextAlignment.
            TextStyle allowAllStyle = uiProperties.allowAllTextStyle;
            k_2 allowAllFont = (k_2) allowAllStyle.textConfig;
            String allowAllFontName = (String) allowAllFont.e;
            Typeface allowAllTypeface;
            if (!ConsentUtils.isNullOrEmpty(allowAllFontName) && otConfig != null
                    && (allowAllTypeface = otConfig.getOtTypeFaceMap(allowAllFontName)) != null) {
                allowAllTitle.setTypeface(allowAllTypeface);
            } else {
                int allowAllFontStyle = allowAllFont.b;
                if (allowAllFontStyle == -1) {
                    Typeface currentTypeface = allowAllTitle.getTypeface();
                    if (currentTypeface != null) {
                        allowAllFontStyle = currentTypeface.getStyle();
                    }
                }
                if (!ConsentUtils.isNullOrEmpty((String) allowAllFont.c)) {
                    allowAllTitle.setTypeface(Typeface.create((String) allowAllFont.c, allowAllFontStyle));
                } else {
                    allowAllTitle.setTypeface(Typeface.create(allowAllTitle.getTypeface(), allowAllFontStyle));
                }
            }

            if(!ConsentUtils.isNullOrEmpty((String) allowAllFont.d)){
                allowAllTitle.setTextSize(Float.parseFloat((String) allowAllFont.d));
            }

            if (!ConsentUtils.isNullOrEmpty((String) allowAllStyle.textColor)) {
                allowAllTitle.setTextColor(Color.parseColor((String) allowAllStyle.textColor));
            } else {
                try {
                    allowAllTitle.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                } catch (JSONException e) {
                    StringUtils.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }
            if (!ConsentUtils.isNullOrEmpty((String) allowAllStyle.textAlignment)) {
                allowAllTitle.setTextAlignment(
                        Integer.parseInt((String) allowAllStyle.textAlignment));
            }


            // The confirm button uses the same font steps. Its text color then falls back to
            // PcButtonTextColor, and UiHelper draws its background with the color from
            // resolveColorString.
            ButtonStyle buttonStyle = uiProperties.buttonStyle;
            k_2 buttonFont = (k_2) buttonStyle.textConfig;
            String buttonFontName = (String) buttonFont.e;
            Typeface buttonTypeface;
            if (!ConsentUtils.isNullOrEmpty(buttonFontName) && otConfig != null
                    && (buttonTypeface = otConfig.getOtTypeFaceMap(buttonFontName)) != null) {
                confirmButton.setTypeface(buttonTypeface);
            } else {
                int buttonFontStyle = buttonFont.b;
                if (buttonFontStyle == -1) {
                    Typeface currentTypeface = confirmButton.getTypeface();
                    if (currentTypeface != null) {
                        buttonFontStyle = currentTypeface.getStyle();
                    }
                }
                if (!ConsentUtils.isNullOrEmpty((String) buttonFont.c)) {
                    confirmButton.setTypeface(Typeface.create((String) buttonFont.c, buttonFontStyle));
                } else {
                    confirmButton.setTypeface(Typeface.create(confirmButton.getTypeface(), buttonFontStyle));
                }
            }

            if(!ConsentUtils.isNullOrEmpty((String) buttonFont.d)){
                confirmButton.setTextSize(Float.parseFloat((String) buttonFont.d));
            }

            if (!ConsentUtils.isNullOrEmpty((String) buttonStyle.textColor)) {
                confirmButton.setTextColor(Color.parseColor((String) buttonStyle.textColor));
            } else {
                try {
                    confirmButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
                } catch (JSONException e) {
                    StringUtils.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }


            try {
                UiHelper.applyButtonBackground(context, confirmButton, buttonStyle, resolveColorString
                        ((String) buttonStyle.backgroundColor, "PcButtonColor"), (String) buttonStyle.borderColor);
            } catch (JSONException e) {
                StringUtils.logError(e, new StringBuilder("error while parsing PC_BUTTON_COLOR : "), "OneTrust");
            }

            // The back arrow takes backIconColor when set, otherwise the PcTextColor value.
            if (!ConsentUtils.isNullOrEmpty(uiProperties.backIconColor)) {
                backButton.setColorFilter(
                        Color.parseColor(uiProperties.backIconColor),
                        PorterDuff.Mode.SRC_IN);
            } else {
                backButton.setColorFilter(
                        Color.parseColor(
                                preferenceCenterData.optString("PcTextColor")),
                        PorterDuff.Mode.SRC_IN);
            }

            if (!ConsentUtils.isNullOrEmpty(uiProperties.dividerColor)) {
                allowAllDivider
                        .setBackgroundColor(Color.parseColor(uiProperties.dividerColor));
            }
            // Recolors the filter icon, replacing the color chosen earlier in this method.
            if(purposeMap.size()>0){
                populateFilterIconColor(uiProperties.filterOnColor);
            } else {
                populateFilterIconColor(uiProperties.filterOffColor);
            }

            // Each search-bar color is applied only when its string is non-empty; otherwise the
            // inflated color stays.
            if (!ConsentUtils.isNullOrEmpty(
                    (String) uiProperties.searchBarProperties.b)) {
                searchEditText
                        .setTextColor(Color.parseColor(
                                (String) uiProperties.searchBarProperties.b));
            }
            if (!ConsentUtils.isNullOrEmpty(
                    (String) uiProperties.searchBarProperties.c)) {
                searchEditText
                        .setHintTextColor(
                                Color.parseColor(
                                        (String) uiProperties.searchBarProperties.c));
            }
            if (!ConsentUtils.isNullOrEmpty(
                    (String) uiProperties.searchBarProperties.d)) {
                searchIcon
                        .setColorFilter(Color.parseColor(
                                (String) uiProperties.searchBarProperties.d),
                                PorterDuff.Mode.SRC_IN);
            }
            if (!ConsentUtils.isNullOrEmpty(
                    (String) uiProperties.searchBarProperties.f)) {
                searchCloseIcon.setColorFilter(Color.parseColor((String) uiProperties.searchBarProperties.f), PorterDuff.Mode.SRC_IN);
            }

            searchFrame.setBackgroundResource(R.drawable.ot_search_border);

            // With the banner theme, the search frame gets a rounded shape whose fixed default
            // fill and 1000 px radius are overridden by whichever search-bar values are set. The
            // border color falls back to the fill value, and a stroke is drawn only when both a
            // width and a color exist.
            if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
                // Proceed with bannerUiProperties
                GradientDrawable shape =  new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(Float.parseFloat("1000"));
                shape.setColor(Color.parseColor("#0F000000"));


                String otSdkThemeStroke = (String) uiProperties.searchBarProperties.e;
                String otSdkThemeFill = (String) uiProperties.searchBarProperties.a;

                String search_border_image = otSdkThemeStroke;
                if (ConsentUtils.isNullOrEmpty(search_border_image)) {
                    search_border_image = otSdkThemeFill;
                }

                String search_border_width = (String) uiProperties.searchBarProperties.g;
                if (!ConsentUtils.isNullOrEmpty(search_border_width)
                        && !ConsentUtils.isNullOrEmpty(search_border_image)) {
                    shape.setStroke(Integer.parseInt(
                            search_border_width), Color.parseColor(search_border_image));
                }

                String searchBAckground = otSdkThemeFill;
                if (!ConsentUtils.isNullOrEmpty(searchBAckground)) {
                    shape.setColor(Color.parseColor(searchBAckground));
                }


                String searchBorderRadius = (String) uiProperties.searchBarProperties.h;
                if (!ConsentUtils.isNullOrEmpty(searchBorderRadius)) {
                    shape.setCornerRadius(Float.parseFloat(searchBorderRadius));
                }

                searchFrame.setBackground(shape);

                // The frame fills its parent with no side margins and a very small top margin.
                LinearLayout.LayoutParams frameLayoutParams =
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                        );

                int verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.ot_margin_very_small);
                frameLayoutParams.leftMargin = 0;
                frameLayoutParams.topMargin = verticalMargin;
                frameLayoutParams.rightMargin = 0;
                searchFrame.setLayoutParams(frameLayoutParams);
            } else {
                // Without the banner theme, a custom frame shape is drawn only when all four
                // search-bar values are present; otherwise the ot_search_border drawable set above
                // stays.
                if (!ConsentUtils.isNullOrEmpty(
                        (String) uiProperties.searchBarProperties.g)
                        && !ConsentUtils.isNullOrEmpty(
                        (String) uiProperties.searchBarProperties.h)
                        && !ConsentUtils.isNullOrEmpty(
                        (String) uiProperties.searchBarProperties.e)
                        && !ConsentUtils.isNullOrEmpty(
                        (String) uiProperties.searchBarProperties.a)) {
                    GradientDrawable shape =  new GradientDrawable();
                    shape.setShape(GradientDrawable.RECTANGLE);
                    shape.setStroke(Integer.parseInt((String) uiProperties.searchBarProperties.g),Color.parseColor((String) uiProperties.searchBarProperties.e));
                    shape.setColor(Color.parseColor((String) uiProperties.searchBarProperties.a));
                    shape.setCornerRadius(Float.parseFloat((String) uiProperties.searchBarProperties.h));
                    searchFrame.setBackground(shape);
                }
            }
        } else {
            try {
                if (preferenceCenterData != null) {
                    applyPreferenceCenterColors();
                }
            } catch (Exception ex) {
                StringUtils.logException(ex, new StringBuilder("error while populating  PC fields"), "VendorsList");
            }
        }

        // The IAB adapter gets this fragment plus the same sdk, consentData, purposeMap and
        // vendorListData objects this class holds, along with pcTextColor as resolved above.
        iabAdapter = new IabVendorAdapter(
                this,
                pcTextColor,
                sdk,
                consentData,
                Objects.requireNonNull(getActivity()).getSupportFragmentManager(),
                isFilteredList,
                purposeMap,
                vendorListData,
                uiProperties,
                otConfig,
                bannerUiProperties
        );

        SharedPreferences sharedPref = context.getSharedPreferences(
                "com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE);

        // The Google adapter is built only under the same stored flag that shows the tabs;
        // otherwise googleAdapter stays unset and the Google tab stays hidden.
        if (sharedPref.getBoolean("OT_GOOGLE_VENDORS_ENABLED_STATE", false)) {
            Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            googleAdapter = new GoogleVendorAdapter(
                    this,
                    pcTextColor,
                    sdk,
                    consentData,
                    isFilteredList,
                    vendorListData,
                    uiProperties,
                    otConfig,
                    preferenceCenterData != null ? preferenceCenterData.optString("PCenterViewPrivacyPolicyText") : ""
            );
        }

        // Render get correct vendors list based on the selected vendor type.
        if("google".equalsIgnoreCase(vendorListType)){
            // vendorListType survives in the retained instance, so a rebuilt view reopens the tab
            // that was last shown.
            showGoogleVendors();
        } else {
            showIabVendors();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooks the active adapter from vendorListData so later load results no longer reach it,
        // then detaches the adapter from the recycler.
        vendorListData.listener = null;
        // Clean up the recycler view before rv is destroyed
        vendorsRecycler.setAdapter(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any event sent after this point would carry a null consentData.
        consentData = null;
    }

    /**
     * Switches to the IAB list in the same order as showGoogleVendors: type, hidden filter icon,
     * tab styles, listener repointed before loading, then the adapter attached. onCreateView
     * builds iabAdapter before its first call here.
     */
    public void showIabVendors(){
        vendorListType = "iab";
        filterIcon.setVisibility(View.GONE);

        applyButtonStyle(iabButton, googleButton, uiProperties);

        // Set vendors list to the recycler view
        OTLogger.e(3, "OneTrust", "OT IAB vendor list item count = " + vendorListData.getVendors("iab").length());
        vendorListData.listener = iabAdapter.dataListener;
        vendorListData.loadVendors("iab");
        vendorsRecycler.setAdapter(iabAdapter);
    }

    // Initialize fragment
    public void initFilterFragment() {
        // Builds a fresh filter dialog tagged OT_VENDOR_FILTER that shares purposeMap, otConfig
        // and sdk with this fragment; the click handler sets its vendorListFragment before showing
        // it.
        PurposeFilterDialog fragment = new PurposeFilterDialog();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("FRAGMENT_TAG", "OT_VENDOR_FILTER");
        fragment.setArguments(fragmentArgs);
        fragment.purposeFilters = purposeMap;
        fragment.otConfiguration = otConfig;
        filterFragment = fragment;
        fragment.sdk = sdk;
    }
}
