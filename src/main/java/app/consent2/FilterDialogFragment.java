/*
 * Shows a bottom sheet that lists the groups from the SDK's preference-center JSON, so the user
 * can pick which ones filter the SDK list. onCreateView fetches that JSON and builds a
 * FilterListAdapter over the parsed "Groups" array. It styles the title, the Cancel text and the
 * Apply button from UiProperties when they load, and from the Pc* keys of the JSON when they
 * don't. The show listener sizes the sheet, expands it and routes the back key to dismiss, and
 * onConfigurationChanged repeats the sizing. On Apply, onClick passes either the adapter's
 * selected ids or, when none are selected, every group's CustomGroupId to sdkListFragment.F, then
 * dismisses.
 */
package app.consent2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cloudmessaging.k_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.lansano.otpublishers.headless.UI.fragment.OTSDKListFragment;
import com.samsung.android.mas.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import ui.preferencecenter.FilterListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.LogUtil;
import app.consent2.model.UiProperties;
import styles.TextStyle;
import app.consent2.uiproperty.UiPropertyBuilder;
import buttons.ButtonStyle;
import helpers.UiHelper;
import consent.ConsentUtils;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Bottom sheet for picking which groups filter the SDK list. Apply hands the choice to
 * sdkListFragment and Cancel only closes. This class never assigns sdk, sdkListFragment or
 * otConfiguration, so whoever creates it must set them before it is shown.
 */
public class FilterDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public RecyclerView filterList;
    /**
     * Holds the result of sdk.getPreferenceCenterData(); onCreateView reads its colors and labels,
     * and onClick reads "Groups" from it again.
     */
    public JSONObject preferenceData;
    public RelativeLayout filterLayout;
    public FilterListAdapter filterAdapter;
    /**
     * Starts as an empty list from the constructor and is handed to the adapter as its initial
     * selection.
     */
    public List<String> selectedGroups;
    public TextView cancelText;
    public RelativeLayout footerLayout;
    public View divider;
    public TextView titleText;
    public Button applyButton;
    public UiProperties uiProperties;
    public OTPublishersHeadlessSDK sdk;
    public OTSDKListFragment sdkListFragment;
    /**
     * Assigned only when the sheet is shown, so onConfigurationChanged sizes the sheet that is
     * actually on screen.
     */
    public BottomSheetDialog dialog;
    public OTConfiguration otConfiguration;
    /**
     * Both this and bottomSheetLayout are filled by setupBottomSheet; they stay null if the dialog
     * has no design_bottom_sheet view.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public FrameLayout bottomSheetLayout;
    /**
     * Captured in onCreateView and later passed to UiHelper when styling the Apply button.
     */
    public Context context;

    public FilterDialogFragment() {
        new HashSet<>();
        selectedGroups = new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes, so fields set by the creator
        // (sdk, sdkListFragment, otConfiguration) survive a rotation.
        setRetainInstance(true);
        // Without an SDK there is no preference data to list, so the sheet closes at once;
        // onCreateView guards the same case by returning no view.
        if (sdk == null)
            dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show callback because the bottom-sheet container and its measured
        // height exist only once the dialog is on screen.
        dialog.setOnShowListener(shown -> onSheetShown((BottomSheetDialog) shown));
        return dialog;
    }

    /**
     * The shown sheet takes two thirds of the window and stays open until Apply, Cancel or a
     * released back key closes it.
     */
    private void onSheetShown(BottomSheetDialog shown) {
        this.dialog = shown;
        setupBottomSheet(shown);
        // Turning off cancel and outside-touch stops the dialog from closing itself; only Apply,
        // Cancel or the key listener below can close it.
        shown.setCancelable(false);
        shown.setCanceledOnTouchOutside(false);
        if (bottomSheetBehavior != null) {
            // Using the sheet's own measured height as the peek height keeps the collapsed state
            // as tall as the expanded sheet.
            bottomSheetBehavior.setPeekHeight(bottomSheetLayout.getMeasuredHeight());
        }
        shown.setOnKeyListener((sheet, keyCode, event) -> {
            // Acting only on ACTION_UP makes one back press dismiss once rather than on both down
            // and up. Returning false passes the event on, but because the dialog is not
            // cancelable nothing else closes it.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return false;
        });
    }

    public final void setupBottomSheet(BottomSheetDialog bottomSheetDialog) {
        bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            final ViewGroup.LayoutParams layoutParams = bottomSheetLayout.getLayoutParams();
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            final Context hostContext = getContext();
            // Throws if the fragment is detached. The cast on the next line also requires the host
            // context to be an Activity.
            Objects.requireNonNull(hostContext);
            ((Activity) hostContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int windowHeight = displayMetrics.heightPixels;
            if (layoutParams != null) {
                // Integer math truncates. For example, a 2400 px window gives 2400 * 2 / 3 = 1600
                // px, and a 1000 px window gives 666 px.
                layoutParams.height = windowHeight * 2 / 3;
            }
            bottomSheetLayout.setLayoutParams(layoutParams);
            // Expanding after the height change opens the sheet at its full two-thirds size
            // instead of a partly collapsed state.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Matches onCreate: with no SDK the fragment is already dismissing, so no view is built.
        if (sdk == null)
            return null;
        context = getContext();
        try {
            // If building fails, uiProperties stays null and the styling below takes the else
            // branch, which uses only the preference JSON.
            uiProperties = new UiPropertyBuilder(context, 7).build();
        } catch (JSONException e) {
            LogUtil.logError(e, new StringBuilder("otsdkListUIProperty: "), "OTPurposeListFragment");
        }
        // wrap the context in the custom theme where required
        final Context themedContext = ConsentUtils.needsThemeWrapper(context) ?
                new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light_NoActionBar) : null;
        // inflate with the themed context when there is one
        LayoutInflater localInflater = themedContext != null ? inflater.cloneInContext(themedContext) : inflater;
        View view = localInflater.inflate(com.samsung.android.game.gamehome.R.layout.fragment_ot_sdk_list_filter, container, false);

        if (getArguments() != null)
            getArguments().getString("OT_GROUP_ID_LIST");
        filterList = view.findViewById(com.samsung.android.game.gamehome.R.id.filter_list);
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cancelText = view.findViewById(com.samsung.android.game.gamehome.R.id.ot_cancel_filter);
        footerLayout = view.findViewById(com.samsung.android.game.gamehome.R.id.footer_layout);
        titleText = view.findViewById(com.samsung.android.game.gamehome.R.id.ot_filter_title);
        applyButton = view.findViewById(com.samsung.android.game.gamehome.R.id.btn_apply_filter);
        filterLayout = view.findViewById(com.samsung.android.game.gamehome.R.id.filter_layout);
        divider = view.findViewById(com.samsung.android.game.gamehome.R.id.view1);
        applyButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        try {
            preferenceData = sdk.getPreferenceCenterData();
            // The same parseGroups call runs in onClick, so the "select all" list there is built
            // from the same group set that these rows show.
            JSONArray continueParseGroups = UiPropertyBuilder.parseGroups(preferenceData.getJSONArray("Groups"));
            final String pcTextColor = preferenceData.getString("PcTextColor");
            final List<String> list = selectedGroups;
            UiProperties contentsState = uiProperties;
            final String pcButtonColor = preferenceData.getString("PcButtonColor");
            OTConfiguration otConfiguration2 = otConfiguration;
            // The adapter takes the text and button colors from the preference JSON, the shared
            // UiProperties and otConfiguration for fonts. If any JSON key is missing, the catch
            // below leaves filterAdapter unset.
            FilterListAdapter filterListAdapter = new FilterListAdapter(continueParseGroups, pcTextColor, list, contentsState, pcButtonColor, otConfiguration2);

            filterAdapter = filterListAdapter;
            filterList.setAdapter(filterListAdapter);
        } catch (JSONException e) {
            LogUtil.logError(e, new StringBuilder("Error in PC data initialization. Error msg = "), "OTPurposeListFragment");
        }
        if (uiProperties != null) {
            try {
                String backgroundColor = "";
                // A UiProperties background color wins. An empty one falls back to
                // PcBackgroundColor, and both the list area and the footer get the same color.
                if (!ConsentUtils.isNullOrEmpty((String) uiProperties.backgroundColor))
                    backgroundColor = (String) uiProperties.backgroundColor;
                else
                    backgroundColor = preferenceData.getString("PcBackgroundColor");
                filterLayout.setBackgroundColor(Color.parseColor(backgroundColor));
                footerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            } catch (JSONException e) {
                LogUtil.logError(e, new StringBuilder("error while applying background color "), "OneTrust");
            }
            final TextStyle textStyle = (TextStyle) uiProperties.textStyle;
            final TextView cancelText1 = cancelText;
            final k_2 textConfig = (k_2) textStyle.textConfig;
            final OTConfiguration otConfiguration3 = otConfiguration;
            final String otFontFamily = (String) textConfig.e;
            Typeface otTypeFaceMap;
            // The string in textConfig.e is used as a key into otConfiguration's typeface map.
            // Only a non-empty key with a non-null mapped Typeface takes this branch; otherwise
            // the typeface is built from textConfig.b and textConfig.c.
            if (!ConsentUtils.isNullOrEmpty(otFontFamily) && otConfiguration3 != null
                    && (otTypeFaceMap = otConfiguration3.getOtTypeFaceMap(otFontFamily)) != null) {
                cancelText1.setTypeface(otTypeFaceMap);
            } else {
                int style = textConfig.b;
                // -1 means no style configured: keep the current one
                if (style == -1) {
                    // With b = -1 and a current bold typeface, style becomes that typeface's style
                    // (BOLD). With no current typeface it stays -1.
                    style = cancelText1.getTypeface() != null ? cancelText1.getTypeface().getStyle() : style;
                }
                // A non-empty textConfig.c is passed to Typeface.create as a family name. An empty
                // one restyles the view's current typeface instead.
                if (!ConsentUtils.isNullOrEmpty((String) textConfig.c)) {
                    final Typeface create = Typeface.create((String) textConfig.c, style);
                    cancelText1.setTypeface(create);
                } else {
                    final Typeface create2 = Typeface.create(cancelText1.getTypeface(), style);
                    cancelText1.setTypeface(create2);
                }
            }

            if (!ConsentUtils.isNullOrEmpty((String) textConfig.d)) {
                // textConfig.d must parse as a float; the value is applied in the default
                // text-size unit of setTextSize.
                cancelText1.setTextSize(Float.parseFloat((String) textConfig.d));
            }

            // An explicit text color from the style wins. Otherwise the Cancel text uses
            // PcTextColor from the JSON.
            if (!ConsentUtils.isNullOrEmpty((String) textStyle.textColor)) {
                cancelText1.setTextColor(Color.parseColor((String) textStyle.textColor));
            } else {
                try {
                    cancelText1.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
                } catch (JSONException e) {
                    LogUtil.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }

            if (!ConsentUtils.isNullOrEmpty((String) textStyle.textAlignment)) {
                // textAlignment is stored as a string holding an integer View alignment constant.
                cancelText1.setTextAlignment(Integer.parseInt((String) textStyle.textAlignment));
            }

            final ButtonStyle buttonStyle = (ButtonStyle) uiProperties.buttonStyle;
            final Button button = applyButton;
            final k_2 buttonTextConfig = (k_2) buttonStyle.textConfig;
            final OTConfiguration otConfiguration5 = otConfiguration;
            final String otFontFamily2 = (String) buttonTextConfig.e;
            Typeface typeFaceMap;
            // Same font lookup as for the Cancel text, keyed by the button's own textConfig.e.
            if (!ConsentUtils.isNullOrEmpty(otFontFamily2) && otConfiguration5 != null
                    && (typeFaceMap = otConfiguration5.getOtTypeFaceMap(otFontFamily2)) != null) {
                button.setTypeface(typeFaceMap);
            } else {
                // -1 again means keep the button's current typeface style.
                int style = buttonTextConfig.b;
                // -1 means no style configured: keep the current one
                if (style == -1) {
                    style = button.getTypeface() != null ? button.getTypeface().getStyle() : style;
                }
                if (!ConsentUtils.isNullOrEmpty((String) buttonTextConfig.c)) {
                    final Typeface create = Typeface.create((String) buttonTextConfig.c, style);
                    button.setTypeface(create);
                } else {
                    final Typeface create2 = Typeface.create(button.getTypeface(), style);
                    button.setTypeface(create2);
                }
            }
            if (!ConsentUtils.isNullOrEmpty((String) buttonTextConfig.d)) {
                button.setTextSize(Float.parseFloat((String) buttonTextConfig.d));
            }

            if (!ConsentUtils.isNullOrEmpty((String) buttonStyle.textColor)) {
                button.setTextColor(Color.parseColor((String) buttonStyle.textColor));
            } else {
                try {
                    // The button text falls back to PcButtonTextColor, not PcTextColor, so it can
                    // contrast with the button fill.
                    button.setTextColor(Color.parseColor(preferenceData.getString("PcButtonTextColor")));
                } catch (JSONException e) {
                    LogUtil.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }
            String bgColor = "";
            // bgColor stays "" if the style has no color and PcButtonColor is missing from the
            // JSON.
            if (!ConsentUtils.isNullOrEmpty((String) buttonStyle.backgroundColor))
                bgColor = (String) buttonStyle.backgroundColor;
            else {
                try {
                    bgColor = preferenceData.getString("PcButtonColor");
                } catch (JSONException e) {
                    LogUtil.logError(e, new StringBuilder("error while parsing "), "OneTrust");
                }
            }
            // The chosen fill color and the style's border color are handed to UiHelper together,
            // rather than set with setBackgroundColor as in the else branch.
            UiHelper.applyButtonBackground(context, button, buttonStyle, bgColor, (String) buttonStyle.borderColor);

            final String dividerColor = (String) uiProperties.dividerColor;
            if (!ConsentUtils.isNullOrEmpty(dividerColor)) {
                // The divider keeps its layout color unless UiProperties supplies one.
                divider.setBackgroundColor(Color.parseColor(dividerColor));
            }

        } else {
            try {
                // Fallback when UiProperties failed to load: every color and label comes straight
                // from the preference JSON.
                titleText.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
                cancelText.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
                footerLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));
                filterLayout.setBackgroundColor(Color.parseColor(preferenceData.getString("PcBackgroundColor")));
                applyButton.setBackgroundColor(Color.parseColor(preferenceData.getString("PcButtonColor")));
                applyButton.setTextColor(Color.parseColor(preferenceData.getString("PcButtonTextColor")));
                applyButton.setText(preferenceData.getString("PCenterApplyFiltersText"));
                cancelText.setText(preferenceData.getString("PCenterCancelFiltersText"));
            } catch (JSONException e) {
                LogUtil.logError(e, new StringBuilder("error while parsing "), "OneTrust");
            }
        }
        try {
            // Runs after either branch, so the title color and both button labels always come from
            // the JSON. The UiProperties branch sets none of them.
            titleText.setTextColor(Color.parseColor(preferenceData.getString("PcTextColor")));
            applyButton.setText(preferenceData.getString("PCenterApplyFiltersText"));
            cancelText.setText(preferenceData.getString("PCenterCancelFiltersText"));
        } catch (JSONException e) {
            LogUtil.logError(e, new StringBuilder("error while parsing "), "OneTrust");
        }

        return view;
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the two-thirds height from the new window metrics, for example after
        // rotation.
        setupBottomSheet(dialog);
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == com.samsung.android.game.gamehome.R.id.btn_apply_filter) {
            final FilterListAdapter filterAdapter = this.filterAdapter;
            new ArrayList<>();
            // An empty selection does not produce an empty filter; it is turned into a filter on
            // every group.
            final boolean noneSelected = ((ArrayList) filterAdapter.selectedIds).isEmpty();
            if (noneSelected) {
                // nothing selected: filter by every group
                try {
                    final OTSDKListFragment sdkListFragment = this.sdkListFragment;
                    final JSONArray groups = UiPropertyBuilder.parseGroups(preferenceData.getJSONArray("Groups"));
                    final ArrayList<String> list = new ArrayList<String>();
                    for (int i = 0; i < groups.length(); ++i) {
                        // For example, groups with CustomGroupId "A" and "B" give the list ["A",
                        // "B"], which is passed with true.
                        list.add(groups.getJSONObject(i).getString("CustomGroupId"));
                    }
                    sdkListFragment.F(list, true);
                    this.dismiss();
                    return;
                } catch (JSONException ex) {
                    // On a parse failure the sheet stays open and F is not called.
                    LogUtil.logError(ex, new StringBuilder("error while updating filter list "), "OneTrust");
                    return;
                }
            }
            final OTSDKListFragment sdkListFragment2 = this.sdkListFragment;
            final FilterListAdapter filterAdapter2 = this.filterAdapter;
            new ArrayList<>();
            // A non-empty selection is passed as is, with false, before closing.
            sdkListFragment2.F((ArrayList) filterAdapter2.selectedIds, false);
            this.dismiss();
        }
        else if (id == com.samsung.android.game.gamehome.R.id.ot_cancel_filter) {
            // Cancel closes without calling F, so the SDK list keeps its previous filter.
            this.dismiss();
        }
    }

}
