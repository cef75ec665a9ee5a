/*
 * Shows a consent banner in a non-cancelable dialog whose texts come from BannerDataLoader, and
 * routes each way of closing it. In onCreate it decides whether the banner should be shown; if so
 * it copies three consent strings from CmpPreferences into BackUpPreferences and calls
 * onBannerShown. The accept-all and continue buttons build view models from those backed-up
 * strings, pass an action label to ConsentInteractionHandler, then clear the backup, dismiss and
 * call onUiClosed. The back key, or the back callback on newer platforms, clears the backup,
 * dismisses and calls onUiDismissed. The purposes and vendors buttons launch
 * TcfFragmentWrappingActivity, whose result can close the banner; after a configuration change the
 * fragment replaces itself with a new instance unless that result closed it.
 */
package com.samsung.android.mas.internal.cmpui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.TcfBannerLayoutBinding;
import com.samsung.android.mas.internal.cmp.CmpPreferences;
import com.samsung.android.mas.internal.ui.AdUiStyler;

public class ConsentBannerDialogFragment extends BannerFragment
    implements ActivityResultCallback<ActivityResult>, SettingsBaseFragment {

  private TcfBannerLayoutBinding binding;
  private Context appContext;
  private ActivityResultLauncher<Intent> resultLauncher;
  private OnBackInvokedCallback backCallback;
  /**
   * Set by newInstance or by a non-null bundle in onCreate; when true, the banner is shown again
   * only if isBannerRequired agrees.
   */
  private boolean hasSavedState;

  private BannerDataLoader viewBinder;
  /**
   * Taken from the activity result extra; when true, showIfNotAccepted does not recreate the
   * fragment after a configuration change.
   */
  private boolean userDismissed;
  /**
   * Computed once in onCreate and read by checkShowBanner to decide whether the UI data is backed
   * up and onBannerShown is called.
   */
  private boolean showBanner;

  /**
   * The replacement created after a configuration change passes true here, so that instance only
   * backs up data again if isBannerRequired returns true.
   */
  public static ConsentBannerDialogFragment newInstance(CmpUiListener listener,
      boolean savedInstanceState) {
    ConsentBannerDialogFragment fragment = create(listener);
    fragment.hasSavedState = savedInstanceState;
    return fragment;
  }

  /**
   * Cancelable is false, so the dialog closes only through the buttons, the back handling or the
   * activity result.
   */
  public static ConsentBannerDialogFragment create(CmpUiListener uiListener) {
    ConsentBannerDialogFragment fragment = new ConsentBannerDialogFragment();
    fragment.listener = uiListener;
    fragment.setCancelable(false);
    return fragment;
  }

  private void onContinueClicked(View view) {
    // The view-model factories read the backed-up strings before onAccepted clears the backup, so
    // this call must come first.
    showTcfDialog("BANNER_CONTINUE_WITHOUT_ACCEPTING");
    onAccepted();
  }

  private void onShowPurposesClicked(View v) {
    openTcfActivity("showPurposes");
  }

  /**
   * The listener is handed to the activity class before the launch; the result comes back through
   * onActivityResult via the launcher registered in onCreate.
   */
  private void openTcfActivity(String screen) {
    TcfFragmentWrappingActivity.setListener(listener);
    Intent tcfIntent = new Intent(getActivity(), TcfFragmentWrappingActivity.class);
    tcfIntent.putExtra("targetFragment", screen);
    tcfIntent.putExtra("fromBanner", true);
    resultLauncher.launch(tcfIntent);
  }

  private void showTcfDialog(String actionLabel) {
    // Panel data and both vendor lists come from the backup made in saveUiData, while
    // vendorListUIData is read live from CmpPreferences.
    ConsentViewModelFactory viewModelFactory = new ConsentViewModelFactory(getDataString("pcUIData"));
    // The provider is scoped to this fragment, so a second call returns the same view model and
    // the factory is not used again.
    ConsentViewModel consentViewModel = new ViewModelProvider(this, viewModelFactory).get(ConsentViewModel.class);

    ConsentTextViewModelFactory textViewModelFactory = new ConsentTextViewModelFactory(
        getConsentString("vendorListUIData"),
        getDataString("googleVendors"),
        getDataString("iab2V2Vendors"));
    ConsentTextViewModel textViewModel = new ViewModelProvider(this, textViewModelFactory).get(ConsentTextViewModel.class);
    ConsentInteractionHandler handler = new ConsentInteractionHandler(consentViewModel, textViewModel);
    // notifyDismissListener is the completion callback, so the listener gets onServerUpdated at
    // most once and is cleared afterwards.
    handler.handleInteraction(requireContext().getApplicationContext(), actionLabel,
        this::notifyDismissListener, true);
  }

  /**
   * Builds a new BannerDataLoader and fills the inflated layout, so binding must already exist.
   * Each optional text view is made visible and filled only when its text is non-empty; the
   * vendors link and the two main buttons are always set.
   */
  @Override
  public void onBannerDismissed() {
    viewBinder = new BannerDataLoader(appContext);
    String cwaText = getCwaButtonText();
    if (!cwaText.isEmpty()) {
      binding.cwaButtonContainer.setVisibility(View.VISIBLE);
      // Wrapping the text in u tags before Html.fromHtml renders the button label underlined.
      binding.cwaButton.setText(Html.fromHtml("<u>" + cwaText + "</u>"));
      binding.cwaButton.setOnClickListener(this::onContinueClicked);
    }
    String titleText = getTitleText();
    if (!titleText.isEmpty()) {
      binding.title.setVisibility(View.VISIBLE);
      binding.title.setText(titleText);
    }
    String descText = getDescriptionText();
    if (!descText.isEmpty()) {
      binding.description.setVisibility(View.VISIBLE);
      binding.description.setText(Html.fromHtml(descText));
    }
    String dpdTitleText = getDpdTitleText();
    if (!dpdTitleText.isEmpty()) {
      binding.dpdTitle.setVisibility(View.VISIBLE);
      binding.dpdTitle.setText(Html.fromHtml(dpdTitleText));
    }
    String dpdDescText = getDpdDescriptionText();
    if (!dpdDescText.isEmpty()) {
      binding.dpdDescription.setVisibility(View.VISIBLE);
      binding.dpdDescription.setText(Html.fromHtml(dpdDescText));
    }
    String additionalDescText = getAdditionalDescriptionText();
    if (!additionalDescText.isEmpty()) {
      binding.additionalDescription.setVisibility(View.VISIBLE);
      binding.additionalDescription.setText(Html.fromHtml(additionalDescText));
    }
    binding.vendorsListLink.setText(Html.fromHtml(getVendorsLinkText()));
    binding.vendorsListLink.setOnClickListener(this::onVendorsClicked);
    binding.acceptAllButton.setText(getAcceptAllText());
    binding.acceptAllButton.setOnClickListener(this::onAcceptAllClicked);
    binding.showPurposesButton.setText(getShowPurposesText());
    binding.showPurposesButton.setOnClickListener(this::onShowPurposesClicked);
  }

  /**
   * Captures the three strings as they stand when the banner is shown; getDataString later reads
   * these copies, not the live preferences.
   */
  private void saveUiData() {
    Context context = requireContext();
    BackUpPreferences.writeValue(context, "pcUIData", getConsentString("pcUIData"));
    BackUpPreferences.writeValue(context, "googleVendors", getConsentString("googleVendors"));
    BackUpPreferences.writeValue(context, "iab2V2Vendors", getConsentString("iab2V2Vendors"));
  }

  /**
   * Every closing path calls this, so the backup lasts only while the banner is open.
   */
  private void clearConsentData() {
    Context context = requireContext();
    BackUpPreferences.clearAll(context);
  }

  private void onVendorsClicked(View view) {
    openTcfActivity("vendorsList");
  }

  /**
   * Clearing the listener also stops dismissAndNotify from calling onUiDismissed on it later.
   */
  private void notifyDismissListener() {
    if (listener != null) {
      listener.onServerUpdated();
      listener = null;
    }
  }

  private String getConsentString(String key) {
    return CmpPreferences.getPreference(requireContext(), key);
  }

  /**
   * Registered only when SDK_INT is above 35; onDialogKey handles the back key in all versions.
   */
  private void registerBackCallback(Dialog dialog) {
    if (Build.VERSION.SDK_INT > 35) {
      backCallback = this::dismissAndNotify;
      dialog.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
          OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
    }
  }

  private void onAcceptAllClicked(View view) {
    showTcfDialog("BANNER_ALLOW_ALL");
    onAccepted();
  }

  private String getDataString(String key) {
    return BackUpPreferences.readValue(requireContext(), key);
  }

  private AlertDialog createDialog(Context context, View view) {
    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.ConsentAlertDialogStyle);
    dialogBuilder.setOnKeyListener(this::onDialogKey).setView(view).setCancelable(false);
    AlertDialog dialog = dialogBuilder.create();
    registerBackCallback(dialog);
    return dialog;
  }

  /**
   * Acts only on ACTION_UP, so the matching down event returns false and one back press closes the
   * dialog once.
   */
  private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      dismissAndNotify();
      return true;
    }
    return false;
  }

  /**
   * Only a RESULT_OK result with data is read. The flag defaults to false, so a later OK result
   * without it resets userDismissed.
   */
  public void onTcfResult(ActivityResult result) {
    if (result.getResultCode() == android.app.Activity.RESULT_OK) {
      Intent data = result.getData();
      if (data != null) {
        userDismissed = data.getBooleanExtra("actionTcfBannerClose", false);
        if (userDismissed) {
          clearConsentData();
          dismiss();
        }
      }
    }
  }

  public void unregisterBackCallback(Dialog dialog) {
    // Skips unregistering when no callback was registered, which happens on SDK 35 and below.
    if (Build.VERSION.SDK_INT > 35 && backCallback != null) {
      dialog.getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
    }
  }

  private void showTcfDialogFragment() {
    FragmentManager fragmentManager = getParentFragmentManager();
    // The state-loss variant lets this run from the posted configuration-change task even when the
    // state may already be saved.
    dismissAllowingStateLoss();
    fragmentManager.n0();
    // The replacement keeps the current listener and is marked as restored.
    newInstance(listener, true).show(fragmentManager, "TcfBannerDialogFragment");
  }

  /**
   * Clears the listener after onUiDismissed, so that notification is sent at most once.
   */
  private void dismissAndNotify() {
    clearConsentData();
    dismiss();
    if (listener != null) {
      listener.onUiDismissed();
      listener = null;
    }
  }

  private String getAdditionalDescriptionText() {
    return viewBinder.textData.getAdditionalDescription();
  }

  private String getAcceptAllText() {
    return viewBinder.textData.getAcceptAllText();
  }

  private String getDescriptionText() {
    return viewBinder.textData.getDescription();
  }

  private String getDpdDescriptionText() {
    return viewBinder.textData.getDpdDescription();
  }

  private String getDpdTitleText() {
    return viewBinder.textData.getDpdTitle();
  }

  private String getShowPurposesText() {
    return viewBinder.textData.getShowPurposesText();
  }

  private String getTitleText() {
    return viewBinder.textData.getTitle();
  }

  private String getVendorsLinkText() {
    String rawLinkText = viewBinder.textData.getVendorsListText();
    return "<u>" + rawLinkText + "</u>";
  }

  private String getCwaButtonText() {
    return viewBinder.textData.getContinueWithoutAcceptingText();
  }

  /**
   * Runs after a configuration change; a banner already closed from the activity is not brought
   * back.
   */
  private void showIfNotAccepted() {
    if (!userDismissed) {
      showTcfDialogFragment();
    }
  }

  /**
   * Unlike dismissAndNotify, the listener is kept after onUiClosed.
   */
  public void onAccepted() {
    clearConsentData();
    dismiss();
    if (listener != null) {
      listener.onUiClosed();
    }
  }

  @Override
  public void onActivityResult(ActivityResult result) {
    onTcfResult(result);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Posting delays the replacement until after the configuration callback returns, rather than
    // dismissing inside it.
    new Handler().post(this::showIfNotAccepted);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appContext = requireContext();
    viewBinder = new BannerDataLoader(appContext);
    resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);
    if (savedInstanceState != null) {
      hasSavedState = true;
    }
    // A new instance with no bundle gives true without calling isBannerRequired; a restored one
    // shows only if isBannerRequired returns true.
    showBanner = !hasSavedState || isBannerRequired(appContext);
    checkShowBanner();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    binding = TcfBannerLayoutBinding.inflate(getLayoutInflater());
    AdUiStyler.applyBlurEffect(binding.getRoot());
    // The layout must be inflated before this call because it writes straight into binding.
    onBannerDismissed();
    return createDialog(appContext, binding.getRoot());
  }

  @Override
  public void onDestroyView() {
    // requireDialog throws if the fragment has no dialog.
    unregisterBackCallback(requireDialog());
    super.onDestroyView();
  }

  /**
   * Called from onCreate after showBanner is set; on a false value nothing is backed up.
   */
  public void checkShowBanner() {
    if (showBanner) {
      saveUiData();
      onBannerShown(appContext);
    }
  }
}
