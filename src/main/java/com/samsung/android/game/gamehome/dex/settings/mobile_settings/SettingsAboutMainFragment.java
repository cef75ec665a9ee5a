/*
 * Builds the about page: it inflates the layout, wires each link and button to onClick, and runs
 * an update check through StubHelper, whose StubListener callbacks drive the version area.
 * onCreateView must set mRootView and create mStubHelper before initViews, which looks up every
 * view from it, and onResume starts a new check each time the page resumes. The callbacks set the
 * shared flags updateChecked, updateAvailable and checkFailed. refreshUpdateUi turns those flags
 * plus the cached networkInfo into a checking, result or retry state. The update button's own text
 * doubles as its state and is read back by handleUpdateButton.
 */
package com.samsung.android.game.gamehome.dex.settings.mobile_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.stub.StubData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.stub.StubListener;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.setting.subpage.SettingBaseFragment;
import com.samsung.android.game.gamehome.tnc.TncContentUtil;

/**
 * Fragment showing the app's about page.
 *
 */
public class SettingsAboutMainFragment extends SettingBaseFragment implements  View.OnClickListener, StubListener {

    private static final String TAG = "SettingsAboutMainFragment";

    /**
     *      UI
     */
    TextView titleText;
    TextView versionInfoText;
    TextView versionCodeText;
    private Button updateButton;
    private Button  appInfoButton;
    private FrameLayout progressUpdate;
    TextView tncText;
    TextView privacyPolicyText;
    TextView openSourceText;

    /**
     *      UI logic
     */
    @Nullable
    private StubHelper mStubHelper;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private Toast          toast;

    /**
     * Each flag guards one link against repeated taps; onClick clears it before posting that
     * link's loader.
     */
    boolean tncClickable = true;
    boolean openSourceClickable = true;
    boolean privacyClickable = true;

    int updateAttempts = 0;
    /**
     * Check-result flags written by the StubListener callbacks and read by refreshUpdateUi; they
     * live on the fragment, so they survive a recreated view.
     */
    boolean updateChecked = false;
    boolean updateAvailable = false;
    boolean checkFailed = false;

    public static String getVersionName(Context context, String pkgName) {
        try {
            PackageInfo versionObj = context.getPackageManager().getPackageInfo(pkgName, 0);
            String[] temp = versionObj.versionName.split("\\.");
            if (temp.length > 3) {
                return String.format("%s.%s.%s.%s", temp[0], temp[1], temp[2], temp[3]);
            } else {
                return versionObj.versionName;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "0.00.00";
    }

    /**
     * Looks up every view from mRootView, so it must run after onCreateView has assigned mRootView.
     */
    private void initViews(){
        titleText = mRootView.findViewById(R.id.tv_app_title);
        titleText.setText(getmActivity().getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB));

        progressUpdate = mRootView.findViewById(R.id.progress_update);
        // The spinner starts visible and the version text and update button hidden, so the page
        // shows a checking state until a callback arrives.
        progressUpdate.setVisibility(View.VISIBLE);

        versionInfoText = ((TextView) mRootView.findViewById(R.id.tv_version_info2));
        versionInfoText.setVisibility(View.GONE);

        updateButton = mRootView.findViewById(R.id.btn_update);
        updateButton.setVisibility(View.GONE);
        updateButton.setOnClickListener(this);

        // Runs only after updateButton is assigned, since refreshUpdateUi returns at once while
        // that field is null; flags kept from an earlier check can restore the result state here.
        refreshUpdateUi();

        appInfoButton = mRootView.findViewById(R.id.btn_appinfo);
        appInfoButton.setOnClickListener(this);

        versionCodeText = mRootView.findViewById(R.id.tv_version_code);
        versionCodeText.setText(getVersionName(getmActivity(), "com.samsung.android.game.gamehome"));
        versionCodeText.setSoundEffectsEnabled(false);

        tncText = mRootView.findViewById(R.id.tv_tnc);
        underlineText(tncText);
        tncText.setContentDescription(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        tncText.setOnClickListener(this);

        privacyPolicyText = mRootView.findViewById(R.id.tv_privacy_policy);
        // Only TNC_TYPE_KOREA gets the collection-focused privacy wording; every other category
        // gets the privacy notice text.
        TncContentUtil.TNC_CATEGORY tncType = TncContentUtil.getTncCategory(getContext().getApplicationContext());
        if (tncType == TncContentUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
            privacyPolicyText.setText(R.string.MIDS_GH_BODY_PRIVACY_POLICY_M_COLLECT);
            privacyPolicyText.setContentDescription(getString(R.string.MIDS_GH_BODY_PRIVACY_POLICY_M_COLLECT) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        } else {
            privacyPolicyText.setText(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
            privacyPolicyText.setContentDescription(getString(R.string.DREAM_GH_BODY_PRIVACY_NOTICE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        }
        // Underlining comes after setText because underlineText wraps whatever text the view holds
        // at that moment.
        underlineText(privacyPolicyText);
        privacyPolicyText.setOnClickListener(this);

        openSourceText = mRootView.findViewById(R.id.tv_opensource);
        underlineText(openSourceText);
        openSourceText.setContentDescription(getString(R.string.MIDS_GH_BODY_OPEN_SOURCE_LICENCE) + ", " + getString(R.string.MIDS_GH_TBOPT_BUTTON));
        openSourceText.setOnClickListener(this);

    }

    /**
     * Fetched lazily and cached; returns null if nothing is cached and no activity is attached.
     */
    public ConnectivityManager getConnectivityManager() {
        if (this.connectivityManager == null) {
            Activity activity = getmActivity();
            if (activity != null) {
                this.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        }
        return this.connectivityManager;
    }

    /**
     * Acts on the button's current text. With Update showing, it switches to the retry state when
     * offline, or otherwise hands off to StubHelper.callGalaxyApps for this package. With Retry
     * showing, it toasts when offline, or otherwise clears the flags, shows the spinner again and
     * re-runs checkUpdate.
     */
    protected void handleUpdateButton() {
        networkInfo = getConnectivityManager().getActiveNetworkInfo();
        if (updateButton.getText().equals(getString(R.string.MIDS_GH_BUTTON_UPDATE_ABB4))) {
            if (networkInfo == null || !networkInfo.isConnected()) {
                updateButton.setText(getString(R.string.MIDS_GH_BUTTON_RETRY_ABB));
                versionInfoText.setText(getString(R.string.DREAM_IDLE_BODY_CANT_CHECK_FOR_UPDATES_YOUR_PHONE_ISNT_CONNECTED_TO_A_NETWORK));
            } else {
                onUpdateStart();
                StubHelper.callGalaxyApps(getActivity(), "com.samsung.android.game.gamehome");
            }
        } else if (updateButton.getText().equals(getString(R.string.MIDS_GH_BUTTON_RETRY_ABB))) {
            if (networkInfo == null || !networkInfo.isConnected()) {
                // Cancelling the previous toast stops repeated taps from queueing several long
                // toasts.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(getmActivity(), getString(R.string.DREAM_MATE_TPOP_NO_NETWORK_CONNECTION), Toast.LENGTH_LONG);
                toast.show();
            } else {
                onUpdateStart();
                // Flags are cleared before checkUpdate so the coming callback, not the previous
                // result, decides what refreshUpdateUi shows.
                updateChecked = false;
                checkFailed = false;
                versionInfoText.setVisibility(View.GONE);
                updateButton.setVisibility(View.GONE);
                progressUpdate.setVisibility(View.VISIBLE);
                if (mStubHelper != null) {
                    mStubHelper.checkUpdate(this);
                }

            }
        }
    }

    /**
     * Empty hook called just before an update hand-off or a recheck; subclasses can override it.
     */
    protected void onUpdateStart() {
    }

    protected void refreshUpdateUi() {
        if (updateButton == null) {
            return;
        }
        // Re-fetched from mRootView, so it never relies on the field already having been set.
        versionInfoText = mRootView.findViewById(R.id.tv_version_info2);
        // If the package lookup fails, sVerInfo stays null and mVer below becomes 0.
        PackageInfo sVerInfo = null;

        try {
            if (getmActivity() == null) {
                return;
            }
            sVerInfo = getmActivity().getApplicationContext().getPackageManager().getPackageInfo("com.samsung.android.game.gamehome", 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        int sVer = 0;
        int mVer = sVerInfo != null ? sVerInfo.versionCode : 0;
        Log.i(TAG, "sVer: " + sVer + ", mVer: " + mVer);
        // The result state needs a connected network, as cached at creation or the last button
        // tap, and a finished check. Otherwise only checkFailed switches to retry, and with
        // neither the views are left as they are.
        if (networkInfo != null && networkInfo.isConnected() && updateChecked) {
            progressUpdate.setVisibility(View.GONE);
            versionInfoText.setVisibility(View.VISIBLE);
            // updateAvailable is set by onUpdateAvailable and reset by onUpdateNotNecessary.
            if (updateAvailable || mVer < sVer) {
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setText(getString(R.string.MIDS_GH_BUTTON_UPDATE_ABB4));
                versionInfoText.setText(R.string.IDS_IDLE_BODY_A_NEW_VERSION_IS_AVAILABLE);
            } else {
                updateButton.setVisibility(View.GONE);
                versionInfoText.setText(R.string.DREAM_GH_BODY_THE_LATEST_VERSION_IS_INSTALLED);
            }
        } else if (checkFailed) {//UPDATE_CHECK_FAIL
            versionInfoText.setVisibility(View.VISIBLE);
            progressUpdate.setVisibility(View.GONE);
            updateButton.setText(getString(R.string.MIDS_GH_BUTTON_RETRY_ABB));
            updateButton.setVisibility(View.VISIBLE);
            versionInfoText.setText(getString(R.string.DREAM_IDLE_BODY_CANT_CHECK_FOR_UPDATES_YOUR_PHONE_ISNT_CONNECTED_TO_A_NETWORK));
        }
    }

    /**
     * Opens the system application details screen for this package.
     */
    protected void openAppInfo() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.samsung.android.game.gamehome", null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A new Handler on the calling thread posts each link's loader after 300 ms. The loader
        // receives this fragment and the activity.
        Handler handler = new Handler();

        // The cast requires a SettingsAboutActivity host; with no activity attached, the click is
        // dropped.
        SettingsAboutActivity activity = (SettingsAboutActivity) getmActivity();
        if (activity == null) {
            return;
        }
        switch (i) {
            case R.id.btn_appinfo:
                openAppInfo();
                break;
            case R.id.tv_opensource:
                if (openSourceClickable) {
                    openSourceClickable = false;
                    handler.postDelayed(new OpenSourceLoader(this, activity), 300);
                }
                break;
            case R.id.tv_tnc:
                if (tncClickable) {
                    tncClickable = false;
                    handler.postDelayed(new TncLoader(this,
                            activity), 300);
                }
                break;
            case R.id.tv_privacy_policy:
                if (privacyClickable) {
                    privacyClickable = false;
                    handler.postDelayed(new ExpiredCouponBinder(this,
                            activity), 300);
                }
                break;
            case R.id.btn_update:
                handleUpdateButton();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (container == null) {
            return null;
        }
        // This networkInfo is what refreshUpdateUi checks until handleUpdateButton refreshes it.
        networkInfo = getConnectivityManager().getActiveNetworkInfo();

        View view = inflater.inflate(R.layout.fragment_setting_about_main, container, false);

        mRootView = view;

        // Created before initViews so that onResume and the retry path have a helper to call
        // checkUpdate on.
        mStubHelper = new StubHelper(getActivity(), "com.samsung.android.game.gamehome");

        initViews();

        return view;
    }

    /**
     * The download and install callbacks only log or do nothing; only the update-check callbacks
     * change this page.
     */
    @Override
    public void onDownloadApkFail() {
        LogUtil.e("onDownloadApkFail: ");
    }

    @Override
    public void onDownloadApkSuccess(String path) {
        LogUtil.e("onDownloadApkSuccess: " + path);
    }

    @Override
    public void onDownloadProgress(int progress, int total) {
    }

    @Override
    public void onGetDownloadUrlFail(StubData stubData) {
        LogUtil.e("onGetDownloadUrlFail: ");
    }

    @Override
    public void onGetDownloadUrlSuccess(StubData stubData) {
        LogUtil.e("onGetDownloadUrlSuccess: ");
    }

    @Override
    public void onInstallComplete() {
    }

    @Override
    public void onInstallFailed() {
    }

    /**
     * No matching application counts as a finished check with updateAvailable left as is, so the
     * latest-version text shows unless an earlier callback set updateAvailable.
     */
    @Override
    public void onNoMatchingApplication(StubData stubData) {
        LogUtil.e("onNoMatchingApplication: ");
        updateChecked = true;
        refreshUpdateUi();
    }

    @Override
    public void onPermissionNotGranted(String errMsg) {
    }

    @Override
    public void onResume() {
        super.onResume();

        getmActivity().setTitle(String.format(getString(R.string.MIDS_GH_MBODY_ABOUT_PS), getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)));
        if (mStubHelper != null) {
            // Each resume starts a new check; the helper reports back through this fragment's
            // listener methods.
            mStubHelper.checkUpdate(this);
        }
    }

    @Override
    public void onUpdateAvailable(StubData stubData) {
        // updateAvailable is stored even when the fragment is detached, but marking the check done
        // and refreshing the UI wait for an attached activity.
        updateAvailable = true;
        if(getActivity() == null){
            return;
        }
        stubData.getAppId().equals("com.samsung.android.game.gamehome");
        updateChecked = true;
        refreshUpdateUi();
    }

    @Override
    public void onUpdateCheckFail(StubData stubData) {
        LogUtil.e("onUpdateCheckFail: ");
        // checkFailed only shows the retry state when refreshUpdateUi's first branch does not
        // apply, that is, when offline or before any check has finished.
        checkFailed = true;
        refreshUpdateUi();
    }

    @Override
    public void onUpdateNotNecessary(StubData stubData) {
        updateAvailable = false;
        if(getActivity() == null){
            return;
        }
        stubData.getAppId().equals("com.samsung.android.game.gamehome");
        updateChecked = true;
        refreshUpdateUi();
    }

    /**
     * Replaces the view's text with a plain-string copy underlined from start to end; toString
     * drops any styling the text already had.
     */
    private void underlineText(TextView textView) {
        String string = textView.getText().toString();
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        textView.setText(spannableString);
    }

}
