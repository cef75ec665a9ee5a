/*
 * Shows the setting toggle and changes it. On create it shows a loading view and, when online,
 * runs a job chain; on completion it resolves one of four states (GUID, GAID, DISABLE or ERROR)
 * and shows the matching layout. A toggle tap is undone at once and sent through
 * DnsChangeConfirmDialog. On confirmation the change goes to one of two request types, and the
 * toggle moves only when the request succeeds. A static close listener set by the launcher is
 * called when the screen finishes and is then cleared.
 */
package com.samsung.android.mas.internal.dns;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.ActivityDnsSettingBinding;
import com.samsung.android.mas.internal.dns.cms.LegalRightExerciseRequest;
import com.samsung.android.mas.internal.dns.privacybackend.MobilePrivacyRequestHelper;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ToastNotifier;
import com.samsung.android.mas.utils.ConnectivityInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DnsSettingActivity extends AppCompatActivity implements DnsChangeConfirmDialog.ConfirmListener {
    private Context appContext;

    private ActivityDnsSettingBinding binding;

    private AdIdInfo adIdInfo;
    private String dnsSettingType;

    private DnsJobChain jobChain;

    /**
     * Kept in a field so setToggleChecked can detach and reattach this same listener instance.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = this::onToggleChanged;
    /**
     * Static, so it must be set before the activity starts. finish() clears it after calling it,
     * so one registration fires at most once.
     */
    private static OnSettingClosedListener closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityDnsSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appContext = getApplicationContext();
        updateConnectionView();
        showView(binding.loadingLayout);

        if (new ConnectivityInfo(appContext).isConnected()) {
            initJobChain();
        } else {
            ToastNotifier.showDebugToast(appContext,
                    "failed to open dns setting because of network error");
            showErrorState();
        }
        setupAppBar(binding.getRoot());
        AdUiStyler.applyInsetsListener(getWindow().getDecorView());
        AdUiStyler.enableCutoutMode(getWindow());
    }

    @Override
    public void onDestroy() {
        // Cancelling makes the chain drop its remaining steps and its completion callback, so a
        // destroyed activity's views are not updated.
        if (jobChain != null) {
            jobChain.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (closeListener != null) {
            closeListener.onClosed();
            closeListener = null;
        }
        super.finish();
    }

    public static void setCloseListener(OnSettingClosedListener listener) {
        closeListener = listener;
    }

    /**
     * GAID requires the consent flag to be unset, a stored setting value, and non-null ad ID info
     * with limit-ad-tracking off.
     */
    private boolean isGaidEligible(AdIdInfo adIdInfo) {
        return !isSaFlagSet() && isDnsSettingSet() && isOptedIn(adIdInfo);
    }

    /**
     * DISABLE requires non-null ad ID info, an unset consent flag and limit-ad-tracking on. The
     * null check here keeps isOptedOut from dereferencing null.
     */
    private boolean isDisableEligible(AdIdInfo adIdInfo) {
        return adIdInfo != null && !isSaFlagSet() && isOptedOut(adIdInfo);
    }

    private boolean isSaUser() {
        return PrivacyConfig.getInstance().hasAccessToken();
    }

    private boolean isDnsSettingSet() {
        return DnsSettingStore.getInstance().hasDnsValue();
    }

    private boolean isSaFlagSet() {
        return PrivacyConfig.getInstance().isConsentAgreed();
    }

    private boolean isOptedOut(AdIdInfo adIdInfo) {
        return adIdInfo.isLimitAdTrackingEnabled();
    }

    private boolean isOptedIn(AdIdInfo adIdInfo) {
        return adIdInfo != null && !adIdInfo.isLimitAdTrackingEnabled();
    }
    /**
     * resolveDnsSettingType checks this first, so when it holds, GUID wins over GAID.
     */
    private boolean isGuidAvailable() {
        return isSaFlagSet() && isDnsSettingSet();
    }

    private boolean isGuidSelected() {
        return "GUID".equals(dnsSettingType);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Detaching the listener keeps this programmatic change from opening the confirm dialog.
     */
    private void setToggleChecked(boolean checked) {
        binding.dnsStatusSwitch.setOnCheckedChangeListener(null); // Remove listener
        binding.dnsStatusSwitch.setChecked(checked);
        binding.dnsStatusSwitch.setOnCheckedChangeListener(checkedChangeListener); // Set listener again
    }

    private void updateConnectionView() {
        if (DeviceInfo2.isSeslUsingApp(appContext)) {
            binding.progressCircular.setVisibility(View.VISIBLE);
            binding.progressCircularNonSesl.setVisibility(View.GONE);
        } else {
            binding.progressCircularNonSesl.setVisibility(View.VISIBLE);
            binding.progressCircular.setVisibility(View.GONE);
        }
    }

    private String getSettingTitle() {
        return appContext.getResources().getString(R.string.mas_dns_setting_title);
    }

    private void setupAppBar(View rootView) {
        ExpandableAppBarView appBarView = rootView.findViewById(R.id.app_bar);
        appBarView.setExpandableAppBarHeight(this);
        appBarView.setAppBarTitle(getSettingTitle());
        appBarView.setOnBackPressedListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onRetryClicked(View v) {
        recreate();
    }

    private String getToggleText(boolean isOn) {
        return appContext.getString(isOn ? R.string.on : R.string.off);
    }

    /**
     * Example: the user switches on, so checked is true. The switch is set back to off and the
     * dialog opens with pendingChange true. The switch shows the new state only after the request
     * succeeds.
     */
    private void onToggleChanged(CompoundButton button, boolean checked) {
        // rollback Interrupt Toggle Handler logic
        binding.dnsStatusSwitch.setChecked(!checked);
        // show confirm dialog
        showConfirmDialog(checked);
    }

    private String getBasicDescription() {
        return appContext.getResources().getString(R.string.mas_dns_setting_basic_description);
    }

    private String getSaDescription() {
        return appContext.getResources().getString(R.string.mas_dns_setting_disable_description_for_sa_user);
    }

    private String getNonSaDescription() {
        return appContext.getResources().getString(R.string.mas_dns_setting_disable_description_for_non_sa_user);
    }

    private void showConfirmDialog(boolean selectValue) {
        DnsChangeConfirmDialog.newInstance(selectValue, dnsSettingType)
                .show(getSupportFragmentManager(), "dns_change_confirm_dialog");
    }

    /**
     * Used by the DISABLE and ERROR states: the toggle shows On and its controls are disabled so
     * they can't be changed.
     */
    private void lockToggleOn() {
        updateStatusText(true);
        setToggleChecked(true);
        binding.dnsStatusSwitch.setEnabled(false);
        binding.dnsStatusName.setEnabled(false);
        binding.dnsStatusContainer.setEnabled(false);
    }

    /**
     * The completion is posted with runOnUiThread, so views are touched on the main thread
     * whichever thread the last job finished on. Cancellation is checked again there before the
     * state is applied.
     */
    private void initJobChain() {
        List<DnsJob> jobs = createJobs();
        jobChain = new DnsJobChain(jobs);
        DnsJobContext context = new DnsJobContext();

        jobChain.run(context, new DnsJobChain.ChainCallback() {
            @Override
            public void onComplete(DnsJobContext context) {
                runOnUiThread(() -> this.onJobsComplete(context));
            }

            private void onJobsComplete(DnsJobContext context) {
                // Stored even when cancelled; only applying the state is skipped.
                adIdInfo = context.getAdIdInfo();
                if (!jobChain.isCancelled()) {
                    applyDnsSetting();
                }
            }
        });
    }

    /**
     * ClearDnsSettingJob comes first so values from an earlier visit are reset before later jobs
     * set them. The SaAccessTokenJob step, added only when no access token is present, runs before
     * GetCzadvValueJob, which skips its request without a token.
     */
    private List<DnsJob> createJobs() {
        final List<DnsJob> jobs = new ArrayList<>();
        if (isSaUser()) {
            Collections.addAll(jobs, new ClearDnsSettingJob(),
                    new GetCzadvValueJob(appContext),
                    new GetDnsValueJob(appContext)
            );
        } else {
            Collections.addAll(jobs, new ClearDnsSettingJob(), new SaAccessTokenJob(appContext),
                    new GetCzadvValueJob(appContext),
                    new GetDnsValueJob(appContext)
            );
        }

        return jobs;
    }

    private void applyDnsSetting() {
        dnsSettingType = resolveDnsSettingType(adIdInfo);
        Logger.debug("DnsSettingActivity", "Dns Setting Type=" + dnsSettingType);
        hideView(binding.loadingLayout);

        // resolveDnsSettingType returns only these four values.
        switch (dnsSettingType) {
            case "GAID":
            case "GUID":
                showGaidOrGuidState();
                break;
            case "DISABLE":
                showDisabledState();
                break;
            case "ERROR":
                showErrorState();
                break;
            default:
                break;
        }
    }

    /**
     * Precedence trace: with the consent flag set and a stored value, the result is GUID. With the
     * flag unset, a stored value and ad tracking allowed, it is GAID. With the flag unset and ad
     * tracking limited, it is DISABLE. Anything else, for example the flag set with no stored
     * value, is ERROR.
     */
    private String resolveDnsSettingType(AdIdInfo adIdInfo) {
        if (isGuidAvailable()) {
            return "GUID";
        } else if (isGaidEligible(adIdInfo)) {
            return "GAID";
        } else if (isDisableEligible(adIdInfo)) {
            return "DISABLE";
        } else {
            return "ERROR";
        }
    }

    private void updateStatusText(boolean enabled) {
        binding.dnsStatusName.setText(getToggleText(enabled));
        binding.dnsStatusName.setActivated(enabled);
    }

    private void updateDnsSetting(boolean enabled) {
        setToggleChecked(enabled);
        updateStatusText(enabled);
    }

    private void updateSaDescription() {
        if (isSaUser()) {
            binding.description.setText(getSaDescription());
        } else {
            binding.description.setText(getNonSaDescription());
        }
    }

    /**
     * Keeps the toggle locked on and offers retry. recreate() rebuilds the activity, which reruns
     * the whole chain.
     */
    private void showErrorState() {
        hideView(binding.description);
        hideView(binding.loadingLayout);
        showView(binding.dnsSettingLayout);
        showView(binding.errorLayout);
        lockToggleOn();
        binding.tryAgainButton.setOnClickListener(this::onRetryClicked);
    }

    private void showDisabledState() {
        showView(binding.dnsSettingLayout);
        showView(binding.description);
        lockToggleOn();
        updateSaDescription();
    }

    /**
     * The switch is checked before the listener is attached, so showing the stored value does not
     * open the dialog.
     */
    private void showGaidOrGuidState() {
        boolean enabled = DnsSettingStore.getInstance().isEnabled();
        showView(binding.dnsSettingLayout);
        showView(binding.description);
        updateStatusText(enabled);
        binding.dnsStatusSwitch.setChecked(enabled);
        binding.dnsStatusSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
        binding.description.setText(getBasicDescription());
    }

    /**
     * Used when the type is GUID. On success the toggle and its text move to the requested state;
     * on failure the error state is shown.
     */
    private void requestCmsDnsUpdate(boolean enabled) {
        RequestDispatcher.getInstance().submit(appContext, new LegalRightExerciseRequest(enabled, new DnsCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                updateDnsSetting(enabled);
            }

            @Override
            public void onFailure() {
                ToastNotifier.showDebugToast(appContext, "Failed to update your request to server...");
                showErrorState();
            }
        }));
    }

    /**
     * Used for non-GUID types and sends the ad ID info loaded by the chain along with the
     * requested state.
     */
    private void requestPrivacyBackendUpdate(boolean enabled) {
        RequestDispatcher.getInstance().submit(appContext, new MobilePrivacyRequestHelper(adIdInfo, enabled, new DnsCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                updateDnsSetting(enabled);
            }

            @Override
            public void onFailure() {
                ToastNotifier.showDebugToast(appContext, "Failed to update your request to server...");
                showErrorState();
            }
        }));
    }

    @Override
    public void onConfirmed(boolean isEnable) {
        if (isGuidSelected()) {
            Logger.debug("DnsSettingActivity", "Try to update dns value to CMS server...");
            requestCmsDnsUpdate(isEnable);
        } else {
            Logger.debug("DnsSettingActivity", "Try to update dns value to Privacy-Backend server...");
            requestPrivacyBackendUpdate(isEnable);
        }
    }

    @Override
    public void onCancelled() {
        // Nothing to do
    }
}
