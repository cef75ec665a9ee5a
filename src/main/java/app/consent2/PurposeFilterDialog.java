/*
 * Shows a bottom sheet that lists purpose groups from the SDK's preference center data as filters,
 * then passes the chosen filters to the owning VendorListFragment and its vendor adapter. The
 * caller sets sdk, purposeFilters, otConfiguration and vendorListFragment through the public
 * fields before the fragment is created. When sdk is null, onCreate dismisses and onCreateView
 * returns the bare layout. On show, the sheet is sized to two thirds of the display height and
 * locked open. onCreateView fills the list, then colours the views from preference center JSON,
 * with UI property settings on top when they were built. The apply button, or onUiEvent with
 * position 1 from PurposeAdapter, runs applyFilters; the cancel text only dismisses.
 */
package app.consent2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cloudmessaging.k_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Internal.Log.OTLogger;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.samsung.android.game.gamehome.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import logging.StringUtils;
import buttons.ButtonStyle;
import callbacks.VendorListCallback;
import filtering.VendorFilter;
import styles.TextStyle;
import app.consent2.uiproperty.UiPropertyBuilder;
import uiconfig.BannerUiProperties;
import uiproperties.NavBarSettings;
import helpers.UiHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import ui.preferencecenter.IabVendorAdapter;
import adapters.PurposeAdapter;
import consent.ConsentUtils;
import consent.VendorListData;
import app.util8.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurposeFilterDialog extends BottomSheetDialogFragment implements View.OnClickListener, VendorListCallback {

    /**
     * Log tag for the two JSON error logs written while onCreateView loads UI properties and
     * preference center data.
     */
    private static final String TAG = "OTPurposeListFragment";

    /**
     * Purpose rows have a fixed size and a vertical LinearLayoutManager, and purposeAdapter backs
     * them.
     */
    public RecyclerView filterList;

    /**
     * Holds the live selection in its own purposeFilters map, which applyFilters reads. It stays
     * null when the preference center data fails to load, and applyFilters then only dismisses.
     */
    public PurposeAdapter purposeAdapter;

    /**
     * The caller's starting selection, passed to PurposeAdapter as it is built in onCreateView.
     */
    public HashMap purposeFilters;

    public TextView filterTitle;
    public TextView cancelFilterText;

    public Context context;
    public Button applyButton;
    public RelativeLayout footerLayout;
    public RelativeLayout filterLayout;
    public View cancelDivider;

    /**
     * Result of sdk.getPreferenceCenterData(). It supplies the Pc* colour keys and the filter
     * labels, and it is the fallback colour source in both style helpers.
     */
    public JSONObject preferenceCenterData;

    /**
     * When set, it maps a font name to a typeface, and that typeface takes priority over the style
     * and family in both style helpers.
     */
    @Nullable
    public OTConfiguration otConfiguration;

    public OTPublishersHeadlessSDK sdk;

    /**
     * Built in onCreateView. When it is null because building threw, the default branch recolours
     * from preference center data only.
     */
    @Nullable
    public NavBarSettings uiProperties;

    /**
     * The vendor list that applyFilters updates: its purposeMap, filter flag, filter icon colour
     * and IAB adapter.
     */
    @Nullable
    public VendorListFragment vendorListFragment;
    /**
     * When usesTransparentBackground is true, the custom background colour is skipped and onResume
     * makes the window transparent and bottom-anchored.
     */
    public BannerUiProperties colorTheme;
    /**
     * Stored when the sheet is shown, so onConfigurationChanged can resize the same dialog.
     */
    public BottomSheetDialog dialog;
    /**
     * Taken from the sheet container in adjustBottomSheetHeight. It stays null until that
     * container is found.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public FrameLayout bottomSheet;

    public PurposeFilterDialog() {
        new HashSet<>();
    }

    /**
     * Retaining the instance keeps the caller-set public fields when the host activity is
     * recreated. Without sdk there is no data to show, so the dialog is dismissed at once.
     */
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(true);
        if (sdk == null) {
            dismiss();
        }
    }

    /**
     * BottomSheetDialogFragment builds a BottomSheetDialog here, which is what lets the show
     * listener cast the shown dialog.
     */
    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(shown -> onSheetShown((BottomSheetDialog) shown));
        return dialog;
    }

    /** The shown sheet stays open until apply, cancel or a released back key closes it. */
    private void onSheetShown(BottomSheetDialog shown) {
        this.dialog = shown;
        adjustBottomSheetHeight(shown);
        // Turning off cancel also stops the dialog's default back-key handling, which is why the
        // key listener below dismisses by hand.
        shown.setCancelable(false);
        shown.setCanceledOnTouchOutside(false);
        if (bottomSheetBehavior != null) {
            // The peek height matches the sheet's measured height, so the collapsed state shows
            // the whole sheet.
            bottomSheetBehavior.setPeekHeight(bottomSheet.getMeasuredHeight());
            bottomSheetBehavior.addBottomSheetCallback(new SheetStateCallback(4));
        }
        shown.setOnKeyListener((sheet, keyCode, event) -> {
            // Acting only on ACTION_UP dismisses once per back press instead of on both down and
            // up. Returning false leaves the event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return false;
        });
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The target height comes from the display's heightPixels, so it is recomputed after
        // rotation or resize.
        adjustBottomSheetHeight(dialog);
    }

    /**
     * Finds the sheet container by its design id, sets its height to two thirds of the display
     * height, and expands it. For example, 2400 pixels gives 2400*2/3 = 1600, and 1000 gives
     * 2000/3 = 666, because the multiplication comes before the integer division. The context must
     * be an Activity to reach its display. If the container is not found, nothing changes.
     */
    public final void adjustBottomSheetHeight(BottomSheetDialog bottomSheetDialog) {
        bottomSheet = bottomSheetDialog.findViewById(com.samsung.android.mas.R.id.design_bottom_sheet);
        if (bottomSheet==null) return;
        bottomSheetBehavior=BottomSheetBehavior.from(bottomSheet);
        final ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) Objects.requireNonNull(getContext())).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;
        if (layoutParams != null) {
            layoutParams.height = (height) * 2 / 3;
        }
        bottomSheet.setLayoutParams(layoutParams);
        // Expanding opens the sheet at full height rather than at its peek height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View root;
        context = getContext();

            // A context that needs a theme wrapper gets an AppCompat Light NoActionBar inflater,
            // so AppCompat widgets in the layout can inflate.
            if (ConsentUtils.needsThemeWrapper(context)) {
                LayoutInflater inflaterThemedAppCompat = inflater.cloneInContext(new ContextThemeWrapper(context, com.samsung.android.mas.R.style.Theme_AppCompat_Light_NoActionBar));
                root = inflaterThemedAppCompat.inflate(R.layout.fragment_ot_purpose_list, container, false);
            } else {
                root = inflater.inflate(R.layout.fragment_ot_purpose_list, container, false);
            }
        // With no SDK there is no data, so the layout is returned with no listeners or adapter.
        if (sdk == null) {
            return root;
        }
        filterList = root.findViewById(R.id.filter_list);
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getContext()));
        cancelFilterText = root.findViewById(R.id.ot_cancel_filter);
        footerLayout = root.findViewById(R.id.footer_layout);
        filterTitle = root.findViewById(R.id.ot_filter_title);
        applyButton = root.findViewById(R.id.btn_apply_filter);
        footerLayout = root.findViewById(R.id.footer_layout);
        filterLayout = root.findViewById(R.id.filter_layout);
        cancelDivider = root.findViewById(R.id.cancel_divider);

        // Both views call onClick, which tells them apart by view id.
        applyButton.setOnClickListener(this);
        cancelFilterText.setOnClickListener(this);
        try {
            // If buildThemeProperty throws after buildNavBarSettings succeeds, uiProperties is set
            // while colorTheme stays null, which blocks the background override below.
            UiPropertyBuilder dataHolder = new UiPropertyBuilder(context, 7);
            uiProperties = dataHolder.buildNavBarSettings();
            colorTheme = dataHolder.buildThemeProperty();
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("Error in ui property object, error message = "), TAG);
        }

        try {
            preferenceCenterData = sdk.getPreferenceCenterData();
            // Only the groups that UiHelper.filterPurposeGroups keeps become filter rows. The
            // adapter gets this fragment as its callback and reports through onUiEvent.
            final JSONArray purposes = UiHelper.filterPurposeGroups(preferenceCenterData.getJSONArray("Groups"));
            final String activeTextColor = preferenceCenterData.getString("PcTextColor");
            purposeAdapter = new PurposeAdapter(purposes, activeTextColor, purposeFilters, uiProperties,preferenceCenterData.getString("PcButtonColor"),otConfiguration, PurposeFilterDialog.this);
            filterList.setAdapter(purposeAdapter);
        } catch (final JSONException err) {
            StringUtils.logError(err, new StringBuilder("Error in PC data initialization. Error msg = "), TAG);
        }

        try {
            // Base colours and labels come from preference center data. They share one try, so the
            // first missing key skips every setting after it.
            filterTitle.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
            cancelFilterText.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
            footerLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
            filterLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
            applyButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
            applyButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
            applyButton.setText(preferenceCenterData.getString("PCenterApplyFiltersText"));
            cancelFilterText.setText(preferenceCenterData.getString("PCenterCancelFiltersText"));
        } catch (JSONException e) {
            StringUtils.logError(e, new StringBuilder("error while configuring vendor list UI, err : "), "OneTrust");
            // dont crash sdk , keep going with  default config
        }
        // apply OT UI Properties from OTT json, if it is not null i.e. retrieved successfully
        if (uiProperties != null) {
            // The custom background applies only when it is non-empty, a theme was built, and that
            // theme is not transparent.
            if (!ConsentUtils.isNullOrEmpty(uiProperties.backgroundColor) && (colorTheme != null && !colorTheme.usesTransparentBackground())) {
                filterLayout.setBackgroundColor(Color.parseColor(uiProperties.backgroundColor));
                footerLayout.setBackgroundColor(Color.parseColor(uiProperties.backgroundColor));
            }
            // The title and the cancel text are both styled from uiProperties.textStyle.
            TextStyle titleHolder =  uiProperties.textStyle;
            applyTextStyle(filterTitle, titleHolder);
            TextStyle cancelText =  uiProperties.textStyle;
            applyTextStyle(cancelFilterText, cancelText);
            ButtonStyle applyButtonProps = uiProperties.buttonStyle;

            // The divider keeps its layout colour unless a non-empty divider colour is configured.
            if (!ConsentUtils.isNullOrEmpty(uiProperties.dividerColor)) {
                cancelDivider.setBackgroundColor(Color.parseColor(uiProperties.dividerColor));
            }
            try {
                // The left margin dimension is used for both sides. New RelativeLayout params take
                // width and height from the inflated params and set the four margins explicitly.
                int leftMargin = Utils.getDimensionPixelSize(context, R.dimen.ot_button_margin);
                Button applyButton = this.applyButton;
                int topMargin = Utils.getDimensionPixelSize( context, R.dimen.ot_button_top_margin);
                int bottomMargin = Utils.getDimensionPixelSize( context,  R.dimen.ot_button_bottom_margin);
                ViewGroup.LayoutParams params = applyButton.getLayoutParams();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(params);
                layoutParams.leftMargin = leftMargin;
                layoutParams.rightMargin = leftMargin;
                layoutParams.topMargin = topMargin;
                layoutParams.bottomMargin = bottomMargin;
                applyButton.setLayoutParams(layoutParams);

                // Styling runs after the layout change. A JSONException from its preference center
                // fallbacks is caught and logged below.
                applyButtonStyle(this.applyButton, applyButtonProps);

            } catch (JSONException e) {
                StringUtils.logError(e, new StringBuilder("error while customising vendor list UI, err : "), "OneTrust");
                // dont crash sdk , keep going with  default config
            }


        } else {
            // settings are null , add default values
            try {
                // These are the same keys as the first block, so the view keeps the preference
                // center colours and labels.
                filterTitle.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                cancelFilterText.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                footerLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
                filterLayout.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcBackgroundColor")));
                applyButton.setBackgroundColor(Color.parseColor(preferenceCenterData.getString("PcButtonColor")));
                applyButton.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
                applyButton.setText(preferenceCenterData.getString("PCenterApplyFiltersText"));
                cancelFilterText.setText(preferenceCenterData.getString("PCenterCancelFiltersText"));
            } catch (JSONException e) {
                StringUtils.logError(e, new StringBuilder("error while setting default vendor list UI configurations, err : "), "OneTrust");
            }
        }
        return root;
    }

    /**
     * Sets the button's typeface, size, text colour and background. A typeface mapped from
     * fontName through otConfiguration wins. Otherwise the style value is used, with -1 meaning
     * keep the current typeface's style. The family string in textConfig.c is used when present,
     * else the current typeface. It throws JSONException when a fallback Pc* key is missing.
     */
    public final void applyButtonStyle(Button button, ButtonStyle buttonProperties) throws JSONException {
        k_2 textConfig = ((k_2)buttonProperties.textConfig);
        Typeface typeface = null;
        int style = textConfig.b;
        String fontName = (String) textConfig.e;


        // When a font name is present but the map returns null, control falls into the else branch
        // and the style and family are used instead.
        if (!ConsentUtils.isNullOrEmpty(fontName) && otConfiguration != null
                && (typeface = otConfiguration.getOtTypeFaceMap(fontName)) != null) {
            button.setTypeface(typeface);
        }
        else {
            // For example, style -1 on a bold typeface becomes Typeface.BOLD (1), so
            // Typeface.create keeps the bold weight.
            if (style == -1) {
                typeface = button.getTypeface();
                if (typeface != null) {
                    style = typeface.getStyle();
                }
            }

            if (!ConsentUtils.isNullOrEmpty((String) textConfig.c)) {
                button.setTypeface(
                        Typeface.create((String) textConfig.c, style));
            } else {
                // custom font face not present, but still need to set text style
                button.setTypeface(Typeface.create(button.getTypeface(), style));
            }
        }


            // The string must parse as a float. setTextSize(float) reads it in scaled pixels.
            if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
                button.setTextSize(Float.parseFloat((String) textConfig.d));

            }
            if (!ConsentUtils.isNullOrEmpty((String) buttonProperties.textColor)) {
            button.setTextColor(Color.parseColor((String) buttonProperties.textColor));
            } else {
                button.setTextColor(Color.parseColor(preferenceCenterData.getString("PcButtonTextColor")));
            }

        // The configured background colour is used when non-empty, else PcButtonColor. The border
        // colour goes along to UiHelper.applyButtonBackground unchanged.
        String BtnColor = (!ConsentUtils.isNullOrEmpty((String) buttonProperties.backgroundColor)) ? (String) buttonProperties.backgroundColor : preferenceCenterData.getString("PcButtonColor");
        UiHelper.applyButtonBackground(context, button, buttonProperties, BtnColor, (String) buttonProperties.borderColor);
    }

    /**
     * Uses the same font order as applyButtonStyle, but a missing PcTextColor is logged here
     * instead of thrown, because this method declares no checked exception. The alignment string
     * is parsed as an int for setTextAlignment. For example, "4" gives View.TEXT_ALIGNMENT_CENTER.
     */
    public final void applyTextStyle(TextView textView, TextStyle holder) {
        k_2 textConfig = ((k_2)holder.textConfig);
        Typeface typeface = null;
        int style = textConfig.b;
        String fontName = (String) textConfig.e;

        if (!ConsentUtils.isNullOrEmpty(fontName) && otConfiguration != null
                && (typeface = otConfiguration.getOtTypeFaceMap(fontName)) != null) {
            textView.setTypeface(typeface);
        }
        else {
            if (style == -1) {
                typeface = textView.getTypeface();
                if (typeface != null) {
                    style = typeface.getStyle();
                }
            }

            if (!ConsentUtils.isNullOrEmpty((String) textConfig.c)) {
                textView.setTypeface(
                        Typeface.create((String) textConfig.c, style));
            } else {
                // custom font face not present, but still need to set text style
                textView.setTypeface(Typeface.create(textView.getTypeface(), style));
            }
        }



            if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
                textView.setTextSize(Float.parseFloat((String) textConfig.d));

            }
            // A non-empty configured text colour wins. Otherwise PcTextColor from the preference
            // center data is used.
            if (!ConsentUtils.isNullOrEmpty((String) holder.textColor)) {
                textView.setTextColor(Color.parseColor((String) holder.textColor));
            } else {
                try {
                    textView.setTextColor(Color.parseColor(preferenceCenterData.getString("PcTextColor")));
                } catch (JSONException e) {
                    StringUtils.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }
            // With an empty alignment, the layout's own alignment stays in place.
            if (!ConsentUtils.isNullOrEmpty((String) holder.textAlignment)) {
                textView.setTextAlignment(Integer.parseInt((String) holder.textAlignment));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the transparent layout is applied again after the fragment
        // comes back to the foreground.
        if (colorTheme!=null && colorTheme.usesTransparentBackground()) {
                Dialog dialog = getDialog();
                if ( dialog != null) {
                    Window window = getDialog().getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams wlp = window.getAttributes();

                        final DisplayMetrics displayMetrics = new DisplayMetrics();
                        ((Activity) Objects.requireNonNull(getContext())).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        final int height = displayMetrics.heightPixels;


                        // The window height is five sevenths of the display height. For example,
                        // 2100 pixels gives 2100*5/7 = 1500. Gravity BOTTOM anchors it to the
                        // screen's lower edge.
                        wlp.height = (height * 5) / 7;
                        wlp.gravity = Gravity.BOTTOM;
                        window.setAttributes(wlp);
                        // A transparent window drawable leaves only the sheet's own views visible.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                }
        }


    }

    /**
     * Only the apply button and the cancel text register this listener in onCreateView. Any other
     * view id does nothing.
     */
    @Override
    public final void onClick(final View view) {
        //for apply filter
        if (view.getId() == R.id.btn_apply_filter) {
            applyFilters();
            // for canceling filter
        } else if (view.getId() == R.id.ot_cancel_filter) {
            // dismiss dialog
            dismiss();
        }

    }

    /**
     * Passes the adapter's selection to the vendor list, recolours its filter icon, copies the
     * selection into the IAB adapter, reloads vendors, refreshes the list, and then dismisses. An
     * empty selection turns the filter off, uses the off colour, and clears the adapter's
     * purposes. The on colour comes from filterOnColor, falling back to PcButtonColor. The off
     * colour comes from filterOffColor, falling back to the whiteOT resource.
     */
    public final void applyFilters() {
        VendorListFragment vendorListFragment = this.vendorListFragment;
        PurposeAdapter purposeAdapter = this.purposeAdapter;
        // A null adapter means the preference center data never loaded, so there is no selection
        // to pass on.
        if (purposeAdapter == null) {
            dismiss();
            return;
        }
        OTLogger.e(4, "OneTrust", "Purposes to pass on apply filters : " + purposeAdapter.purposeFilters);
        HashMap selectedFilters = purposeAdapter.purposeFilters;
        // The fragment receives the adapter's own map reference, not a separate copy.
        vendorListFragment.purposeMap = selectedFilters;
        // update the filter icon color on the vendor list
        if (selectedFilters.size() > 0) {
            vendorListFragment.isFilteredList = true;
            try {
                NavBarSettings listUiProperties = vendorListFragment.uiProperties;
                if (listUiProperties != null && !ConsentUtils.isNullOrEmpty(listUiProperties.filterOnColor)) {
                    // A missing PcButtonColor in the fallback branch is caught and logged, and the
                    // icon keeps its previous colour.
                    vendorListFragment.setFilterIconColor(Color.parseColor(vendorListFragment.uiProperties.filterOnColor));
                } else {
                    vendorListFragment.setFilterIconColor(Color.parseColor(vendorListFragment.preferenceCenterData.getString("PcButtonColor")));
                }
            } catch (JSONException e) {
                StringUtils.logError(e, new StringBuilder("error while populating  updating filter icon color"), "VendorsList");
            }
        } else {
            vendorListFragment.isFilteredList = false;
            NavBarSettings listUiProperties = vendorListFragment.uiProperties;
            if (listUiProperties != null && !ConsentUtils.isNullOrEmpty(listUiProperties.filterOffColor)) {
                vendorListFragment.setFilterIconColor(Color.parseColor(vendorListFragment.uiProperties.filterOffColor));
            } else {
                vendorListFragment.setFilterIconColor(vendorListFragment.context.getResources().getColor(R.color.whiteOT));
            }
        }
        // pass the selected purposes to the vendor adapter and reload its vendors
        IabVendorAdapter vendorAdapter = vendorListFragment.iabAdapter;
        VendorListData vendorListData = vendorAdapter.vendorListData;
        Map selectedPurposes = vendorAdapter.selectedPurposes;
        if (selectedFilters.size() > 0) {
            vendorAdapter.filterActive = true;
            // Clearing and then refilling updates the adapter's map object in place and drops
            // purposes from any earlier filter.
            selectedPurposes.clear();
            selectedPurposes.putAll(selectedFilters);
            OTLogger.e(3, "OneTrust", "Purposes passed in filter , filter size : " + selectedFilters.size());
            // Both branches reload the "iab" vendors with the adapter's current purpose filter, so
            // clearing the filter also reloads the full list.
            vendorListData.loadVendors("iab", vendorAdapter.getPurposeFilter(), !vendorAdapter.filtered);
        } else {
            selectedPurposes.clear();
            vendorAdapter.filterActive = false;
            vendorListData.loadVendors("iab", vendorAdapter.getPurposeFilter(), !vendorAdapter.filtered);
        }
        // With no search filter active, a plain refresh is enough. Otherwise VendorFilter runs the
        // saved filterQuery again over the reloaded vendors, so the search result is kept.
        if (!vendorAdapter.filtered) {
            vendorAdapter.notifyDataSetChanged();
        } else {
            new VendorFilter(vendorAdapter, 3).filter(vendorAdapter.filterQuery);
        }
        // Dismisses on both paths, whether or not any purposes were selected.
        dismiss();
    }

    /**
     * This is the callback that PurposeAdapter receives in onCreateView. Position 1 applies the
     * filters as the button does, and any other position is ignored.
     */
    @Override
    public final void onUiEvent(final int position) {
       if (position == 1) {
           applyFilters();
       }
    }
}
