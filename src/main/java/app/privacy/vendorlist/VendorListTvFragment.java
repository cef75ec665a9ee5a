/*
 * TV screen listing consent vendors, with an allow-all checkbox and a child fragment showing the
 * selected vendor's details. The host sets the SDK, list helper, mode, selection map, callbacks
 * and back handler before the view is built; onCreateView then colors the views from the theme
 * holder, builds the list adapter and opens details for the first vendor. The suppressCallbacks
 * flag coordinates the checkbox: onAllowAllChanged applies a change to all vendors only while it
 * is true. Vendor toggles and list setup lower it so their checkbox updates aren't applied to
 * every vendor.
 */
package app.privacy.vendorlist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import sg.AppUtils;

import consent.ConsentUtils;
import consent.VendorListData;
import consent.VendorSelectionListener;

import events.ConsentEventListener;

import logging.StringUtils;

import onetrust.ui.SearchInputHolder;

import jj.HybridSettingHolder;
import jj.PcDataHolder;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class VendorListTvFragment extends Fragment implements View.OnKeyListener, View.OnFocusChangeListener, VendorSelectionListener {

    /**
     * Receives action 23 on back key release and on the back image when its key maps to 21.
     */
    public TvPreferenceCenterDialog backPressHandler;

    public OTPublishersHeadlessSDK oneTrustSdk;
    public PcDataHolder themeConfig;
    public HybridSettingHolder colorTheme;

    /**
     * True by default; while false, an allow-all change is not applied to all vendors.
     */
    public boolean suppressCallbacks;
    public SearchInputHolder groupAdapter;
    public FragmentActivity hostActivity;
    public VendorDetailsFragment vendorDetailsFragment;

    public TextView allowAllText, pcTitle, titleView;
    public CheckBox allowAllCheckBox;
    public LinearLayout buttonLayout;
    public View listDivider;
    public RelativeLayout titleLayout;
    public ImageView logoView, backImage;
    public LinearLayout layoutContainer;
    public View logoDivider;
    public CardView allowAllCard;
    public RecyclerView groupList;

    public VendorListData preferenceHelper;

    /**
     * Selected vendors, shared with the adapter and used to filter the list when isIabMode is
     * true.
     */
    public Map selectedVendors = new HashMap<>();
    public boolean isIabMode;
    public ConsentEventListener sdkCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        themeConfig = PcDataHolder.getInstance();
        colorTheme = HybridSettingHolder.getInstance();
        suppressCallbacks = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;

        // When the host needs it, inflate through a ContextThemeWrapper so the layout resolves
        // attributes from the AppCompat light no-action-bar style.
        if(ConsentUtils.needsThemeWrapper(hostActivity)) {
            Context contextThemeWrapper = new ContextThemeWrapper(hostActivity, com.samsung.android.mas.R.style.Theme_AppCompat_Light_NoActionBar);
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            view = localInflater.inflate(R.layout.ot_vendor_list_tvfragment, container, false);

        } else {
            view = inflater.inflate(R.layout.ot_vendor_list_tvfragment, container, false);
        }

        pcTitle = view.findViewById(R.id.tv_pc_title);
        groupList = view.findViewById(R.id.tv_grp_list);
        groupList.setHasFixedSize(true);
        groupList.setLayoutManager(new LinearLayoutManager(getActivity()));

        allowAllText = view.findViewById(R.id.btn_vl_allow_all_tv);
        titleLayout = view.findViewById(R.id.tv_pc_lyt);
        buttonLayout = view.findViewById(R.id.tv_btn_layout);
        logoView = view.findViewById(R.id.ot_vl_logo);
        listDivider = view.findViewById(R.id.ot_vl_list_div_tv);
        backImage = view.findViewById(R.id.ot_vl_back);
        allowAllCard = view.findViewById(R.id.vl_card_allow_all);
        layoutContainer = view.findViewById(R.id.tv_vl_layout);
        allowAllCheckBox = view.findViewById(R.id.vl_allow_all_cb);
        allowAllCard.setOnKeyListener(VendorListTvFragment.this);
        allowAllCard.setOnFocusChangeListener(this);
        allowAllCheckBox.setOnCheckedChangeListener((button, isChecked) -> onAllowAllChanged(isChecked));
        backImage.setOnKeyListener(VendorListTvFragment.this);
        logoDivider = view.findViewById(R.id.vl_logo_div);
        titleView = view.findViewById(R.id.tv_vl_title);
        allowAllText.setOnKeyListener(this);
        backImage.setOnKeyListener(this);
        allowAllCard.setOnFocusChangeListener(this);
        allowAllText.setElevation(2);

        // Theme colors are strings for Color.parseColor; an unreadable one throws here, outside
        // the try block below.
        String backgroundColor = (String) colorTheme.backgroundColor;
        String textColor = (String) colorTheme.textColor;

        titleLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        buttonLayout.setBackgroundColor(Color.parseColor(backgroundColor));
        listDivider.setBackgroundColor(Color.parseColor(textColor));
        logoDivider.setBackgroundColor(Color.parseColor(textColor));
        titleView.setTextColor(Color.parseColor(textColor));
        layoutContainer.setBackgroundColor(Color.parseColor(AppUtils.withColorMarker(backgroundColor)));
        allowAllText.setTextColor(Color.parseColor(textColor));
        // The back image gets a solid text-color background, and its icon is tinted with the
        // background color.
        backImage.getBackground().setColorFilter(Color.parseColor(textColor), PorterDuff.Mode.SRC);
        backImage.getDrawable().setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC_IN);

        // The empty state array matches any state; both entries use the text color, so the tint is
        // the same checked or not.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int[] colors = new int[]{Color.parseColor(textColor), Color.parseColor(textColor)};
        allowAllCheckBox.setButtonTintList(new ColorStateList(states, colors));

        // Loads the logo from the configured URL and falls back to ic_ot if loading fails.
        Glide
                .with(VendorListTvFragment.this)
                .load(themeConfig.logoUrl)
                .error(R.drawable.ic_ot)
                .into(logoView);

        try {
            pcTitle.setText(themeConfig.mainText);
            allowAllText.setText((String) colorTheme.allowAllLabel);
            titleView.setText((String) colorTheme.vendorListTitle);

            /*
             ****** Init Vendor list *****
             */
            preferenceHelper.listener = this;
            // Lowered while the list mode is set, so any allow-all change fired during that call
            // is not applied to all vendors.
            suppressCallbacks = false;

            preferenceHelper.setVendorListMode("iab");
            suppressCallbacks = true;

            // init adapter
            groupAdapter = new SearchInputHolder(this.preferenceHelper, this, oneTrustSdk, isIabMode, selectedVendors);
            groupList.setAdapter(groupAdapter);


            JSONObject vlJson;
            // In IAB mode, the list is narrowed to the selected vendors; otherwise, every vendor
            // the SDK returns is used.
            if (isIabMode) {
                vlJson = this.preferenceHelper.filterVendors(this.selectedVendors, this.oneTrustSdk.getVendorListUI());
            } else {
                vlJson = this.oneTrustSdk.getVendorListUI();
            }
            //if list is not empty add fragment with vendor details for first vendor.
            if (vlJson.length() > 0) {
                // The JSON keys are vendor ids; names() is non-null here because the object is
                // non-empty, and the first key is shown.
                showVendorDetails(Objects.requireNonNull(vlJson.names()).getString(0));
            }

        } catch (Exception e) {
            StringUtils.logException(e, new StringBuilder("error while populating VL fields"), "TVPreferenceCenter");
        }

        return view;
    }

    /**
     * The allow-all box sets every vendor's consent, then the list shows the vendors again. A
     * change made while suppressCallbacks is down (the box following the list's own state) is only
     * recorded.
     */
    private void onAllowAllChanged(boolean isChecked) {
        // Applies the choice to every IAB vendor, then reloads the vendor array so the adapter
        // redraws with the new consents.
        if (suppressCallbacks) {
            oneTrustSdk.updateAllVendorsConsentLocal("iab", isChecked);
            preferenceHelper = oneTrustSdk.getVendorArray();
            groupAdapter.vendors = preferenceHelper;
            groupAdapter.notifyDataSetChanged();
        }
        // Restores the default, so a change suppressed by onVendorToggled or list setup doesn't
        // leave the flag lowered.
        suppressCallbacks = true;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only the allow-all card reacts to focus; its elevation follows whether it has focus.
        switch (view.getId()) {
            case R.id.vl_card_allow_all:
                AppUtils.setCardElevation(allowAllCard, z);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.backPressHandler.handleAction(23);
        }
        // On the card, a key mapped to 21 flips the checkbox, which goes through
        // onAllowAllChanged.
        if(view.getId() == R.id.vl_card_allow_all && AppUtils.mapKeyToDpad(keyCode, event) == 21) {
            this.allowAllCheckBox.setChecked(!this.allowAllCheckBox.isChecked());
        }
        if(view.getId() == R.id.ot_vl_back && AppUtils.mapKeyToDpad(keyCode, event) == 21) {
            this.backPressHandler.handleAction(23);
        }
        // Returning false leaves every key to the view's default handling as well.
        return false;
    }

    @Override
    public final void onVendorToggled(String vendorId, boolean z) {
        // Lowered around setChecked so that syncing the checkbox to one vendor's toggle doesn't
        // rewrite every vendor's consent.
        this.suppressCallbacks = false;
        this.allowAllCheckBox.setChecked(z);
        this.suppressCallbacks = true;
    }

    /**
     * Shows the vendor details fragment for the given vendor id.
     *
     * @param vendorId Id to fetch and show the details
     */
    public final void showVendorDetails(String vendorId) {
        // Re-initializes the vendor array when the SDK has no details for the id; parseInt throws
        // on non-numeric ids, caught when called from onCreateView.
        if (this.oneTrustSdk.getVendorDetails(Integer.parseInt(vendorId)) == null) {
            this.oneTrustSdk.reInitVendorArray();
        }
        //stop if vendor is not valid
        if (ConsentUtils.isNullOrEmpty(vendorId)) {
            return;
        }

        //prepare fragment to show vendor details
        ConsentEventListener otSdkEventListener = sdkCallbacks;
        OTPublishersHeadlessSDK otSdk = this.oneTrustSdk;
        VendorDetailsFragment vendorDetailsFragment = new VendorDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FRAGMENT_TAG", "OT_VENDOR_DETAILS");
        vendorDetailsFragment.setArguments(bundle);
        // The details fragment is wired through fields, not arguments; only the tag goes in the
        // bundle.
        vendorDetailsFragment.viewController = this;
        vendorDetailsFragment.sdk = otSdk;

        JSONObject vendorDetails = otSdk.getVendorDetails(Integer.parseInt(vendorId));

        vendorDetailsFragment.vendorJson = vendorDetails;
        vendorDetailsFragment.eventListener = otSdkEventListener;

        // Keeps the latest details fragment, replacing any earlier reference.
        this.vendorDetailsFragment = vendorDetailsFragment;

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        // Replaces whatever is in the detail container and adds a back-stack entry, so each call
        // pushes one more entry that back can pop.
        fragmentManager.beginTransaction().replace(R.id.ot_vl_detail_container, this.vendorDetailsFragment, null)
                .addToBackStack(null).commit();
    }


}
