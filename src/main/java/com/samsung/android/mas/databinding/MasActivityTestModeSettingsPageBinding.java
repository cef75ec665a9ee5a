/*
 * Binds the test mode settings page layout, a LinearLayout root with sixteen required views: two
 * buttons, two nested LinearLayouts, four TextViews and eight Switches. The inflate overloads
 * create that root detached, optionally add it to a parent and hand it to bind. bind looks the
 * views up one by one, in a fixed order, under the root. Only when every lookup succeeds does it
 * pass them all to the private constructor; otherwise it throws, naming the first id that was
 * missing.
 */
package com.samsung.android.mas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.samsung.android.mas.R;

public final class MasActivityTestModeSettingsPageBinding implements ViewBinding {
    /**
     * The layout's top view; bind casts whatever it receives to LinearLayout, so only a
     * LinearLayout-rooted tree can be bound.
     */
    private final LinearLayout rootView;

    /**
     * Bound from R.id.button_ClearAdConfigInfo, the first id bind checks.
     */
    @NonNull
    public final Button buttonClearAdConfigInfo;

    /**
     * Bound from R.id.button_ClearAppData; it is checked only after the first button is found.
     */
    @NonNull
    public final Button buttonClearAppData;

    /**
     * Bound from R.id.layout_enableTestMode; the field drops the layout_ prefix of the id, and
     * bind names its local enableTestMode.
     */
    @NonNull
    public final LinearLayout layoutEnableTestMode;

    /**
     * Bound from R.id.layout_TestModeSettings, held in bind as testModeSettings.
     */
    @NonNull
    public final LinearLayout layoutTestModeSettings;

    /**
     * Bound from R.id.mockSettingsInfo, the one id in this layout whose name matches its field
     * exactly.
     */
    @NonNull
    public final TextView mockSettingsInfo;

    /**
     * Bound from R.id.sdk_version_info; like the other TextViews, only a reference is held and no
     * text is set here.
     */
    @NonNull
    public final TextView sdkVersionInfo;

    /**
     * The eight Switch fields follow, each bound from the switch_ id with the same suffix, for
     * example switch_DisableAutoPlay. All share one type, so their order in the constructor call
     * must match the parameter order exactly.
     */
    @NonNull
    public final Switch switchDisableAutoPlay;

    @NonNull
    public final Switch switchEnableAdEventToast;

    /**
     * Bound from R.id.switch_EnableDevLog, the third switch in lookup order.
     */
    @NonNull
    public final Switch switchEnableDevLog;

    @NonNull
    public final Switch switchEnableMockSettings;

    @NonNull
    public final Switch switchEnableOmObstructionLog;

    /**
     * Bound from R.id.switch_EnableTestMode, looked up sixth of the eight switches.
     */
    @NonNull
    public final Switch switchEnableTestMode;

    @NonNull
    public final Switch switchSupportFoldDevice;

    /**
     * Bound from R.id.switch_UseDevUrlForDnsTest, the last switch checked before the two
     * TextViews.
     */
    @NonNull
    public final Switch switchUseDevUrlForDnsTest;

    /**
     * Bound from R.id.txt_enableTestMode; this field and txtEnableTestServer are the last two
     * lookups in bind.
     */
    @NonNull
    public final TextView txtEnableTestMode;

    /**
     * Bound from R.id.txt_enableTestServer, the final lookup; the binding is built only after it
     * succeeds.
     */
    @NonNull
    public final TextView txtEnableTestServer;

    /**
     * Returns the LinearLayout passed to bind, typed more narrowly than the View the ViewBinding
     * interface declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MasActivityTestModeSettingsPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so root layout attributes that need a container are not applied
        // and nothing is attached anywhere.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MasActivityTestModeSettingsPageBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; the attach flag only decides the manual addView below, which
        // needs a non-null parent when true.
        View root = inflater.inflate(R.layout.mas_activity_test_mode_settings_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MasActivityTestModeSettingsPageBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so when a check fails control drops out of every nested if
        // with id naming that view. For example, if both buttons exist but layout_enableTestMode
        // does not, the throw below reports layout_enableTestMode and no later id is searched.
        int id = R.id.button_ClearAdConfigInfo;
        Button buttonClearAdConfigInfo;
        buttonClearAdConfigInfo = ViewBindings.findChildViewById(rootView, id);
        if (buttonClearAdConfigInfo != null) {
            id = R.id.button_ClearAppData;
            Button buttonClearAppData;
            buttonClearAppData = ViewBindings.findChildViewById(rootView, id);
            if (buttonClearAppData != null) {
                id = R.id.layout_enableTestMode;
                LinearLayout enableTestMode;
                enableTestMode = ViewBindings.findChildViewById(rootView, id);
                if (enableTestMode != null) {
                    id = R.id.layout_TestModeSettings;
                    LinearLayout testModeSettings;
                    testModeSettings = ViewBindings.findChildViewById(rootView, id);
                    if (testModeSettings != null) {
                        id = R.id.mockSettingsInfo;
                        TextView mockSettingsInfo;
                        mockSettingsInfo = ViewBindings.findChildViewById(rootView, id);
                        if (mockSettingsInfo != null) {
                            id = R.id.sdk_version_info;
                            TextView sdkVersionInfo;
                            sdkVersionInfo = ViewBindings.findChildViewById(rootView, id);
                            if (sdkVersionInfo != null) {
                                id = R.id.switch_DisableAutoPlay;
                                Switch switchDisableAutoPlay;
                                switchDisableAutoPlay = ViewBindings.findChildViewById(rootView, id);
                                if (switchDisableAutoPlay != null) {
                                    id = R.id.switch_EnableAdEventToast;
                                    Switch switchEnableAdEventToast;
                                    switchEnableAdEventToast = ViewBindings.findChildViewById(rootView, id);
                                    if (switchEnableAdEventToast != null) {
                                        id = R.id.switch_EnableDevLog;
                                        Switch switchEnableDevLog;
                                        switchEnableDevLog = ViewBindings.findChildViewById(rootView, id);
                                        if (switchEnableDevLog != null) {
                                            id = R.id.switch_EnableMockSettings;
                                            Switch switchEnableMockSettings;
                                            switchEnableMockSettings = ViewBindings.findChildViewById(rootView, id);
                                            if (switchEnableMockSettings != null) {
                                                id = R.id.switch_EnableOmObstructionLog;
                                                Switch switchEnableOmObstructionLog;
                                                switchEnableOmObstructionLog = ViewBindings.findChildViewById(rootView, id);
                                                if (switchEnableOmObstructionLog != null) {
                                                    id = R.id.switch_EnableTestMode;
                                                    Switch switchEnableTestMode;
                                                    switchEnableTestMode = ViewBindings.findChildViewById(rootView, id);
                                                    if (switchEnableTestMode != null) {
                                                        id = R.id.switch_SupportFoldDevice;
                                                        Switch switchSupportFoldDevice;
                                                        switchSupportFoldDevice = ViewBindings.findChildViewById(rootView, id);
                                                        if (switchSupportFoldDevice != null) {
                                                            id = R.id.switch_UseDevUrlForDnsTest;
                                                            Switch switchUseDevUrlForDnsTest;
                                                            switchUseDevUrlForDnsTest = ViewBindings.findChildViewById(rootView, id);
                                                            if (switchUseDevUrlForDnsTest != null) {
                                                                id = R.id.txt_enableTestMode;
                                                                TextView txtEnableTestMode;
                                                                txtEnableTestMode = ViewBindings.findChildViewById(rootView, id);
                                                                if (txtEnableTestMode != null) {
                                                                    id = R.id.txt_enableTestServer;
                                                                    TextView txtEnableTestServer;
                                                                    txtEnableTestServer = ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtEnableTestServer != null) {
                                                                        // Arguments are positional and many share a type, so
                                                                        // a swapped pair of Switches or TextViews would
                                                                        // compile and silently bind the wrong widget to a
                                                                        // field.
                                                                        return new MasActivityTestModeSettingsPageBinding((LinearLayout) rootView, buttonClearAdConfigInfo, buttonClearAppData, enableTestMode, testModeSettings, mockSettingsInfo, sdkVersionInfo, switchDisableAutoPlay, switchEnableAdEventToast, switchEnableDevLog, switchEnableMockSettings, switchEnableOmObstructionLog, switchEnableTestMode, switchSupportFoldDevice, switchUseDevUrlForDnsTest, txtEnableTestMode, txtEnableTestServer);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private MasActivityTestModeSettingsPageBinding(LinearLayout rootView, Button buttonClearAdConfigInfo,
                                                   Button buttonClearAppData, LinearLayout layoutEnableTestMode,
                                                   LinearLayout layoutTestModeSettings, TextView mockSettingsInfo,
                                                   TextView sdkVersionInfo, Switch switchDisableAutoPlay,
                                                   Switch switchEnableAdEventToast, Switch switchEnableDevLog,
                                                   Switch switchEnableMockSettings, Switch switchEnableOmObstructionLog,
                                                   Switch switchEnableTestMode, Switch switchSupportFoldDevice,
                                                   Switch switchUseDevUrlForDnsTest, TextView txtEnableTestMode,
                                                   TextView txtEnableTestServer) {
        // Fields are final and assigned once here, so a binding keeps the references found at bind
        // time even if the tree changes later.
        this.rootView = rootView;
        this.buttonClearAdConfigInfo = buttonClearAdConfigInfo;
        this.buttonClearAppData = buttonClearAppData;
        this.layoutEnableTestMode = layoutEnableTestMode;
        this.layoutTestModeSettings = layoutTestModeSettings;
        this.mockSettingsInfo = mockSettingsInfo;
        this.sdkVersionInfo = sdkVersionInfo;
        this.switchDisableAutoPlay = switchDisableAutoPlay;
        this.switchEnableAdEventToast = switchEnableAdEventToast;
        this.switchEnableDevLog = switchEnableDevLog;
        this.switchEnableMockSettings = switchEnableMockSettings;
        this.switchEnableOmObstructionLog = switchEnableOmObstructionLog;
        this.switchEnableTestMode = switchEnableTestMode;
        this.switchSupportFoldDevice = switchSupportFoldDevice;
        this.switchUseDevUrlForDnsTest = switchUseDevUrlForDnsTest;
        this.txtEnableTestMode = txtEnableTestMode;
        this.txtEnableTestServer = txtEnableTestServer;
    }
}
