/*
 * Runs an update check for the package named in the launching intent and, when an update exists,
 * leads the user through download and install before finishing with a result code. onCreate builds
 * a StubHelper and starts the check, and the helper then reports back through the StubListener
 * methods here. Each outcome either ends through setResultOverride and finish or moves on to the
 * next stage: download URL, APK download, permission dialog, then silent install. For the Game
 * Tools package, non-cancelable loading dialogs are also shown and kept in adForDownloading and
 * adForInstalling, which later stages dismiss or hand to the helper.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;
import com.samsung.android.game.common.stub.StubData;
import com.sec.game.gamecast.common.stub.StubHelper;
import com.sec.game.gamecast.common.stub.StubListener;
import com.sec.game.gamecast.common.stub.StubPermissionUtil;

import java.io.File;

public class StubCheckActivity extends Activity implements StubListener {
    /**
     * Intent extra keys read in onCreate; the package name later picks both the result code and
     * the install dialog text.
     */
    public static final String PKGNAME = "packagename";
    public static final String PKGTITLE = "packagetitle";
    /**
     * Result codes; setResultOverride passes the literals 0 and 1, which equal these two values.
     */
    public static final int NORMAL_CLOSE = 0;
    public static final int GAMELAUNCHER_FORCE_CLOSE = 1;
    private StubHelper mStubHelper;
    private String mPackageName = null;
    private String mPackageTitle = null;
    /**
     * Holds this activity as listener so the anonymous Install click handler can pass it to the
     * helper, where a plain this would mean the handler itself.
     */
    private StubListener mStubListener = null;
    /**
     * Set only for Game Tools in onUpdateAvailable and stays null for other packages, which is why
     * every dismiss on it is null-checked.
     */
    private AlertDialog adForDownloading;
    private AlertDialog adForInstalling;
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStubHelper = new StubHelper(getApplicationContext(), getIntent().getStringExtra(PKGNAME), getIntent().getStringExtra(PKGTITLE));
        mPackageName = getIntent().getStringExtra(PKGNAME);
        mPackageTitle = getIntent().getStringExtra(PKGTITLE);
        mStubListener = this;
        // Starts the check at once; every later step is driven by the listener callbacks.
        checkUpdate();
    }

    @Override
    protected void onStart() {
        StubHelper.log("onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        StubHelper.log("onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        StubHelper.log("onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        StubHelper.log("onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        StubHelper.log("onDestroy");
        super.onDestroy();
    }

    private void checkUpdate() {
        mStubHelper.checkUpdate(this);
    }

    private void callGalaxyApps() {
        StubHelper.callGalaxyApps(this, this.mPackageName);
    }

    private void getDownloadUrl(String mPackageName) {
        // Asks the helper for the download location with this activity as listener, paired with
        // onGetDownloadUrlSuccess and onGetDownloadUrlFail.
        mStubHelper.getDownloadUrl(this);
    }

    /**
     * Reuses one Toast, so a new message cancels the one on screen and replaces its text instead
     * of queuing behind it; the 1 is the long display duration.
     */
    private void showToast(String msg) {
        if (this.toast == null) {
            this.toast = Toast.makeText(this, msg, 1);
        } else {
            this.toast.cancel();
            this.toast.setText(msg);
        }
        this.toast.show();
    }

    // Game Tools reports a forced close to the caller, everything else a normal close
    private void setResultOverride() {
        if (this.mPackageName.equals("com.samsung.android.game.gametools")) {
            setResult(1, new Intent());
        } else {
            setResult(0, new Intent());
        }
    }

    /**
     * Failure callbacks share one exit of toast, log, result code and finish, so the caller gets a
     * result on every error.
     */
    public void onUpdateCheckFail(StubData data) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        SLog.e("error code = -1");
        setResultOverride();
        finish();
    }

    public void onNoMatchingApplication(StubData data) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        SLog.e("update error code = 0");
        setResultOverride();
        finish();
    }

    /**
     * Nothing to install, so the caller just receives its result code.
     */
    public void onUpdateNotNecessary(StubData data) {
        setResultOverride();
        finish();
    }

    /**
     * Requests the download URL; for Game Tools a non-cancelable loading dialog stays up until the
     * URL or download step ends.
     */
    public void onUpdateAvailable(StubData data) {
        if (getApplicationContext() != null) {
            getDownloadUrl(this.mPackageName);
            if (this.mPackageName.equals("com.samsung.android.game.gametools")) {
                this.adForDownloading = getDialogForLoading();
            }
        }
    }

    /**
     * Dismisses the loading dialog, if one was shown, so it does not outlive the finishing
     * activity.
     */
    public void onGetDownloadUrlFail(StubData stubData) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        SLog.e("download error code = 0");
        if (this.adForDownloading != null) {
            this.adForDownloading.dismiss();
        }
        setResultOverride();
        finish();
    }

    public void onGetDownloadUrlSuccess(StubData stubData) {
        if (this != null) {
            // The URI and signature from the returned StubData feed the download, which is paired
            // with onDownloadApkSuccess and onDownloadApkFail.
            this.mStubHelper.downloadAPK(stubData.getDownloadURI(), stubData.getSignature(), this);
        }
    }

    public void onDownloadApkProcess(int size, int totalSize) {
    }

    public void onDownloadApkFail() {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        SLog.e("download error code = no apk");
        if (this.adForDownloading != null) {
            this.adForDownloading.dismiss();
        }
        setResultOverride();
        finish();
    }

    public void onInstallFailed() {
    }

    public void onDownloadApkSuccess(String apkFilePath) {
        if (this != null) {
            // The loading dialog is dismissed before the permission dialog appears so the two
            // never stack.
            if (this.adForDownloading != null) {
                this.adForDownloading.dismiss();
            }
            getDialogForInstalling(apkFilePath);
        }
    }

    public void onInstallComplete() {
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        StubHelper.log("onActivityResult");
    }

    /**
     * Deletes the downloaded APKs through the helper before closing.
     */
    private void finishApp() {
        this.mStubHelper.removeDownloadedApks();
        finish();
    }

    /**
     * Returns null if inflating or showing throws, since the exception is only printed; callers
     * null-check the field that holds the result.
     */
    public AlertDialog getDialogForLoading() {
        AlertDialog alertDialog = null;
        if (this != null) {
            try {
                alertDialog = new AlertDialog.Builder(this, 5).setView((RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loading_dialog, null)).setCancelable(false).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alertDialog;
    }

    /**
     * Shows a non-cancelable dialog listing the permissions found in the downloaded APK. Cancel
     * deletes the file and finishes with the result code; Install hands the file to the helper's
     * silent install. For Game Tools the message is a shared string with the app name replaced by
     * the Game Tools name.
     */
    public AlertDialog getDialogForInstalling(String apkFilePath) {
        String adMsg;
        if (this.mPackageName.equals("com.samsung.android.game.gametools")) {
            adMsg = getString(R.string.MIDS_GH_BODY_GAME_LAUNCHER_WILL_ACCESS_CONTACTS_CAMERA_STORAGE_AND_MICROPHONE).replace(getString(R.string.app_name), getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22));
        } else {
            adMsg = this.mPackageTitle + "will be install";
        }
        // Permissions are read straight from the APK file on disk and shown with their
        // descriptions in the list.
        String[] deniedPermissions = StubPermissionUtil.getPermissionFromApk(getPackageManager(), apkFilePath);
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.permission_dialog_layout, null);
        TextView textView = (TextView) relativeLayout.findViewById(R.id.permission_description);
        textView.setText(adMsg);
        ListView listView = (ListView) relativeLayout.findViewById(R.id.permission_list_view);
        listView.setDivider(null);
        listView.setAdapter(new StubPermissionUtil.PermissionWithDescriptionListAdapter(this, deniedPermissions));

        textView.setTextColor(Color.rgb(25, 25, 25));
        return new AlertDialog.Builder(this, 5).setView(relativeLayout).setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // A failed delete is not logged; the activity sets its result and finishes either
                // way.
                if (new File(apkFilePath).delete()) {
                    SLog.e("Success Deleted " + apkFilePath);
                }
                StubCheckActivity.this.setResultOverride();
                StubCheckActivity.this.finish();
            }
        }).setPositiveButton(getString(R.string.MIDS_GH_TBOPT_INSTALL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Game Tools gets a loading dialog whose dismissal finishes the activity; it is
                // created before the install call so the helper receives it, while other packages
                // pass the field as it stands.
                if (StubCheckActivity.this.mPackageName.equals("com.samsung.android.game.gametools")) {
                    AlertDialog.Builder adLoading = new AlertDialog.Builder(StubCheckActivity.this, 5);
                    adLoading.setView((RelativeLayout) LayoutInflater.from(StubCheckActivity.this).inflate(R.layout.loading_dialog, null)).setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        public void onDismiss(DialogInterface dialog) {
                            StubCheckActivity.this.finish();
                        }
                    });
                    StubCheckActivity.this.adForInstalling = adLoading.create();
                    StubCheckActivity.this.adForInstalling.show();
                }
                // The path is stored on the helper before the install starts, so both refer to the
                // same downloaded file.
                StubCheckActivity.this.mStubHelper.setApkDownloadFilePath(apkFilePath);
                StubCheckActivity.this.mStubHelper.installApkSilently(apkFilePath, StubCheckActivity.this.adForInstalling, StubCheckActivity.this.mStubListener);
            }
        }).setCancelable(false).show();
    }
}
