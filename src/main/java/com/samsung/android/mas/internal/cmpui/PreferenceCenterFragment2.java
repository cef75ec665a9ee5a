/*
 * Shows a full-screen dialog where the user switches ad consent on or off and saves the choice
 * when the dialog closes. onCreateView fills texts and links from ConsentUiModel and wires the
 * personalized-ad switch. In the Korean region it also shows and wires a separate third-party
 * switch with extra links; elsewhere the one switch sets both consent groups. Every close path
 * (app bar back button, dialog back key, or OnBackInvokedCallback) goes through
 * savePreferencesAndDismiss. That method writes any changed switch state into the model, persists
 * it through showDialog, dismisses the dialog and notifies the SettingChangeListener held in the
 * activity-scoped ConsentViewModel2.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.mas.R;
import com.samsung.android.mas.internal.cmp.CmpConsentPrefs;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.internal.utils.view.ViewStateDescriptions;
import com.samsung.android.mas.internal.utils.view.ViewUtils;

public class PreferenceCenterFragment2 extends DialogFragment {
    /**
     * Created fresh in onCreate; its accepted flags set the initial switch states and are the
     * baseline that persistSwitchStates compares against on close.
     */
    private ConsentUiModel uiModel;
    private ConsentViewModel2 viewModel;
    /**
     * Set only when registerBackCallback actually registers a callback, and kept so
     * unregisterBackCallback can remove that same instance; it stays null otherwise, which the
     * null check there relies on.
     */
    private OnBackInvokedCallback backCallback; //api33

    public static PreferenceCenterFragment2 newInstance(androidx.fragment.app.s activity,
                                                           SettingChangeListener callback) {
        PreferenceCenterFragment2 fragment = new PreferenceCenterFragment2();
        // The callback is stored in the activity-scoped ViewModel rather than on the fragment, so
        // it is still there after onCreate fetches the ViewModel again for the same activity.
        fragment.viewModel = new ViewModelProvider(activity).get(ConsentViewModel2.class);
        fragment.viewModel.state = callback;
        return fragment;
    }

    // region lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched again from the activity because fields set in newInstance are not restored when
        // the fragment is recreated; for the same activity, ViewModelProvider returns the instance
        // newInstance used.
        viewModel = new ViewModelProvider(requireActivity()).get(ConsentViewModel2.class);
        uiModel = new ConsentUiModel(getContext());
        // The dialog style has to be set before onCreateDialog runs, which is why it is done here.
        setStyle(STYLE_NO_TITLE, R.style.dialog_fullscreen);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mas_gcf_preferences, container, false);

        androidx.core.view.t0.j0(rootView, uiModel.pcTexts.getTitle());
        AdUiStyler.applyInsetsListener(rootView);

        setupAppBar(rootView);

        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        scrollView.setVerticalScrollbarThumbDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.mas_scrollbar_pc, null));

        TextView description = rootView.findViewById(R.id.pc_description);
        // The description is parsed as HTML, so markup in the text is rendered rather than shown
        // literally.
        description.setText(Html.fromHtml(uiModel.pcTexts.getDescription()));

        TextView policyLink = rootView.findViewById(R.id.policy_link);
        setupPolicyLink(policyLink);

        TextView personalizedAdText = rootView.findViewById(R.id.personalized_ad_text);
        personalizedAdText.setText(uiModel.persoGroup.getText());

        TextView thirdPartyUseText = rootView.findViewById(R.id.third_party_use_text);
        thirdPartyUseText.setText(uiModel.thirdGroup.getText());

        TextView userIdText = rootView.findViewById(R.id.user_id);
        String userId = CmpConsentPrefs.getCmpUserId(getContext());
        // With no stored user id, both the heading and the value are hidden; otherwise the id is
        // shown bidi-wrapped.
        if (userId.isEmpty()) {
            rootView.findViewById(R.id.title_user_id).setVisibility(View.GONE);
            userIdText.setVisibility(View.GONE);
        } else {
            userIdText.setText(formatUserId(userId));
        }

        Switch personalizedAdSwitch = rootView.findViewById(R.id.personalized_ad_switch);
        ConstraintLayout personalizedAdItem = rootView.findViewById(R.id.personalized_ad_item);
        // Tapping anywhere on the row toggles the switch, which then fires its checked-change
        // listener.
        personalizedAdItem.setOnClickListener(view -> togglePersonalizedSwitch(personalizedAdSwitch, view));
        // The row is the clickable target, so the delegate makes accessibility services announce
        // it as a switch, with the switch's checked state and the item text as its description.
        personalizedAdItem.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                          @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setChecked(personalizedAdSwitch.isChecked());
                info.setClassName(personalizedAdSwitch.getAccessibilityClassName());
                info.setContentDescription(personalizedAdText.getText());
            }
        });
        // The initial state is set before the listener is attached, so this call does not run
        // applyPersonalizedItemState.
        personalizedAdSwitch.setChecked(uiModel.persoGroup.isAccepted());
        personalizedAdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            applyPersonalizedItemState(personalizedAdItem, buttonView, isChecked);
        });

        // Only in this branch is the third-party row made visible and wired; outside it,
        // persistSwitchStates ties the third-party group to the personalized switch.
        if (RegionUtils.isKoreanRegion()) {
            Switch thirdPartyUseSwitch = rootView.findViewById(R.id.third_party_use_switch);
            ConstraintLayout thirdPartyUseItem = rootView.findViewById(R.id.third_party_use_item);
            thirdPartyUseItem.setOnClickListener(view -> toggleThirdPartySwitch(thirdPartyUseSwitch, view));
            thirdPartyUseItem.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                                                              @NonNull AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setChecked(thirdPartyUseSwitch.isChecked());
                    info.setClassName(thirdPartyUseSwitch.getAccessibilityClassName());
                    info.setContentDescription(thirdPartyUseText.getText());
                }
            });
            thirdPartyUseSwitch.setChecked(uiModel.thirdGroup.isAccepted());
            thirdPartyUseSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                    applyThirdPartyItemState(thirdPartyUseItem, buttonView, isChecked));

            thirdPartyUseItem.setVisibility(View.VISIBLE);

            LinearLayout barBetween = rootView.findViewById(R.id.bar_between_ad_switch);
            barBetween.setVisibility(View.VISIBLE);

            // The personalized row gets a top-only background because the third-party row and a
            // separator now sit below it.
            personalizedAdItem.setBackgroundResource(R.drawable.ripple_setting_item_top_bg);

            personalizedAdText.setTextColor(androidx.core.content.a_2.c(requireContext(), R.color.gcf_setting_kr_item_text_color));
            // In this branch each item text loses its bottom margin, and a link line is made
            // visible for each item.
            removeBottomMargin(personalizedAdText);

            TextView paLink = rootView.findViewById(R.id.pc_pa_link);
            paLink.setVisibility(View.VISIBLE);
            // The personalized-ad link takes its label and URL from the banner texts.
            applyLinkText(paLink, getPaLinkLabel(), getPaLinkUrl());

            thirdPartyUseText.setTextColor(androidx.core.content.a_2.c(requireContext(), R.color.gcf_setting_kr_item_text_color));
            removeBottomMargin(thirdPartyUseText);

            TextView thirdPartyLink = rootView.findViewById(R.id.pc_tp_link);
            thirdPartyLink.setVisibility(View.VISIBLE);
            // The third-party link reuses the preference-center link label and URL, the same pair
            // setupPolicyLink uses outside the Korean region.
            applyLinkText(thirdPartyLink, getThirdPartyLinkLabel(), getThirdPartyLinkUrl());

        }

        // The key listener is installed only when ViewUtils.isAboveApi35 is false, which is the
        // opposite case from registerBackCallback, so the dialog gets one back handler or the
        // other.
        if (isTabletLayout()) {
            registerKeyListener();
        }

        return rootView;
    }

    /**
     * Shows nothing itself: it saves the preference-center UI data and updates consent with the
     * given source tag, using the application context.
     */
    public void showDialog(Context appContext, String sourceTag) {
        // Switching to the application context keeps the dialog's context out of the model calls.
        appContext = appContext.getApplicationContext();
        uiModel.savePcUiData(appContext);
        uiModel.updateConsent(appContext,sourceTag,false);
    }

    private void onBackPressed(View view) {
        savePreferencesAndDismiss();
    }

    /**
     * Returning true consumes the back key, so the dialog's own back handling does not dismiss it
     * without saving; any other key returns false and passes through.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            savePreferencesAndDismiss();
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        // The back callback is removed while the dialog is still available, before the superclass
        // tears down the view.
        unregisterBackCallback(requireDialog());
        super.onDestroyView();
    }

    /*region  button action*/

    private static void togglePersonalizedSwitch(Switch switchToUpdate, View view) {
        switchToUpdate.toggle();
    }

    private static void toggleThirdPartySwitch(Switch switchToUpdate, View view) {
        switchToUpdate.toggle();
    }

    /**
     * Only the row's accessibility state description changes here; the model is written on close,
     * in persistSwitchStates.
     */
    private static void applyPersonalizedItemState(ConstraintLayout item, CompoundButton buttonView, boolean isChecked) {
        ViewStateDescriptions.applyStateDescription(item, isChecked);
    }

    private static void applyThirdPartyItemState(ConstraintLayout item, CompoundButton buttonView, boolean isChecked) {
        ViewStateDescriptions.applyStateDescription(item, isChecked);
    }

    /*endregion*/

    /*region texts*/
    private void setupPolicyLink(TextView policyLink) {
        // In the Korean region the policy link pairs the personalized group's label with the
        // configured privacy policy URL; elsewhere both come from the preference-center texts.
        if (RegionUtils.isKoreanRegion()) {
            applyLinkText(policyLink, getPersonalizedLinkLabel(),
                    AdConfigLoader.getInstance().getPrivacyPolicyUrl());
        } else {
            applyLinkText(policyLink, uiModel.pcTexts.getLinkLabel(),
                    uiModel.pcTexts.getLinkUrl());
        }
    }

    private void applyLinkText(TextView targetLink, String linkLabel, String linkUrl) {
        AdLinkManager adLinkManager = new AdLinkManager(targetLink.getContext());
        Spannable spannableLink = adLinkManager.buildSingleLinkText(linkLabel, linkUrl,
                androidx.core.content.a_2.c(targetLink.getContext(), R.color.gcf_popup_link_color));
        // If no spannable is built, the TextView keeps whatever text it already had, but the
        // movement method is still set.
        if (spannableLink != null) {
            targetLink.setText(spannableLink);
        }
        // LinkMovementMethod is what makes the URL spans respond to taps.
        targetLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void removeBottomMargin(View view) {
        // Assumes the parent layout produces MarginLayoutParams; the cast fails otherwise.
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        final int left = layoutParams.leftMargin;
        final int top = layoutParams.topMargin;
        final int right = layoutParams.rightMargin;
        layoutParams.setMargins(left, top, right, 0);
        view.setLayoutParams(layoutParams);
    }

    private String getPersonalizedLinkLabel() {
        return uiModel.persoGroup.getLinkLabel();
    }

    private String getPaLinkLabel() {
        return uiModel.bannerTexts.getLinkLabel();
    }

    private String getPaLinkUrl() {
        return uiModel.bannerTexts.getLinkUrl();
    }

    private String getThirdPartyLinkUrl() {
        return uiModel.pcTexts.getLinkUrl();
    }

    private String getThirdPartyLinkLabel() {
        return uiModel.pcTexts.getLinkLabel();
    }

    private String formatUserId(String userId) {
        // Wrapping keeps the id in its own text direction when it is shown inside right-to-left
        // text.
        return BidiFormatter.getInstance().unicodeWrap(userId);
    }
    /*endregion*/

    /*region background */
    private void registerBackCallback(Dialog dialog) {
        if (ViewUtils.isAboveApi35(dialog.getContext())) {
            // The method reference fits OnBackInvokedCallback because both take no arguments.
            backCallback = this::savePreferencesAndDismiss;
            dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
        }
    }

    private void unregisterBackCallback(Dialog dialog) {
        if (ViewUtils.isAboveApi35(dialog.getContext())) {
            if (backCallback != null) {
                dialog.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            }
        }
    }

    private void registerKeyListener() {
        requireDialog().setOnKeyListener(this::onDialogKey);
    }
    /*endregion*/

    /*region states*/
    private void setupAppBar(View rootView) {
        ExpandableAppBarView appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        appBarLayout.setExpandableAppBarHeight(requireActivity());
        appBarLayout.setAppBarTitle(uiModel.pcTexts.getTitle());
        appBarLayout.setOnBackPressedListener(this::onBackPressed);
    }

    private void persistSwitchStates() {
        // No dialog means the switches can't be read, so nothing is saved; the switches are looked
        // up through the dialog each time.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Switch personalizedAdSwitch = dialog.findViewById(R.id.personalized_ad_switch);
        boolean isPersoChanged;
        // In the Korean region the two switches are independent, and both groups are written if
        // either switch differs from the model.
        if (RegionUtils.isKoreanRegion()) {
            Switch thirdPartyUseSwitch = dialog.findViewById(R.id.third_party_use_switch);
            // nothing to save when both switches are unchanged
            if (personalizedAdSwitch.isChecked() == uiModel.persoGroup.isAccepted() &&
                    thirdPartyUseSwitch.isChecked() == uiModel.thirdGroup.isAccepted()) {
                return;
            }
            uiModel.persoGroup.setAccepted(personalizedAdSwitch.isChecked());
            uiModel.thirdGroup.setAccepted(thirdPartyUseSwitch.isChecked());
        } else {
            // Outside the Korean region one switch drives both groups, but a change is detected
            // only against persoGroup. For example, if persoGroup is accepted, thirdGroup is not,
            // and the switch is on, nothing is written and thirdGroup stays unaccepted.
            isPersoChanged = personalizedAdSwitch.isChecked() != uiModel.persoGroup.isAccepted();
            if (!isPersoChanged) {
                return;
            }
            uiModel.persoGroup.setAccepted(personalizedAdSwitch.isChecked());
            uiModel.thirdGroup.setAccepted(personalizedAdSwitch.isChecked());
        }

        Context dialogContext = dialog.getContext();
        // Persisting happens only when a value actually changed; the early returns above skip it.
        showDialog(dialogContext, "PREFERENCE_CENTER_CONFIRM");
    }

    /**
     * The order matters: the switch states are read through getDialog before dismiss, and the
     * listener hears about the close only after the dialog is dismissed.
     */
    private void savePreferencesAndDismiss() {
        persistSwitchStates();
        dismiss();
        if (viewModel.state != null) {
            viewModel.state.onClosed();
        }
    }

    private boolean isTabletLayout() {
        return !ViewUtils.isAboveApi35(requireContext());
    }
    /*endregion*/

    /*region theme*/
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window settings are applied here, when the dialog's window exists, rather
                // than at creation.
                window.setWindowAnimations(R.style.DialogAnimation);
                AdUiStyler.enableCutoutMode(window);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The callback is registered on the dialog as soon as the dialog is created, and
        // unregistered in onDestroyView.
        registerBackCallback(dialog);

        return dialog;
    }
    /*endregion*/
}
