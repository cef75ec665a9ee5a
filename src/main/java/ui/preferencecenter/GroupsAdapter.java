/*
 * Binds each entry of a JSON array of consent groups to one row of the preference center list: its
 * name, an optional vendor count, an always-active label or a consent switch, and a tap target
 * that opens a details sheet. The constructor reads preference center data from the SDK and vendor
 * counts from the user preference store, once. onBindViewHolder styles the row from the optional
 * NavBarConfig and BannerUiProperties, reads the group's JSON and attaches listeners. Switch
 * changes go to GroupCheckedListener and row taps to GroupDetailsClickListener, which reads fields
 * this adapter writes while binding. onUiEvent rebinds all rows for event 4 and forwards every
 * event to eventListener when one is set.
 */
package ui.preferencecenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.consent.UserPreferenceStore;
import app.consent2.PreferenceCenterFragment;
import app.consent2.PreferenceCenterFragment2;
import app.foryou.ViewClickListener;
import app.span.MoveTouchListener;
import callbacks.VendorListCallback;
import events.ConsentEventListener;
import logging.StringUtils;
import styles.TextStyle;
import helpers.UiHelper;
import uiconfig.BannerUiProperties;
import uiconfig.NavBarConfig;
import consent.ConsentUtils;

public final class GroupsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements VendorListCallback {
    /**
     * Overwritten on each bind with the values of the row just bound, and read by
     * GroupDetailsClickListener when it builds a sheet's arguments.
     */
    public boolean hasLegIntOptOut;
    public String groupType;
    public final Context context;
    public final Boolean hasLegIntToggle;
    public final JSONArray groups;
    public final String backgroundColor;
    public final String textColor;
    public final OTPublishersHeadlessSDK sdk;
    public final ConsentEventListener uiEventListener;
    /**
     * Replaced by a fresh fragment on every bind, so it always holds the fragment created for the
     * most recently bound row.
     */
    public PreferenceCenterFragment detailsFragment;
    public final PreferenceCenterFragment2 eventListener;
    public final NavBarConfig colorConfig;
    public final BannerUiProperties consentConfig;
    public final OTConfiguration otConfiguration;
    /**
     * Vendor counts per category, read once at construction and passed to
     * UiHelper.getVendorCountText for each row.
     */
    public final JSONObject commonData;
    public boolean hasConsentOptOut;

    /**
     * These defaults stay in place when the SDK data cannot be read, so binding still has an IAB
     * type and flag to pass on.
     */
    public String iabType = "";
    public JSONObject preferenceCenterData = null;
    public boolean isIabEnabled = false;

    /**
     * Null until the first bind; set there from PcLinksTextColor or the always-active style
     * colour, and passed to the details sheet as AA_TEXT_COLOR.
     */
    public String linkTextColor;

    public GroupsAdapter(JSONArray groups, Context context, String backgroundColor, String textColor, boolean hasLegIntToggle, OTPublishersHeadlessSDK sdk, ConsentEventListener uiEventListener, PreferenceCenterFragment2 eventListener, NavBarConfig colorConfig, BannerUiProperties consentConfig, OTConfiguration otConfiguration) {
        this.groups = groups;
        this.context = context;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.hasLegIntToggle = hasLegIntToggle;
        this.sdk = sdk;
        new SparseArray();
        Collections.newSetFromMap(new IdentityHashMap());
        this.uiEventListener = uiEventListener;
        this.eventListener = eventListener;
        this.colorConfig = colorConfig;
        this.consentConfig = consentConfig;
        this.otConfiguration = otConfiguration;
        // The counts are read from the OTT_DEFAULT_USER store only here, so later changes to that
        // store reach the list only through a new adapter.
        this.commonData = new UserPreferenceStore(context, "OTT_DEFAULT_USER").getVendorCountForCategories();
        try {
            // If this throws, preferenceCenterData stays null. onBindViewHolder then binds with an
            // empty object.
            this.preferenceCenterData = sdk.getPreferenceCenterData();
            JSONObject pcData = this.preferenceCenterData;
            if (pcData != null) {
                // optBoolean yields false and optString yields an empty string for absent keys, so
                // partial data leaves usable values.
                this.isIabEnabled = pcData.optBoolean("IsIabEnabled");
                this.iabType = this.preferenceCenterData.optString("IabType");
            }
        } catch (JSONException e) {
            StringUtils.logJsonError(e, new StringBuilder("Error on getting PC data. Error : "), "OTPCGroupsAdapter");
        }
    }

    @Override
    public final void onUiEvent(int eventType) {
        // Event 4 rebinds every row, so switches and labels are re-read from the SDK; all events,
        // including 4, still reach the fragment below.
        if (eventType == 4) {
            notifyDataSetChanged();
        }
        PreferenceCenterFragment2 preferenceCenterFragment2 = this.eventListener;
        if (preferenceCenterFragment2 != null) {
            preferenceCenterFragment2.onAction(eventType);
        }
    }

    /**
     * Colours the show-more icon with the style's colour, or with the adapter's textColor when the
     * style has none; a colour string Color.parseColor rejects is caught and logged, leaving the
     * icon's previous filter.
     */
    public final void applyDisclosureTint(ImageView showMoreIcon, TextStyle setting) {
        try {
            if (!ConsentUtils.isNullOrEmpty((String) setting.textColor)) {
                showMoreIcon.setColorFilter(Color.parseColor((String) setting.textColor), PorterDuff.Mode.SRC_IN);
            } else {
                showMoreIcon.setColorFilter(Color.parseColor(this.textColor), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            StringUtils.logError(e, new StringBuilder("Error in applying tint to Disclosure icon, err: "), "OneTrust");
        }
    }

    /**
     * Applies a text style to one view in a fixed order: typeface, size, colour, alignment. This
     * method catches nothing, so the size, colour and alignment strings must parse, or the
     * exception leaves it.
     */
    public final void applyTextStyle(TextView groupNameText, TextStyle setting, String defaultColor) {
        com.google.android.gms.cloudmessaging.k_2 textConfig = (com.google.android.gms.cloudmessaging.k_2) setting.textConfig;

        String fontFamily = (String) textConfig.e;
        OTConfiguration configuration;
        Typeface otTypeFaceMap;
        // A custom typeface from the configuration wins over the font name and style
        if (!ConsentUtils.isNullOrEmpty(fontFamily) && (configuration = this.otConfiguration) != null
                && (otTypeFaceMap = configuration.getOtTypeFaceMap(fontFamily)) != null) {
            groupNameText.setTypeface(otTypeFaceMap);
        } else {
            int style = textConfig.b;
            if (style == -1) {
                Typeface typeface = groupNameText.getTypeface();
                if (typeface != null) {
                    style = typeface.getStyle();
                }
            }
            if (!ConsentUtils.isNullOrEmpty((String) textConfig.c)) {
                groupNameText.setTypeface(Typeface.create((String) textConfig.c, style));
            } else {
                groupNameText.setTypeface(Typeface.create(groupNameText.getTypeface(), style));
            }
        }
        if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
            // setTextSize with a float uses scaled pixel units, so "14" sets 14sp.
            groupNameText.setTextSize(Float.parseFloat((String) textConfig.d));
        }
        if (!ConsentUtils.isNullOrEmpty((String) setting.textColor)) {
            groupNameText.setTextColor(Color.parseColor((String) setting.textColor));
        } else if (!ConsentUtils.isNullOrEmpty(defaultColor)) {
            groupNameText.setTextColor(Color.parseColor(defaultColor));
        }
        if (!ConsentUtils.isNullOrEmpty((String) setting.textAlignment)) {
            // The string is parsed as an integer and passed straight to setTextAlignment, so it
            // must hold one of View's TEXT_ALIGNMENT values.
            groupNameText.setTextAlignment(Integer.parseInt((String) setting.textAlignment));
        }
    }

    @Override
    public final int getItemCount() {
        // One row per group; the count comes straight from the JSON array.
        return this.groups.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        OTPublishersHeadlessSDK sdk = this.sdk;
        JSONArray groups = this.groups;

        JSONObject pcData = this.preferenceCenterData;
        try {
            String linkColor = "";
            if (pcData != null) {
                linkColor = pcData.optString("PcLinksTextColor");
                this.linkTextColor = linkColor;
            }
            // Group JSON is looked up by the holder's adapter position rather than the position
            // argument.
            int adapterPosition = groupViewHolder.getAdapterPosition();
            ImageView showMoreIcon = groupViewHolder.showMoreIcon;
            TextView groupNameText = groupViewHolder.groupNameText;
            TextView alwaysActiveText = groupViewHolder.alwaysActiveText;
            SwitchCompat consentSwitch = groupViewHolder.consentSwitch;
            TextView vendorCountText = groupViewHolder.vendorCountText;

            BannerUiProperties bannerUiProperties = this.consentConfig;
            Context context = this.context;
            String textColor = this.textColor;
            NavBarConfig navBarConfig = this.colorConfig;
            if (navBarConfig != null) {
                TextStyle titleSetting = navBarConfig.titleProperty;
                applyTextStyle(groupNameText, titleSetting, textColor);
                applyTextStyle(vendorCountText, navBarConfig.vendorCountProperty, textColor);
                TextStyle alwaysActiveSetting = navBarConfig.alwaysActiveProperty;
                applyTextStyle(alwaysActiveText, alwaysActiveSetting, linkColor);
                // With the banner properties enabled, the text gets extra padding and the
                // disclosure icon is removed (8 is GONE), so no tint is applied.
                if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.ot_pc_list_item_text_padding);
                    groupNameText.setPadding(0, dimensionPixelSize, 0, dimensionPixelSize);
                    vendorCountText.setPadding(0, 0, 0, dimensionPixelSize);
                    showMoreIcon.setVisibility(8);
                } else {
                    applyDisclosureTint(showMoreIcon, titleSetting);
                }
                String dividerColor = navBarConfig.dividerColor;
                View view = groupViewHolder.itemDivider;
                if (!ConsentUtils.isNullOrEmpty(dividerColor)) {
                    view.setBackgroundColor(Color.parseColor(dividerColor));
                }
                // A colour in the always-active style takes precedence over PcLinksTextColor for
                // the link colour handed to the details sheet.
                if (!ConsentUtils.isNullOrEmpty((String) alwaysActiveSetting.textColor)) {
                    this.linkTextColor = (String) alwaysActiveSetting.textColor;
                } else {
                    this.linkTextColor = linkColor;
                }
            } else {
                // Without a NavBarConfig, textColor must be a colour Color.parseColor accepts, and
                // the link colour applies only when present.
                groupNameText.setTextColor(Color.parseColor(textColor));
                vendorCountText.setTextColor(Color.parseColor(textColor));
                showMoreIcon.setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC_IN);
                if (!ConsentUtils.isNullOrEmpty(linkColor)) {
                    alwaysActiveText.setTextColor(Color.parseColor(linkColor));
                }
            }
            // getBoolean and getString throw when a key is missing, which aborts the rest of this
            // bind.
            this.hasLegIntOptOut = groups.getJSONObject(adapterPosition).getBoolean("HasLegIntOptOut");
            this.hasConsentOptOut = groups.getJSONObject(adapterPosition).getBoolean("HasConsentOptOut");
            this.groupType = groups.getJSONObject(adapterPosition).getString("Type");
            String groupId = groups.getJSONObject(adapterPosition).getString("CustomGroupId");
            // From here on pcData must be non-null. Missing data is read as an empty object.
            if (pcData == null) {
                pcData = new JSONObject();
            }
            Objects.requireNonNull(pcData);
            // The text from the SDK data wins, and the bundled ot_always_active string is the
            // fallback.
            if (!ConsentUtils.isNullOrEmpty(pcData.optString("AlwaysActiveText"))) {
                alwaysActiveText.setText(pcData.optString("AlwaysActiveText"));
            } else {
                alwaysActiveText.setText(context.getResources().getString(R.string.ot_always_active));
            }
            // A row is always active when its Status contains "always" or its type is a special
            // purpose or a feature. For such rows the label is shown (0 is VISIBLE) and the switch
            // is hidden (8 is GONE). The switch's divider shows only beside a shown switch.
            if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
                // The divider is hidden first and shown again below only beside a visible switch,
                // so a recycled row never keeps a stale divider.
                groupViewHolder.verticalDivider.setVisibility(8);
            }
            if (groups.getJSONObject(adapterPosition).getString("Status").contains("always") || UiHelper.isSpecialPurposeType(groups.getJSONObject(adapterPosition).getString("Type")) || UiHelper.isFeatureType(groups.getJSONObject(adapterPosition).getString("Type"))) {
                alwaysActiveText.setVisibility(0);
                consentSwitch.setVisibility(8);
            } else {
                // 4 is INVISIBLE, so the label keeps its space and the row layout does not shift
                // between rows.
                alwaysActiveText.setVisibility(4);
                if (this.hasConsentOptOut) {
                    if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
                        context.getResources().getDimensionPixelSize(R.dimen.ot_pc_list_item_toggle_right_margin);
                        groupViewHolder.verticalDivider.setVisibility(0);
                    }
                    consentSwitch.setVisibility(0);
                } else {
                    consentSwitch.setVisibility(8);
                }
            }
            // Both listeners are removed before setChecked so that loading this row's state into a
            // recycled switch does not fire the previous row's listener and write consent.
            consentSwitch.setOnCheckedChangeListener(null);
            consentSwitch.setOnClickListener(null);
            int iPurposeConsentLocal = 0;
            // Only a stored value of 1 checks the switch; 0 or any other value leaves it off.
            if (sdk.getPurposeConsentLocal(groupId) == 1) {
                iPurposeConsentLocal = 1;
            }
            consentSwitch.setChecked(iPurposeConsentLocal == 1);
            sdk.getPurposeConsentLocal(groupId);
            boolean showSubgroup = groups.getJSONObject(adapterPosition).getBoolean("ShowSubgroup");
            boolean showSubgroupToggle = groups.getJSONObject(adapterPosition).getBoolean("ShowSubgroupToggle");
            JSONObject groupJsonObj = groups.getJSONObject(adapterPosition);
            String mobileName = groupJsonObj.optString("GroupNameMobile");
            // The mobile-specific name wins when present, and GroupName is the fallback.
            groupNameText.setText(ConsentUtils.isNullOrEmpty(mobileName) ? groupJsonObj.optString("GroupName") : mobileName);
            JSONObject vendorCounts = this.commonData;
            JSONObject groupJSON = groups.getJSONObject(adapterPosition);
            String currentIabType = this.iabType;
            boolean iabEnabled = this.isIabEnabled;
            // An absent "PCVendorsCountText" reads as empty, and the count line is then removed.
            String vendorCountFormat = pcData.optString("PCVendorsCountText");
            // getVendorCountText runs only when a format string exists, and an empty result hides
            // the count line the same way a missing format does.
            String vendorCountLabel = (ConsentUtils.isNullOrEmpty(vendorCountFormat) ? null : UiHelper.getVendorCountText(vendorCounts, groupJSON, currentIabType, iabEnabled, vendorCountFormat));
            if (ConsentUtils.isNullOrEmpty(vendorCountLabel)) {
                vendorCountText.setText("");
                vendorCountText.setVisibility(8);
            } else {
                vendorCountText.setText(vendorCountLabel);
                vendorCountText.setVisibility(0);
            }
            // Listeners are attached only after setChecked, so they react only to user changes.
            consentSwitch.setOnTouchListener(new MoveTouchListener());
            consentSwitch.setOnClickListener(new ViewClickListener(this, groupViewHolder, adapterPosition, 1));
            consentSwitch.setOnCheckedChangeListener(new GroupCheckedListener(this, adapterPosition, groupViewHolder));
            // A new details fragment is built on every bind with this adapter as its group
            // callback; GroupDetailsClickListener later sets its arguments and shows it.
            Bundle bundle = new Bundle();
            bundle.putString("FRAGMENT_TAG", "OT_PC_DETAILS");
            PreferenceCenterFragment preferenceCenterFragment = new PreferenceCenterFragment();
            preferenceCenterFragment.setArguments(bundle);
            preferenceCenterFragment.uiEventListener = this.uiEventListener;
            preferenceCenterFragment.otConfiguration = this.otConfiguration;
            this.detailsFragment = preferenceCenterFragment;
            preferenceCenterFragment.groupCallback = this;
            preferenceCenterFragment.sdk = sdk;
            // The click listener captures this row's position and subgroup flags at bind time.
            groupViewHolder.itemsLayout.setOnClickListener(new GroupDetailsClickListener(this, adapterPosition, showSubgroupToggle, showSubgroup));
        } catch (JSONException e) {
            StringUtils.logJsonError(e, new StringBuilder("error in rendering groups "), "OneTrust");
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BannerUiProperties bannerUiProperties = this.consentConfig;
        if (bannerUiProperties != null && bannerUiProperties.isEnabled()) {
            return new GroupViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ot_preference_center_item, viewGroup, false));
        }
        return new GroupViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ot_preference_center_item, viewGroup, false));
    }
}
