/*
 * Presents a screen with two linked consent switches, the second of which only works while the
 * first is on. On create, it checks network connectivity. If a connection exists, it asks
 * AdConfigLoader for configuration and posts a 5-second timeout that swaps in an error layout.
 * Otherwise it shows the error layout at once. When configuration arrives, switch states are read
 * from ConsentPrefsUtils and the content is shown. A tap never flips a switch directly: it locks
 * input through the shared updating flag and sends a request through ConsentUpdater. The matching
 * listener then saves the result, toggles the switch and unlocks.
 */
package com.samsung.android.mas.internal.ui;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.mas.R;
import com.samsung.android.mas.databinding.ConsentSettingBinding;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.korconsentupdate.ConsentUpdateListener;
import com.samsung.android.mas.internal.korconsentupdate.ConsentUpdater;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.ConsentPrefsUtils;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.NetworkConnectivity;

import java.util.ArrayList;
import java.util.List;

public class KorConsentSettingActivity extends Activity {
    private AccessibilityManager accessibilityManager;
    /**
     * Fully qualified because the inner class ConfigListener shadows the interface's simple name.
     * Holds that inner listener for both the first load and reloads.
     */
    private com.samsung.android.mas.internal.configuration.ConfigListener configListener;
    /**
     * Spoken through accessibility when a switch turns on; offLabel is the matching text for off.
     */
    private String onLabel;
    private String offLabel;
    private ConsentUpdateListener primaryListener;
    private ConsentUpdateListener secondaryListener;
    /**
     * True from a tap until its listener callback runs. While set, row clicks and switch touches
     * are ignored, so only one consent request is in flight.
     */
    private boolean updating;
    private Toast toast;
    private Handler handler;
    private Runnable timeoutRunnable;
    /**
     * Milliseconds to wait for configuration before startTimeout shows the fallback layout.
     */
    private static final int TIMEOUT_DURATION = 5000;
    /**
     * Application context handed to prefs, ConsentUpdater and AdConfigLoader instead of the
     * activity.
     */
    private Context appContext;
    private ConsentSettingBinding binding;

    class ConfigListener implements com.samsung.android.mas.internal.configuration.ConfigListener {

        @Override
        public void onConfigSupported() {
            // The loader may answer after the user has left, when the views must not be touched.
            if (isFinishing() || isDestroyed()) {
                return;
            }

            // handler stays null when onCreate found no network, yet the reload button can still
            // deliver this callback. Removing the runnable stops the timeout from hiding content
            // that is now shown.
            if (handler != null) {
                handler.removeCallbacks(timeoutRunnable);
            }

            setupDescription();

            binding.primarySwitch.setChecked(
                    ConsentPrefsUtils.isPrimaryConsentEnabled(KorConsentSettingActivity.this));
            binding.secondarySwitch.setChecked(
                    ConsentPrefsUtils.isSecondaryConsentEnabled(KorConsentSettingActivity.this));

            // Keeps the rule that the second switch is off and disabled whenever the first is off,
            // even if saved prefs disagree.
            if (!binding.primarySwitch.isChecked()) {
                disableSecondarySetting();
            }

            binding.statusLayout.setVisibility(View.GONE);
            binding.settingContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onConfigNotSupported() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            MasLogger.logError("KorConsentSettingActivity",
                    "AdConfiguration is not supported.");
            showFallbackLayout();
        }
    }

    class SecondaryConsentListener implements ConsentUpdateListener {

        @Override
        public void onConsentUpdated(int updateType, int apiResult) {
            // Saves the result before the finishing check, so the preference is kept even if the
            // screen is gone.
            showConsentResultToast(apiResult);

            if (isFinishing() || isDestroyed()) {
                return;
            }

            // The switch flips only after the request succeeds. Its touch listener consumes
            // touches, so it never changed on tap.
            binding.secondarySwitch.toggle();
            unlockToggles();
        }

        @Override
        public void onConsentUpdateFailed() {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            unlockToggles();
            // Reuses the single no-network toast built in onCreate.
            toast.show();
        }
    }

    class PrimaryConsentListener implements ConsentUpdateListener {

        @Override
        public void onConsentUpdated(int updateType, int apiResult) {
            // Saves first, as in the secondary listener. updateType is passed on as the primary
            // consent value.
            applyConsentResult(updateType);

            if (isFinishing() || isDestroyed()) {
                return;
            }

            binding.primarySwitch.toggle();
            // Flipping the first switch re-enables the second row or forces it off and disabled.
            if (binding.primarySwitch.isChecked()) {
                enableSecondarySetting();
            } else {
                disableSecondarySetting();
            }
            unlockToggles();
        }

        @Override
        public void onConsentUpdateFailed() {
            if (isFinishing() || isDestroyed()) {
                return;
            }

            unlockToggles();
            toast.show();
        }
    }

    /**
     * Unchecking here fires the checked-change listener, which announces the off label if the
     * switch was on.
     */
    private void disableSecondarySetting() {
        binding.secondarySettingItem.setClickable(false);
        binding.secondarySwitch.setChecked(false);
        binding.secondarySwitch.setEnabled(false);
        binding.secondarySettingTitle.setTextColor(
                getResources().getColor(R.color.mas_switch_disable_text_color));
    }

    private void enableSecondarySetting() {
        binding.secondarySettingItem.setClickable(true);
        binding.secondarySwitch.setEnabled(true);
        binding.secondarySettingTitle.setTextColor(
                getResources().getColor(R.color.mas_switch_normal_text_color));
    }

    /**
     * Saves apiResult as the secondary consent and does nothing else.
     */
    private void showConsentResultToast(int apiResult) {
        ConsentPrefsUtils.saveSecondaryConsent(appContext, apiResult);
    }

    private void applyConsentResult(int consent) {
        ConsentPrefsUtils.savePrimaryConsent(appContext, consent);
        // A primary consent of 0 also clears the stored secondary consent, in line with
        // disableSecondarySetting.
        if (consent == 0) {
            ConsentPrefsUtils.saveSecondaryConsent(appContext, 0);
        }
    }

    private void requestConsentUpdate(boolean consent, boolean selectedAll,
                                      ConsentUpdateListener listener) {
        // A new ConsentUpdater per request; the answer comes back only through the given listener.
        ConsentUpdater consentUpdater = new ConsentUpdater();
        consentUpdater.updateConsent(appContext, consent, selectedAll, 0, listener);
    }

    private void lockToggles() {
        updating = true;
    }

    private void unlockToggles() {
        updating = false;
    }
    
    private void startTimeout() {
        // Configuration loading starts before the handler exists, and the timeout is posted right
        // after.
        AdConfigLoader.getInstance().loadConfig(appContext, configListener);
        handler = new Handler();
        // If configuration has not arrived within 5000 ms, this swaps the progress view for the
        // error view.
        timeoutRunnable = () -> showFallbackLayout();
        handler.postDelayed(timeoutRunnable, TIMEOUT_DURATION);
    }

    /**
     * Works from either state: it hides content if shown and leaves the status layout showing only
     * the error view.
     */
    private void showFallbackLayout() {
        if (binding.settingContent.getVisibility() == View.VISIBLE) {
            binding.settingContent.setVisibility(View.GONE);
        }
        binding.progressView.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
    }

    private void setupDescription() {
        AdLinkManager formatter = new AdLinkManager(this);
        List<String> links =
                new ArrayList<>();
        // A one-entry list holding the placement id, which AdLinkManager uses to build the linked
        // text.
        links.add(AdConfigLoader.getInstance().getPlacementId());

        int color = getResources().getColor(
                R.color.consent_setting_description_text_color);

        TextView textView = (TextView) findViewById(
                R.id.consent_setting_description);
        textView.setLongClickable(false);
        String text = textView.getText().toString();
        Spannable spannable = formatter.buildLinkedText(text, links, color);
        // A null result leaves plain text with no link handling or accessibility delegate.
        if (spannable != null) {
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            textView.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public boolean performAccessibilityAction(View host,
                                                          int action,
                                                          Bundle args) {
                    // An accessibility click on the whole text opens the privacy policy for the
                    // same placement id. Other actions keep default handling.
                    if (action == AccessibilityNodeInfo.ACTION_CLICK) {
                        openPrivacyPolicy();
                        return true;
                    }
                    return super.performAccessibilityAction(host, action, args);
                }
            });
        } else {
            textView.setText(text);
        }
    }

    private void openPrivacyPolicy() {
        AdLinkManager formatter = new AdLinkManager(this);
        formatter.openPrivacyPolicy(
                AdConfigLoader.getInstance().getPlacementId());
    }

    /**
     * Reads the horizontal margin again from resources so it matches the new configuration.
     */
    private void updateContentMargins() {
        LinearLayout linearLayout = findViewById(R.id.consent_setting_content);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) linearLayout.getLayoutParams();
        int marginHorizontal = getResources().getDimensionPixelSize(
                R.dimen.consent_setting_content_margin_horizontal);
        params.setMarginStart(marginHorizontal);
        params.setMarginEnd(marginHorizontal);
        linearLayout.setLayoutParams(params);
    }

    private void applyBackgrounds() {
        binding.primarySettingItem.setBackground(getResources()
                .getDrawable(R.drawable.ripple_setting_item_top_bg, null));
        binding.secondarySettingItem.setBackground(getResources()
                .getDrawable(R.drawable.ripple_setting_item_bottom_bg, null));
        binding.settingList.setBackground(getResources()
                .getDrawable(R.drawable.setting_list_bg_round_corner, null));
    }

    private void bindListeners() {
        binding.primarySettingItem.setOnClickListener(v -> this.onFirstSwitchClick(v));
        binding.primarySwitch.setOnTouchListener((v, e) -> this.onFirstSwitchTouch(v, e));
        binding.primarySettingItem.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host,
                                                        AccessibilityEvent event) {
                // Drops the row's click event. The switch's checked-change listener announces the
                // result once the update completes.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    return;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
        binding.primarySwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> this.announceFirstSwitchState(buttonView, isChecked));
        binding.secondarySettingItem.setOnClickListener(v -> this.onSecondSwitchClick(v));
        binding.secondarySwitch.setOnTouchListener((v, e) -> this.onSecondSwitchTouch(v, e));
        binding.secondarySettingItem.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEventUnchecked(View host,
                                                        AccessibilityEvent event) {
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    return;
                }
                super.sendAccessibilityEventUnchecked(host, event);
            }
        });
        binding.secondarySwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> this.announceSecondSwitchState(buttonView, isChecked));
    }

    private void onFirstSwitchClick(View view) {
        if (updating) {
            return;
        }

        lockToggles();

        // Asks for the opposite of the current state, with selectedAll false. For example, a
        // checked switch sends consent false.
        boolean consent = !binding.primarySwitch.isChecked();
        requestConsentUpdate(consent, false, primaryListener);
    }

    /**
     * Always returns true so the switch never handles the touch itself. Only ACTION_DOWN is
     * forwarded as a row click, so one tap sends one request.
     */
    private boolean onFirstSwitchTouch(View v, MotionEvent event) {
        if (updating) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.primarySettingItem.performClick();
        }

        return true;
    }

    private void announceFirstSwitchState(CompoundButton buttonView,
                                          boolean isChecked) {
        binding.primarySettingItem.announceForAccessibility(isChecked ? onLabel : offLabel);
    }

    private void onSecondSwitchClick(View view) {
        if (updating) {
            return;
        }

        lockToggles();

        // Consent is always true here, and only selectedAll varies. For example, with the second
        // switch unchecked, the request is consent true, selectedAll true.
        boolean selectedAll = !binding.secondarySwitch.isChecked();
        requestConsentUpdate(true, selectedAll, secondaryListener);
    }

    private boolean onSecondSwitchTouch(View v, MotionEvent event) {
        if (updating) {
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            binding.secondarySettingItem.performClick();
        }

        return true;
    }

    private void announceSecondSwitchState(CompoundButton buttonView,
                                          boolean isChecked) {
        binding.secondarySettingItem.announceForAccessibility(isChecked ? onLabel : offLabel);
    }

    @SuppressLint("ShowToast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finishes before inflating, so binding stays null. onDestroy still runs, but handler is
        // null and nothing is touched.
        if (!AdConfigLoader.getInstance().isInitialized()) {
            MasLogger.logError("KorConsentSettingActivity",
                    "MobileAdService SDK is not initialized in this process." +
                            "KorConsentSettingActivity is closing...");
            finish();
            return;
        }

        binding = ConsentSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appContext = getApplicationContext();
        accessibilityManager =
                (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(R.string.consent_setting);
        }

        configListener = new ConfigListener();
        // Reload asks AdConfigLoader again and reuses the same listener. It posts no new timeout.
        binding.reloadButton.setOnClickListener(v -> this.onDetailsClicked(v));

        onLabel = getResources()
                .getString(R.string.mas_switch_on_tts);
        offLabel = getResources()
                .getString(R.string.mas_switch_off_tts);

        // Built once and shown by both listeners' failure callbacks.
        toast = Toast.makeText(this, getResources()
                .getString(R.string.error_no_network_popup), Toast.LENGTH_SHORT);

        NetworkConnectivity ntwUtil = new NetworkConnectivity(this);
        // Offline, the error layout shows at once and no configuration request or timeout is
        // started.
        if (!ntwUtil.isConnected()) {
            showFallbackLayout();
        } else {
            startTimeout();
        }

        applyBackgrounds();

        // Listeners are made before bindListeners, since click handlers pass them to
        // requestConsentUpdate.
        primaryListener = new PrimaryConsentListener();
        secondaryListener = new SecondaryConsentListener();

        bindListeners();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Display cutout modes exist from API 28. Landscape keeps content out of the cutout, and
        // other orientations may extend into short edges.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            } else {
                layoutParams.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(layoutParams);
        }

        updateContentMargins();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending timeout so it cannot run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        super.onDestroy();
    }

    private void onDetailsClicked(View view) {
        AdConfigLoader.getInstance().loadConfig(appContext, this.configListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's home arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
