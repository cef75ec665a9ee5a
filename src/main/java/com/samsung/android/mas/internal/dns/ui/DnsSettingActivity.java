/*
 * Runs the DNS setting screen. On create it shows a loading view and, when the network is up, runs
 * a JobChain whose JobState supplies an AdIdInfo. resolveDnsSettingType combines that AdIdInfo
 * with flags from DnsConfigState and DnsValueHolder to pick GUID, GAID, DISABLE or ERROR, and the
 * screen shows the matching state. In GUID and GAID the switch is live: a toggle is reverted at
 * once and ConfirmDialogFragment asks first. On confirm, a request goes through RequestDispatcher
 * to the CMS server (GUID) or the privacy-backend server; success updates the switch, label and
 * stored value, and failure shows the error state. finish fires the static close listener once.
 */
package com.samsung.android.mas.internal.dns.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.DnsSettingBinding;
import com.samsung.android.mas.internal.dns.DnsCallback;
import com.samsung.android.mas.internal.dns.CzadvJob;
import com.samsung.android.mas.internal.dns.DnsConfigState;
import com.samsung.android.mas.internal.dns.DnsJob;
import com.samsung.android.mas.internal.dns.DnsUtils;
import com.samsung.android.mas.internal.dns.DnsValueHolder;
import com.samsung.android.mas.internal.dns.Job;
import com.samsung.android.mas.internal.dns.JobChain;
import com.samsung.android.mas.internal.dns.JobState;
import com.samsung.android.mas.internal.dns.ResetDnsValueJob;
import com.samsung.android.mas.internal.dns.SaAccessTokenJob;
import com.samsung.android.mas.internal.dns.cms.LegalRightExerciseRequest;
import com.samsung.android.mas.internal.dns.privacybackend.MobilePrivacyRequestHelper;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.ui.ExpandableAppBarView;
import com.samsung.android.mas.internal.ui.AdUiStyler;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.AdEventToast;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.NetworkConnectivity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DnsSettingActivity extends AppCompatActivity implements ConfirmDialogFragment.ConfirmDialogListener {
    private static final String TAG = "DnsSettingActivity";
    
    private DnsSettingBinding binding;
    /**
     * Held in a field so that updateSwitch and showGaidState detach and reattach the same
     * instance.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener =
            (button, isChecked) -> onSwitchCheckedChanged(this, button, isChecked);
            
    private JobChain taskExecutor;
    private String dnsSettingType;
    /**
     * Static, because DnsSettingLauncher sets it before the activity exists; finish consumes it
     * and clears it.
     */
    private static DnsSettingCloseListener closeListener;
    private Context context;
    /**
     * Set on the UI thread when the job chain completes, and read by resolveDnsSettingType and
     * requestPrivacyBackendUpdate; it may be null if the chain produced none.
     */
    private AdIdInfo adInfo;

    private boolean isCmsEnabled() {
        // A stored access token selects the shorter job list and the SA-user description in the
        // disabled state.
        return DnsConfigState.getInstance().hasAccessToken();
    }

    private boolean isPrivacyBackendEnabled() {
        return DnsValueHolder.getInstance().hasDnsValue();
    }

    private boolean isSamsungAccountUser() {
        // Reads the DNS-skipped flag; resolveDnsSettingType uses this flag to split GUID from GAID
        // and DISABLE.
        return DnsConfigState.getInstance().isDnsSkipped();
    }

    private boolean isGuidType() {
        return "GUID".equals(dnsSettingType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DnsSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = getApplicationContext();
        updateNetworkViews();
        // The loading view stays up until reloadDnsSetting or showErrorState hides it.
        showView(binding.loadingLayout);

        boolean isNetworkConnected = new NetworkConnectivity(context).isConnected();
        if (isNetworkConnected) {
            initDnsTasks();
        } else {
            AdEventToast.showEngToast(context, "failed to open dns setting because of network error");
            // When offline, no JobChain is built, so taskExecutor stays null, which onDestroy
            // checks for.
            showErrorState();
        }
        setupAppBar(binding.getRoot());
        
        AdUiStyler.applyInsetsListener(getWindow().getDecorView());
        AdUiStyler.enableCutoutMode(getWindow());
    }

    private void updateNetworkViews() {
        // Two progress indicators exist, and exactly one of them is made visible.
        boolean isSeslUsingApp = DnsUtils.isSeslUsingApp(context);
        if (isSeslUsingApp) {
            binding.progressCircular.setVisibility(View.VISIBLE);
            binding.progressCircularNonSesl.setVisibility(View.GONE);
        } else {
            binding.progressCircularNonSesl.setVisibility(View.VISIBLE);
            binding.progressCircular.setVisibility(View.GONE);
        }
    }

    private String getSettingTitle() {
        return context.getResources().getString(R.string.mas_dns_setting_title);
    }

    private void setupAppBar(View view) {
        ExpandableAppBarView appBar =
                view.findViewById(R.id.app_bar);
        appBar.setExpandableAppBarHeight(this);
        appBar.setAppBarTitle(getSettingTitle());
        appBar.setOnBackPressedListener(
                new ActivityClickListener(this, 1));
    }


    @Override
    public void onDestroy() {
        if (taskExecutor != null) {
            // Cancelling lets a late completion see isCancelled and skip touching this destroyed
            // screen.
            taskExecutor.cancel();
        }
        super.onDestroy();
    }

    private void initDnsTasks() {
        List<Job> tasks = createDnsTasks();
        taskExecutor = new JobChain(tasks);
        JobState dnsStateModel = new JobState();
        taskExecutor.startWith(
                dnsStateModel,
                new JobChain.ChainCallback() {
                    @Override
                    public void onComplete(JobState jobState) {
                        // Views are touched only after hopping to the UI thread; adInfo is stored
                        // even when the chain was cancelled.
                        runOnUiThread(() -> {
                            adInfo = jobState.getAdIdInfo();
                            if (!taskExecutor.isCancelled()) {
                                reloadDnsSetting();
                            }
                        });
                    }
                });
    }

    private void reloadDnsSetting() {
        String type = resolveDnsSettingType(adInfo);
        dnsSettingType = type;
        MasLogger.logDebug(TAG, "Dns Setting Type=" + dnsSettingType);
        hideView(binding.loadingLayout);
        // resolveDnsSettingType returns only these four values, so the default branch is not
        // reached.
        switch (dnsSettingType) {
            case "DISABLE":
                showDisableState();
                break;
            case "GAID":
            case "GUID":
                showGaidState();
                break;
            case "ERROR":
                showErrorState();
                break;
            default:
                break;

        }
    }

    private List<Job> createDnsTasks() {
        List<Job> tasks = new ArrayList<>();
        // With a stored access token, SaAccessTokenJob is left out; ResetDnsValueJob is first in
        // both lists.
        if(isCmsEnabled()) {
            Collections.addAll(
                    tasks, new ResetDnsValueJob(), new CzadvJob(context), new DnsJob(context));
        } else {
            Collections.addAll(
                    tasks, new ResetDnsValueJob(), new SaAccessTokenJob(context), new CzadvJob(context), new DnsJob(context));
        }
        return tasks;
    }

    private String resolveDnsSettingType(AdIdInfo adIdInfo) {
        // The order of checks matters. With skipped true and a DNS value present, the result is
        // GUID whatever adIdInfo says. With skipped false, a DNS value and limit false, it is
        // GAID. With skipped false and limit true, it is DISABLE even without a DNS value. A null
        // adIdInfo outside GUID, or skipped true without a value, gives ERROR.
        if (isAutoGuidMode()) return "GUID";
        if (isGaidSetting(adIdInfo)) return "GAID";
        if (isDisabled(adIdInfo)) return "DISABLE";

        return "ERROR";
    }

    private boolean isAutoGuidMode() {
        return isSamsungAccountUser() && isPrivacyBackendEnabled();
    }

    private boolean isGaidSetting(AdIdInfo adIdInfo) {
        return !isSamsungAccountUser()
                && isPrivacyBackendEnabled()
                && isAdTrackingEnabled(adIdInfo);
    }

    private boolean isDisabled(AdIdInfo adIdInfo) {
        // This guard is needed because isLimitAdTracking dereferences adIdInfo without a null
        // check.
        if (adIdInfo == null) return false;
        return !isSamsungAccountUser() && isLimitAdTracking(adIdInfo);
    }

    private boolean isLimitAdTracking(AdIdInfo adIdInfo) {
        return adIdInfo.isLimitAdTracking();
    }

    private boolean isAdTrackingEnabled(AdIdInfo adIdInfo) {
        if (adIdInfo == null) return false;
        return !adIdInfo.isLimitAdTracking();
    }

    private void showGaidState() {
        boolean isDnsEnabled = DnsValueHolder.getInstance().isDnsEnabled();
        showView(binding.dnsSettingLayout);
        showView(binding.description);
        updateStatusText(isDnsEnabled);
        // The switch is set before the listener is attached, so showing the stored value does not
        // open the dialog.
        binding.dnsStatusSwitch.setChecked(isDnsEnabled);
        binding.dnsStatusSwitch.setOnCheckedChangeListener(checkedChangeListener);
        binding.description.setText(getBasicDescription());
    }

    private void updateStatusText(boolean value) {
        binding.dnsStatusName.setText(getOnOffText(value));
        binding.dnsStatusName.setActivated(value);
    }

    private String getBasicDescription() {
        return context.getResources().getString(R.string.mas_dns_setting_basic_description);
    }

    private void showDisableState() {
        showView(binding.dnsSettingLayout);
        showView(binding.description);
        // The disabled state shows the switch locked in the on position.
        disableSwitch();
        updateDescription();
    }

    private void updateDescription() {
        if(isCmsEnabled()) {
            binding.description.setText(getSaDescription());
        } else {
            binding.description.setText(getNonSaDescription());
        }
    }

    private void showErrorState() {
        hideView(binding.description);
        hideView(binding.loadingLayout);
        showView(binding.dnsSettingLayout);
        showView(binding.errorLayout);
        disableSwitch();
        binding.tryAgainButton.setOnClickListener(
                new ActivityClickListener(this, 0));
    }

    private void disableSwitch() {
        // The listener is removed before setChecked(true), so forcing the value does not open the
        // confirm dialog.
        updateStatusText(true);
        binding.dnsStatusSwitch.setOnCheckedChangeListener(null);
        binding.dnsStatusSwitch.setChecked(true);
        binding.dnsStatusSwitch.setEnabled(false);
        binding.dnsStatusName.setEnabled(false);
        binding.dnsStatusContainer.setEnabled(false);
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    // The switch keeps its old state until the change is confirmed in the dialog.
    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        binding.dnsStatusSwitch.setChecked(!isChecked);
        // The requested value, not the reverted one, goes to the dialog as pending and comes back
        // in onConfirm.
        showConfirmDialog(isChecked);
    }

    private void showConfirmDialog(boolean isChecked) {
        // dnsSettingType goes along so the dialog can choose its GUID or GAID texts.
        ConfirmDialogFragment.newInstance(isChecked, dnsSettingType)
                .show(getSupportFragmentManager(), "dns_change_confirm_dialog");
    }

    @Override
    public void onConfirm(boolean isChecked) {
        // GUID goes to the CMS server; every other type, which here means GAID, goes to the
        // privacy backend.
        if(isGuidType()) {
            MasLogger.logDebug(TAG, "Try to update dns value to CMS server...");
            requestCmsUpdate(isChecked);
        } else {
            MasLogger.logDebug(TAG, "Try to update dns value to Privacy-Backend server...");
            requestPrivacyBackendUpdate(isChecked);
        }
    }

    @Override
    public void onCancel2() {}

    private void requestCmsUpdate(boolean pending) {
        LegalRightExerciseRequest request = new LegalRightExerciseRequest(pending, new DnsCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // On success the switch, label and stored value all take the requested value.
                onDnsSettingChanged(pending);
            }

            @Override
            public void onFailure() {
                AdEventToast.showEngToast(context, "Failed to update your request to server...");
                // A failure leaves the switch disabled under the error layout until the user
                // retries.
                showErrorState();
            }
        });

        RequestDispatcher.getInstance().submit(context, request);
    }

    private void requestPrivacyBackendUpdate(boolean pending) {
        // The privacy-backend request also carries the AdIdInfo produced by the job chain.
        MobilePrivacyRequestHelper request = new MobilePrivacyRequestHelper(adInfo, pending, new DnsCallback<Void>() {

            @Override
            public void onSuccess(Void result) {
                onDnsSettingChanged(pending);
            }

            @Override
            public void onFailure() {
                AdEventToast.showEngToast(context, "Failed to update your request to server...");
                showErrorState();
            }
        });
        RequestDispatcher.getInstance().submit(context, request);
    }

    private void onDnsSettingChanged(boolean dnsValue) {
        // updateSwitch detaches the listener, so this programmatic change does not reopen the
        // dialog.
        updateSwitch(dnsValue);
        updateStatusText(dnsValue);
        DnsValueHolder.getInstance()
                .setDnsEnabled(dnsValue);
    }

    private void onRetryClicked(View view) {
        // Recreating reruns onCreate, including the network check and a fresh job chain.
        recreate();
    }

    // Sets the switch without notifying the listener.
    private void updateSwitch(boolean value) {
        binding.dnsStatusSwitch.setOnCheckedChangeListener(null);
        binding.dnsStatusSwitch.setChecked(value);
        binding.dnsStatusSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    private String getOnOffText(boolean value) {
        return context.getString(value ? R.string.on : R.string.off);
    }

    private String getSaDescription() {
        return context.getResources()
                .getString(R.string.mas_dns_setting_disable_description_for_sa_user);
    }
    
    private String getNonSaDescription() {
        return context.getResources()
                .getString(R.string.mas_dns_setting_disable_description_for_non_sa_user);
    }

    /**
     * Must be called before the activity starts; finish calls it once and then clears it.
     */
    public static void setCloseListener(DnsSettingCloseListener listener) {
        closeListener = listener;
    }

    /**
     * Static bridges used by the switch lambda and ActivityClickListener to reach the private
     * handlers.
     */
    public static void onSwitchCheckedChanged(DnsSettingActivity activity, CompoundButton button, boolean isChecked) {
        activity.onSwitchChanged(button, isChecked);
    }

    public static void onRetryClick(DnsSettingActivity activity, View view) {
        activity.onRetryClicked(view);
    }

    public static void onBackClick(DnsSettingActivity activity, View view) {
        activity.onBackClicked(view);
    }

    @Override
    public void finish() {
        if (closeListener != null) {
            closeListener.onClosed();
            // Clearing the field stops a later finish or another instance from notifying the
            // caller again.
            closeListener = null;
        }
        super.finish();
    }
}
