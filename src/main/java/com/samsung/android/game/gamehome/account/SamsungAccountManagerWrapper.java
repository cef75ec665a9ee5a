/*
 * Routes account operations by platform: when PlatformUtils.isSemDevice is true it forwards to
 * SamsungAccountManager, otherwise it starts SamsungAccountSDKHelperActivity with the sign-in or
 * sign-out action from SASdkConstants and judges login state by the stored login id. When the
 * browser package is not found, a bottom dialog offers a download page and may finish an
 * AcceleratorActivity host. getInstance must run first, since it sets the static manager, data
 * helper and context that every other method reads.
 */
package com.samsung.android.game.gamehome.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;

import androidx.fragment.app.Fragment;

import com.samsung.android.game.common.samsungaccount.SamsungAccountManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.accelerator.AcceleratorActivity;
import com.samsung.android.game.libwrapper.PlatformUtils;

public class SamsungAccountManagerWrapper {
    private static final String TAG = SamsungAccountManagerWrapper.class.getSimpleName();

    private static SamsungAccountManagerWrapper mSamsungAccountManagerWrapper;
    private static SamsungAccountManager mSamsungAccountManager;
    private static SamsungAccountDataHelper mSamsungAccountDataHelper;
    /**
     * The context from the first getInstance call; isBrowserInstalled and goToDownloadBrowser use
     * it rather than the caller's context.
     */
    private static Context mContext;

    /**
     * Only the first call creates the instance and captures context; later calls return it and
     * ignore their argument.
     */
    public static SamsungAccountManagerWrapper getInstance(Context context) {
        if (mSamsungAccountManagerWrapper == null) {
            mSamsungAccountManagerWrapper = new SamsungAccountManagerWrapper(context);
            mSamsungAccountManager = SamsungAccountManager.getInstance(context);
            mSamsungAccountDataHelper = SamsungAccountDataHelper.getInstance();
            mContext = context;
        }
        return mSamsungAccountManagerWrapper;

    }

    /**
     * The context argument is unused; getInstance keeps it in the static field instead.
     */
    private SamsungAccountManagerWrapper(Context context) {

    }

    /**
     * When isSemDevice is false it always reports granted, so callers never need to request the
     * permission there.
     */
    public boolean isAccountPermissionGranted(Activity activity) {
        if (PlatformUtils.isSemDevice()) {
            return mSamsungAccountManager.isAccountPermissionGranted(activity);
        } else {
            return true;
        }
    }

    public void requestAccountPermission(Activity activity) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestAccountPermission(activity);
        }
    }

    public boolean isSamsungAccountLogin(Context context) {
        boolean isSamsungAccountLogin = false;
        if (PlatformUtils.isSemDevice()) {
            isSamsungAccountLogin= mSamsungAccountManager.isSamsungAccountLogin(context);
        } else {
            // Here only an empty login id counts as signed out; any other value, null included,
            // counts as signed in.
            isSamsungAccountLogin = !"".equals(mSamsungAccountManager.getLoginId());
        }

        return isSamsungAccountLogin;
    }

    public String getAccountName(Context context) {
        if (PlatformUtils.isSemDevice()) {
            return mSamsungAccountManager.getAccountName(context);
        } else {
            return mSamsungAccountManager.getLoginId();
        }
    }

    /**
     * Forwarded on every platform, with no isSemDevice branch.
     */
    public String getLoginIdType(Context context) {
        return mSamsungAccountManager.getLoginIdType(context);
    }

    /*----------------------------- Login operation ---------------------------------------------------------------*/
    public void requestToLoginSA(Activity activity) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestToLoginSA(activity);
        } else {
            Log.d(TAG, "isBrowserInstalled=" + isBrowserInstalled());
            // isBrowserInstalled runs twice, once for the log line and once for this decision;
            // both look up the same package.
            if (isBrowserInstalled()) {
                Intent signInIntent = new Intent(activity, SamsungAccountSDKHelperActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a helper activity already in the task, clearing
                // anything above it, instead of stacking a second copy.
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInIntent
                        .setAction(SASdkConstants.SA_ACTION_SIGNIN);
                // The result arrives in this activity's onActivityResult with request code 4002,
                // which handlers must match.
                activity.startActivityForResult(signInIntent,
                        4002);
            } else {
                showBrowserDownloadDialog(activity);
            }
        }
    }

    /**
     * Same flow as the Activity overload, but the fragment starts the helper, so the result goes
     * to the fragment's onActivityResult.
     */
    public void requestToLoginSA(Fragment mFragment) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestToLoginSA(mFragment);
        } else {
            Log.d(TAG, "isBrowserInstalled=" + isBrowserInstalled());
            if (isBrowserInstalled()) {
                Intent signInIntent = new Intent(mFragment.getContext(), SamsungAccountSDKHelperActivity.class);
                signInIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                signInIntent
                        .setAction(SASdkConstants.SA_ACTION_SIGNIN);
                mFragment.startActivityForResult(signInIntent,
                        4002);
            } else {
                showBrowserDownloadDialog(mFragment.getActivity());
            }
        }
    }
    /*----------------------------- Login operation end---------------------------------------------------------------*/

    private void showBrowserDownloadDialog(Context context) {
        // setCancelable(false) below means back presses and outside taps do nothing; only the two
        // buttons close the dialog, and both then call handleShowDownloadDialog.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Main_NoSamsungDeviceDialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        builder.setTitle(R.string.DREAM_GB_HEADER_DOWNLOAD_SUPPORTED_BROWSER_Q);
        builder.setMessage(R.string.DREAM_GB_BODY_THE_BROWSER_YOURE_USING_DOESNT_SUPPORT_SAMSUNG_ACCOUNT_SIGN_IN);
        builder.setPositiveButton(R.string.DREAM_GB_BUTTON_DOWNLOAD_22, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToDownloadBrowser();
                handleShowDownloadDialog(context);
            }
        });

        builder.setNegativeButton(R.string.DREAM_GB_BUTTON_CANCEL_22, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handleShowDownloadDialog(context);
            }
        });

        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        // The window exists once create has run, so gravity and background are set after create
        // and before show.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        // AlertDialog creates its buttons when shown, so getButton returns null before show;
        // recoloring must come after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF6460F4"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF6460F4"));
    }

    private void handleShowDownloadDialog(Context context) {

        // Only an AcceleratorActivity host is finished; any other context stays open after the
        // dialog closes.
        if(context instanceof AcceleratorActivity) {
            ((AcceleratorActivity) context).finish();
        }
    }

    private boolean isBrowserInstalled() {
        boolean bSBrowserInstalled = false;
        PackageManager packageManager = mContext.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, leaving the
            // flag false.
            packageManager.getPackageInfo("com.android.chrome", 0);
            bSBrowserInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return bSBrowserInstalled;
    }

    private void goToDownloadBrowser() {
        Log.d(TAG, "goToDownloadSBrowser");
        Uri sBrowserDownloadUri = Uri.parse("https://sj.qq.com/myapp/detail.htm?apkName=com.android.chrome&info=177FCB82643B8801AE50B9C2266C320C");
        Intent intent = new Intent(Intent.ACTION_VIEW, sBrowserDownloadUri);
        // NEW_TASK is needed because mContext may not be an Activity, and starting an activity
        // from a non-activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app can view the link, the exception is logged and nothing else happens.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Log.d(TAG, e.toString());
        }
    }

    /*----------------------------- Logout operation ---------------------------------------------------------------*/
    public void requestToLogOutSA(Fragment mFragment) {
        // No platform check: sign-out always goes through the helper activity, with request code
        // REQUEST_ID_LOGOUT (4000).
        Intent signOutIntent = new Intent(mFragment.getContext(), SamsungAccountSDKHelperActivity.class);
        signOutIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        signOutIntent
                .setAction(SASdkConstants.SA_ACTION_SIGNOUT);
        mFragment.startActivityForResult(signOutIntent,
                SASdkConstants.REQUEST_ID_LOGOUT);

    }

    /**
     * Does nothing when isSemDevice is false.
     */
    public void requestToLoginSAWithPopup(Activity activity) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestToLoginSAWithPopup(activity);
        }
    }

    /**
     * The three overloads accept an Activity, a framework Fragment and an androidx Fragment; when
     * isSemDevice is false each returns without acting or reporting back.
     */
    public void requestAccessTokenAndUserId(android.app.Activity activity,
                                            String clientId) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestAccessTokenAndUserId(activity, clientId);
        }
    }

    public void requestAccessTokenAndUserId(android.app.Fragment fragment,
                                            String clientId) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestAccessTokenAndUserId(fragment, clientId);
        }
    }

    public void requestAccessTokenAndUserId(Fragment fragment,
                                            String clientId) {
        if (PlatformUtils.isSemDevice()) {
            mSamsungAccountManager.requestAccessTokenAndUserId(fragment, clientId);
        }
    }

    /**
     * The remaining methods forward to SamsungAccountManager on every platform; setLoginId and
     * getLoginId supply the value the non-isSemDevice login checks above read.
     */
    public boolean isTokenExpired() {
       return mSamsungAccountManager.isTokenExpired();
    }

    public void storeAccessToken(Bundle bundle){
        mSamsungAccountManager.storeAccessToken(bundle);
    }


    public String getAccessToken(){
       return mSamsungAccountManager.getAccessToken();
    }

    public String getUserId(String accessToken){
        return mSamsungAccountManager.getUserId(accessToken);
    }

    public void setLoginId(String loginId){
        mSamsungAccountManager.setLoginId(loginId);
    }

    public String getLoginId( ){
       return mSamsungAccountManager.getLoginId();
    }
}
