/*
 * Shows one vendor's details on a TV-style screen: name, privacy notice link, cookie lifespan, a
 * list of purposes, features and disclosures, and consent and legitimate-interest toggles.
 * onCreateView fills the shared VendorDetailsData singleton from vendorJson and preference-center
 * text, then binds the views. It builds the purpose list through buildVendorPurposes and
 * putPurposeEntries, and starts an asynchronous fetch whose result rebuilds that list.
 * ConsentToggleListener2 reacts to the boxes, and onKey turns D-pad left on a focused card into a
 * toggle and Back into a pop of the owner's back stack. vendorJson and viewController are read
 * during view creation, so they need to hold their values by then.
 */
package app.privacy.vendorlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import events.ConsentEventListener;
import jj.HybridSettingHolder;
import jj.PcDataHolder;
import jj.VendorDetailsData;
import helpers.UiHelper;
import onetrust.ui.GroupSelectListener;
import onetrust.ui.VendorPurposesAdapter;
import androidx.appcompat.view.ContextThemeWrapper;
import sg.AppUtils;
import consent.ConsentUtils;

import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the key listener of both toggle cards; the group-selection callback is a no-op
 * here.
 */
public class VendorDetailsFragment extends Fragment implements GroupSelectListener, View.OnKeyListener {

    /**
     * Reset to an empty object on each onCreateView, so the first purpose list has no disclosures
     * category. loadDisclosures replaces it on the UI thread once the fetched body parses.
     */
    public JSONObject disclosuresJson;
    public PcDataHolder uiConfig;
    public HybridSettingHolder themeConfig;
    public OTPublishersHeadlessSDK sdk;
    public Context context;
    /**
     * Owning list screen. ConsentToggleListener2 writes to it on every consent change, including
     * the programmatic ones in onCreateView, and onKey pops its child back stack.
     */
    public VendorListTvFragment viewController;
    public TextView vendorNameTv;
    public TextView privacyNoticeTv;
    public TextView lifespanLabelTv;
    public TextView lifespanValueTv;
    public TextView consentLabelTv;
    public TextView liLabelTv;
    public TextView lifespanDescTv;
    public LinearLayout linearLayout;
    public LinearLayout consentLayout;
    public LinearLayout liLayout;
    public CardView consentCard;
    public CardView liCard;
    public View divider;
    /**
     * Vendor record read for id, name, policy URL, cookie lifespan, purpose arrays and the two
     * status ints. When null, toggles are not set and the purpose list is empty.
     */
    public JSONObject vendorJson;
    public CheckBox consentCheckBox;
    public CheckBox liCheckBox;
    public RecyclerView purposesList;
    public VendorPurposesAdapter purposesAdapter;

    /**
     * Receives the UI events sent by ConsentToggleListener2; while null, the listener logs
     * instead.
     */
    public ConsentEventListener eventListener;

    /**
     * Gates consent UI events. onCreateView clears it before setting the box from stored data, and
     * only D-pad left on the consent card sets it again, so events then follow user toggles.
     */
    public boolean consentUserToggled = true;
    /**
     * Same gate for the legitimate-interest box, set again only from its card.
     */
    public boolean liUserToggled = true;

    /**
     * Builds the adapter's input as one flat JSONObject. Each non-empty category adds its heading
     * key with value 1, then its entries with value 2, or 3 for disclosures. The categories come
     * in the order consent purposes, legitimate-interest purposes, disclosures, special features,
     * special purposes, features. Heading keys come from the preference-center texts stored in
     * data, and a null vendorJson gives an empty object.
     */
    public final JSONObject buildVendorPurposes(VendorDetailsData data,JSONObject disclosuresJson){
        JSONObject purposeData = new JSONObject();
        if(vendorJson != null){
            //Consent Purpose
            JSONArray purposeConstraint = vendorJson.optJSONArray("purposes");
            String key = data.consentPurposesKey;
            putPurposeEntries(purposeConstraint,key,purposeData,false);
            //Legit interest purpose
            JSONArray liPurposeConstraint = vendorJson.optJSONArray("legIntPurposes");
            key = data.legIntPurposesKey;
            putPurposeEntries(liPurposeConstraint,key,purposeData,false);
            //Disclosures
            JSONArray disclosures = disclosuresJson.optJSONArray("disclosures");
            key = data.disclosuresKey;
            putPurposeEntries(disclosures,key,purposeData,true);
            //Special Features
            JSONArray specialFeatures = vendorJson.optJSONArray("specialFeatures");
            key = data.specialFeaturesKey;
            putPurposeEntries(specialFeatures,key,purposeData,false);
            //Special Purposes
            JSONArray specialPurposes = vendorJson.optJSONArray("specialPurposes");
            key = data.specialPurposesKey;
            putPurposeEntries(specialPurposes,key,purposeData,false);
            //Features
            JSONArray features = vendorJson.optJSONArray("features");
            key = data.featuresKey;
            putPurposeEntries(features,key,purposeData,false);
            OTLogger.e(Log.VERBOSE,"OneTrust","vendor purposes:" + purposeData.toString());

        }
        return purposeData;
    }

    /**
     * Adds one category to vendorPurposes and does nothing for a null or empty array. Example:
     * type "Features" with [{"name":"A"},{"name":"B"}] adds Features=1, A=2, B=2. With
     * isDisclosure true, each entry's key is its whole JSON text and its value is 3. Because put
     * replaces an existing key, an entry named like an earlier key overwrites that key's value.
     */
    public static void putPurposeEntries(JSONArray purposeArray, String type, JSONObject vendorPurposes, boolean isDisclosure){
        try{
            if(purposeArray != null && purposeArray.length() > 0){
                vendorPurposes.put(type,1);
                for(int i = 0; i < purposeArray.length(); i++){
                    // Each element is read as a JSON object: by its "name" for ordinary entries,
                    // by its full text for disclosures.
                    String key = isDisclosure ? purposeArray.optJSONObject(i).toString() : purposeArray.optJSONObject(i).optString("name");
                    vendorPurposes.put(key, isDisclosure ? 3 : 2);
                }
            }
        } catch (JSONException e) {
            // A JSONException from put, for example for a null type, ends this category; entries
            // already put stay in the object.
            OTLogger.f("OneTrust","exception thrown while constructing vendor purpose data, err: " + e.toString());
        }
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
     * IllegalArgumentException otherwise.
     */
    public final void applyTextColor(TextView view,String color){
        view.setTextColor(Color.parseColor(color));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateView reads it for the theme check, and the fragment
        // lifecycle runs onCreate first.
        context = getContext();

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //ContextWrapper, just to avoid inflation crash
        Context ctx;
        // Both branches build the same screen. This one inflates through a clone of the inflater
        // bound to an AppCompat theme whenever ConsentUtils.needsThemeWrapper reports the context
        // needs it.
        if(ConsentUtils.needsThemeWrapper(context)){
            ctx = new ContextThemeWrapper(context, com.samsung.android.mas.R.style.Theme_AppCompat_Light_NoActionBar);
            LayoutInflater localInflater = inflater.cloneInContext(ctx);

            View vendorDetailsLayout = localInflater.inflate(R.layout.ot_vendor_details_tv_fragment,container,false);

            disclosuresJson = new JSONObject();
            vendorNameTv = (TextView)vendorDetailsLayout.findViewById(R.id.vendor_name_tv);
            privacyNoticeTv = (TextView) vendorDetailsLayout.findViewById(R.id.vendors_privacy_notice_tv);
            lifespanLabelTv = (TextView)vendorDetailsLayout.findViewById(R.id.lifespan_label_tv);
            lifespanValueTv = (TextView)vendorDetailsLayout.findViewById(R.id.VD_lifespan_value);
            linearLayout = (LinearLayout)vendorDetailsLayout.findViewById(R.id.vd_linearLyt_tv);
            consentCard = (CardView)vendorDetailsLayout.findViewById(R.id.tv_vd_card_consent);
            liCard = (CardView)vendorDetailsLayout.findViewById(R.id.tv_vd_card_li);
            consentLayout = (LinearLayout)vendorDetailsLayout.findViewById(R.id.vd_consent_lyt);
            liLayout = (LinearLayout)vendorDetailsLayout.findViewById(R.id.vd_li_lyt);
            consentLabelTv = (TextView) vendorDetailsLayout.findViewById(R.id.vd_consent_label_tv);
            liLabelTv = (TextView)vendorDetailsLayout.findViewById(R.id.vd_li_label_tv);
            lifespanDescTv = (TextView)vendorDetailsLayout.findViewById(R.id.lifespan_desc_tv);
            divider = vendorDetailsLayout.findViewById(R.id.tv_vd_cb_div);
            purposesList = (RecyclerView)vendorDetailsLayout.findViewById(R.id.vd_purpose_rv);
            consentCheckBox = (CheckBox)vendorDetailsLayout.findViewById(R.id.tv_vd_consent_cb);
            // Listeners are attached before the boxes are set from vendor data further down, so
            // those initial setChecked calls already reach ConsentToggleListener2 and the SDK.
            consentCheckBox.setOnCheckedChangeListener(new ConsentToggleListener2(this,0));
            liCheckBox = (CheckBox)vendorDetailsLayout.findViewById(R.id.tv_vd_li_cb);
            liCheckBox.setOnCheckedChangeListener(new ConsentToggleListener2(this,1));
            // One onKey serves both cards and tells them apart by view id.
            consentCard.setOnKeyListener(this);
            liCard.setOnKeyListener(this);

            // setup data
            VendorDetailsData vendorDetailsData = VendorDetailsData.getInstance();
            JSONObject vendor = vendorJson;
            // buildVendorPurposes, both here and after the disclosures fetch, reads its heading
            // keys from this shared singleton.
            vendorDetailsData.vendor = vendor;
            // Fill the vendor texts from the preference center data
            if (vendorDetailsData.pcData != null && vendor != null) {
                vendorDetailsData.vendorName = vendor.optString("name");
                vendorDetailsData.lifespanLabel = vendorDetailsData.pcData.optString("PCenterVendorListLifespan") + " : ";
                vendorDetailsData.disclosuresKey = vendorDetailsData.pcData.optString("PCenterVendorListDisclosure");
                vendorDetailsData.consentPurposesKey = vendorDetailsData.pcData.optString("BConsentPurposesText");
                vendorDetailsData.legIntPurposesKey = vendorDetailsData.pcData.optString("BLegitimateInterestPurposesText");
                vendorDetailsData.specialFeaturesKey = vendorDetailsData.pcData.optString("BSpecialFeaturesText");
                vendorDetailsData.specialPurposesKey = vendorDetailsData.pcData.optString("BSpecialPurposesText");
                vendorDetailsData.featuresKey = vendorDetailsData.pcData.optString("BFeaturesText");
                // The notice reads as the policy text, " : ", a line break, then the vendor's
                // policyUrl.
                vendorDetailsData.privacyNotice = vendorDetailsData.pcData.optString("PCenterViewPrivacyPolicyText") + " : \n" + vendorDetailsData.vendor.optString("policyUrl");
                // cookieMaxAgeSeconds is 0 when absent, per optLong, and is passed with pcData to
                // UiHelper.formatLifespan.
                vendorDetailsData.lifespanValue = UiHelper.formatLifespan(vendorDetailsData.vendor.optLong("cookieMaxAgeSeconds"), vendorDetailsData.pcData);
                vendorDetailsData.nonCookieUsage = vendorDetailsData.pcData.optString("PCenterVendorListNonCookieUsage");
                vendorDetailsData.deviceStorageUrl = vendorDetailsData.vendor.optString("deviceStorageDisclosureUrl");
                // The storage labels are stored in the singleton but not read anywhere in this
                // class.
                vendorDetailsData.storageIdentifierLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageIdentifier") + " : ";
                vendorDetailsData.storageTypeLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageType") + " : ";
                vendorDetailsData.storageLifespanLabel = vendorDetailsData.pcData.optString("PCenterVendorListLifespan") + " : ";
                vendorDetailsData.storageDomainLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageDomain") + " : ";
                vendorDetailsData.storagePurposesLabel = vendorDetailsData.pcData.optString("PCenterVendorListStoragePurposes") + " : ";
            }

            // If pcData or vendor was null, the block above is skipped and the singleton's text
            // fields keep what they last held. Those are the values the views below display.
            uiConfig = PcDataHolder.getInstance();

            themeConfig = HybridSettingHolder.getInstance();

            vendorNameTv.setText(vendorDetailsData.vendorName);
            privacyNoticeTv.setText(vendorDetailsData.privacyNotice);
            lifespanLabelTv.setText(vendorDetailsData.lifespanLabel);
            lifespanValueTv.setText(vendorDetailsData.lifespanValue);
            // The toggle captions come from the UI config holder, not from the vendor data.
            consentLabelTv.setText(uiConfig.consentText);
            liLabelTv.setText(uiConfig.legitInterestText);
            lifespanDescTv.setText(vendorDetailsData.nonCookieUsage);

            //Get Disclosure data if present based on URL
            if(!ConsentUtils.isNullOrEmpty(vendorDetailsData.deviceStorageUrl)){
                String disclosureUrl = vendorDetailsData.deviceStorageUrl;
                // The fetch is asynchronous, so the list built just below uses the empty
                // disclosuresJson until the response arrives.
                OTLogger.e(Log.DEBUG, "TV Vendor", "IAB Vendor Disclosure API called ");
                loadDisclosures(disclosureUrl);
            }

            JSONObject purposes = buildVendorPurposes(vendorDetailsData,disclosuresJson);
            // The layout manager is set once here, and loadDisclosures later swaps only the
            // adapter.
            purposesAdapter = new VendorPurposesAdapter(purposes);
            purposesList.setLayoutManager(new LinearLayoutManager(getContext()));
            purposesList.setAdapter(purposesAdapter);

            //set Toggle values based on Vendor Data
            if(vendorJson != null){
                int liStatus = vendorJson.optInt("legIntStatus");
                // The flags are cleared before setChecked so the listener pushes the stored state
                // to the SDK without sending UI events. They stay false until onKey sets them.
                // CompoundButton calls the listener only when the checked state actually changes.
                consentUserToggled = false;
                liUserToggled = false;
                // Only status 1 checks the box; 0, a missing key (read as 0) or a negative value
                // leave it unchecked.
                liCheckBox.setChecked(liStatus == 1 ? true : false);
                int purposeStatus = vendorJson.optInt("consent");
                consentCheckBox.setChecked(purposeStatus == 1 ? true : false);

                //Show or Hide toggle view based on status
                int liContentStatus = vendorJson.optInt("legIntStatus");
                // A card is hidden only when its status is below 0, so a missing key (read as 0)
                // still shows it. The legitimate-interest card also needs uiConfig.allowLegitInterest.
                liCard.setVisibility((uiConfig.allowLegitInterest && liContentStatus > -1) ? View.VISIBLE : View.GONE);

                int consentContentStatus = vendorJson.optInt("consent");
                consentCard.setVisibility(consentContentStatus > -1 ? View.VISIBLE : View.GONE);
            }

            // The layout color passes through AppUtils.withColorMarker before parsing, while the
            // text color is parsed as stored.
            String layoutColor = AppUtils.withColorMarker(themeConfig.layoutColor);
            String textColor = themeConfig.textColor;

            //Apply color code
            applyTextColor(vendorNameTv,textColor);
            applyTextColor(privacyNoticeTv,textColor);
            applyTextColor(lifespanDescTv,textColor);
            applyTextColor(lifespanLabelTv,textColor);
            applyTextColor(lifespanValueTv,textColor);

            applyTextColor(consentLabelTv,textColor);
            applyTextColor(liLabelTv,textColor);
            // Each Color.parseColor here throws on an unparsable value, which aborts view
            // creation.
            linearLayout.setBackgroundColor(Color.parseColor(uiConfig.backgroundColor));
            consentLayout.setBackgroundColor(Color.parseColor(layoutColor));
            liLayout.setBackgroundColor(Color.parseColor(layoutColor));
            divider.setBackgroundColor(Color.parseColor(textColor));

            // The checked state comes first because a ColorStateList uses the first entry that
            // matches, and the empty set matches every state. Both entries hold textColor, so the
            // box tint is the same checked or unchecked.
            int[][] states = {
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };

            int[] colors = {
                    Color.parseColor(textColor),Color.parseColor(textColor)
            };

            ColorStateList colorStateList = new ColorStateList(states,colors);

            consentCheckBox.setButtonTintList(colorStateList);
            liCheckBox.setButtonTintList(colorStateList);

            return vendorDetailsLayout;

        } else {
            // Same steps as the branch above, but with the caller's inflater; a change to one
            // branch needs the same change in the other.
            View pcFragmentView = inflater.inflate(R.layout.ot_vendor_details_tv_fragment, container, false);
            disclosuresJson = new JSONObject();
            vendorNameTv = (TextView) pcFragmentView.findViewById(R.id.vendor_name_tv);
            privacyNoticeTv = (TextView) pcFragmentView.findViewById(R.id.vendors_privacy_notice_tv);
            lifespanLabelTv = (TextView) pcFragmentView.findViewById(R.id.lifespan_label_tv);
            lifespanValueTv = (TextView) pcFragmentView.findViewById(R.id.VD_lifespan_value);
            linearLayout = (LinearLayout) pcFragmentView.findViewById(R.id.vd_linearLyt_tv);
            consentCard = (CardView) pcFragmentView.findViewById(R.id.tv_vd_card_consent);
            liCard = (CardView) pcFragmentView.findViewById(R.id.tv_vd_card_li);
            consentLayout = (LinearLayout) pcFragmentView.findViewById(R.id.vd_consent_lyt);
            liLayout = (LinearLayout) pcFragmentView.findViewById(R.id.vd_li_lyt);
            consentLabelTv = (TextView) pcFragmentView.findViewById(R.id.vd_consent_label_tv);
            liLabelTv = (TextView) pcFragmentView.findViewById(R.id.vd_li_label_tv);
            lifespanDescTv = (TextView) pcFragmentView.findViewById(R.id.lifespan_desc_tv);
            divider = pcFragmentView.findViewById(R.id.tv_vd_cb_div);
            purposesList = (RecyclerView) pcFragmentView.findViewById(R.id.vd_purpose_rv);
            consentCheckBox = (CheckBox) pcFragmentView.findViewById(R.id.tv_vd_consent_cb);
            consentCheckBox.setOnCheckedChangeListener(new ConsentToggleListener2(this, 0));
            liCheckBox = (CheckBox) pcFragmentView.findViewById(R.id.tv_vd_li_cb);
            liCheckBox.setOnCheckedChangeListener(new ConsentToggleListener2(this, 1));
            consentCard.setOnKeyListener(this);
            liCard.setOnKeyListener(this);

            // setup data
            VendorDetailsData vendorDetailsData = VendorDetailsData.getInstance();
            JSONObject vendor = vendorJson;
            vendorDetailsData.vendor = vendor;
            // Fill the vendor texts from the preference center data
            if (vendorDetailsData.pcData != null && vendor != null) {
                vendorDetailsData.vendorName = vendor.optString("name");
                vendorDetailsData.lifespanLabel = vendorDetailsData.pcData.optString("PCenterVendorListLifespan") + " : ";
                vendorDetailsData.disclosuresKey = vendorDetailsData.pcData.optString("PCenterVendorListDisclosure");
                vendorDetailsData.consentPurposesKey = vendorDetailsData.pcData.optString("BConsentPurposesText");
                vendorDetailsData.legIntPurposesKey = vendorDetailsData.pcData.optString("BLegitimateInterestPurposesText");
                vendorDetailsData.specialFeaturesKey = vendorDetailsData.pcData.optString("BSpecialFeaturesText");
                vendorDetailsData.specialPurposesKey = vendorDetailsData.pcData.optString("BSpecialPurposesText");
                vendorDetailsData.featuresKey = vendorDetailsData.pcData.optString("BFeaturesText");
                vendorDetailsData.privacyNotice = vendorDetailsData.pcData.optString("PCenterViewPrivacyPolicyText") + " : \n" + vendorDetailsData.vendor.optString("policyUrl");
                vendorDetailsData.lifespanValue = UiHelper.formatLifespan(vendorDetailsData.vendor.optLong("cookieMaxAgeSeconds"), vendorDetailsData.pcData);
                vendorDetailsData.nonCookieUsage = vendorDetailsData.pcData.optString("PCenterVendorListNonCookieUsage");
                vendorDetailsData.deviceStorageUrl = vendorDetailsData.vendor.optString("deviceStorageDisclosureUrl");
                vendorDetailsData.storageIdentifierLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageIdentifier") + " : ";
                vendorDetailsData.storageTypeLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageType") + " : ";
                vendorDetailsData.storageLifespanLabel = vendorDetailsData.pcData.optString("PCenterVendorListLifespan") + " : ";
                vendorDetailsData.storageDomainLabel = vendorDetailsData.pcData.optString("PCenterVendorListStorageDomain") + " : ";
                vendorDetailsData.storagePurposesLabel = vendorDetailsData.pcData.optString("PCenterVendorListStoragePurposes") + " : ";
            }

            uiConfig = PcDataHolder.getInstance();

            themeConfig = HybridSettingHolder.getInstance();
            vendorNameTv.setText(vendorDetailsData.vendorName);
            privacyNoticeTv.setText(vendorDetailsData.privacyNotice);
            lifespanLabelTv.setText(vendorDetailsData.lifespanLabel);
            lifespanValueTv.setText(vendorDetailsData.lifespanValue);
            consentLabelTv.setText(uiConfig.consentText);
            liLabelTv.setText(uiConfig.legitInterestText);
            lifespanDescTv.setText(vendorDetailsData.nonCookieUsage);

            //Get Disclosure data if present based on URL
            if (!ConsentUtils.isNullOrEmpty(vendorDetailsData.deviceStorageUrl)) {
                String disclosureUrl = vendorDetailsData.deviceStorageUrl;
                OTLogger.e(Log.DEBUG, "TV Vendor", "IAB Vendor Disclosure API called ");
                loadDisclosures(disclosureUrl);
            }
            JSONObject purposes = buildVendorPurposes(vendorDetailsData, disclosuresJson);
            purposesAdapter = new VendorPurposesAdapter(purposes);
            purposesList.setLayoutManager(new LinearLayoutManager(getContext()));
            purposesList.setAdapter(purposesAdapter);
            //set Toggle values based on Vendor Data
            if (vendorJson != null) {
                int liStatus = vendorJson.optInt("legIntStatus");
                consentUserToggled = false;
                liUserToggled = false;
                liCheckBox.setChecked(liStatus == 1 ? true : false);
                int purposeStatus = vendorJson.optInt("consent");
                consentCheckBox.setChecked(purposeStatus == 1 ? true : false);
                //Show or Hide toggle view based on status
                int liContentStatus = vendorJson.optInt("legIntStatus");
                liCard.setVisibility((uiConfig.allowLegitInterest && liContentStatus > -1) ? View.VISIBLE : View.GONE);
                int consentContentStatus = vendorJson.optInt("consent");
                consentCard.setVisibility(consentContentStatus > -1 ? View.VISIBLE : View.GONE);
            }

            String layoutColor = AppUtils.withColorMarker(themeConfig.layoutColor);
            String textColor = themeConfig.textColor;
            //Apply color code
            applyTextColor(vendorNameTv, textColor);
            applyTextColor(privacyNoticeTv, textColor);
            applyTextColor(lifespanDescTv, textColor);
            applyTextColor(lifespanLabelTv, textColor);
            applyTextColor(lifespanValueTv, textColor);
            applyTextColor(consentLabelTv, textColor);
            applyTextColor(liLabelTv, textColor);
            linearLayout.setBackgroundColor(Color.parseColor(uiConfig.backgroundColor));
            consentLayout.setBackgroundColor(Color.parseColor(layoutColor));
            liLayout.setBackgroundColor(Color.parseColor(layoutColor));
            divider.setBackgroundColor(Color.parseColor(textColor));
            int[][] states = {
                    new int[]{android.R.attr.state_checked},
                    new int[]{}
            };
            int[] colors = {
                    Color.parseColor(textColor), Color.parseColor(textColor)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            consentCheckBox.setButtonTintList(colorStateList);
            liCheckBox.setButtonTintList(colorStateList);
            return pcFragmentView;
        }
    }

    /**
     * Asks the vendor's device storage disclosure page for its disclosures; once they arrive, the
     * purpose list is built again with them.
     */
    private void loadDisclosures(String disclosureUrl) {
        // A new client is built for every call, with the logging interceptor at its default
        // settings.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpLoggingInterceptor()).build();
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // so the callbacks do not touch views directly.
        client.newCall(new Request.Builder().url(disclosureUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure, the list built without disclosures stays on screen.
                OTLogger.f("OneTrust", "error while fetching vendor disclosures: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status reaches onResponse. A missing body, or any body that is not a
                // JSON object, fails to parse and is logged below.
                String body = response.body() != null ? response.body().string() : "";
                try {
                    JSONObject disclosures = new JSONObject(body);
                    // post moves the update to the UI thread. There disclosuresJson is replaced,
                    // and the whole purpose list is rebuilt with the singleton's current keys and
                    // a new adapter.
                    purposesList.post(() -> {
                        disclosuresJson = disclosures;
                        purposesAdapter = new VendorPurposesAdapter(buildVendorPurposes(VendorDetailsData.getInstance(), disclosuresJson));
                        purposesList.setAdapter(purposesAdapter);
                    });
                } catch (JSONException e) {
                    OTLogger.f("OneTrust", "error while parsing vendor disclosures: " + e);
                }
            }
        });
    }

    @Override
    public final void onGroupSelected(JSONObject groupItem) {
        // Group selection needs no handling on this screen
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // D-pad left on a focused card flips its box. The flag is set first so the listener call
        // that follows sends a UI event.
        if(view.getId() == R.id.tv_vd_card_consent && AppUtils.mapKeyToDpad(keyCode,keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT){
            consentUserToggled = true;
            consentCheckBox.setChecked(!consentCheckBox.isChecked());
        } else if(view.getId() == R.id.tv_vd_card_li && AppUtils.mapKeyToDpad(keyCode,keyEvent) == KeyEvent.KEYCODE_DPAD_LEFT){
            liUserToggled = true;
            liCheckBox.setChecked(!liCheckBox.isChecked());
        }
        // Back is acted on at key release from either card and pops the list screen's child back
        // stack at once.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP){
            viewController.getChildFragmentManager().popBackStackImmediate();
        }
        // Returning false lets the key go on to other handling, such as focus movement.
        return false;
    }
}
