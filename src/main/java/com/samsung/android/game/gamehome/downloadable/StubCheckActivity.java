/*
 * Drives a download-and-install flow for one package named by the launching intent. onCreate hands
 * this activity to a StubHelper as its listener and starts an update check, and the outcome
 * arrives through the StubListener callbacks. Those callbacks either send the user on through a
 * deep link, ask for the APK download, or end with a toast and a result code. A finished download
 * opens a dialog that cannot be dismissed without a button; it lists the permission groups of the
 * APK's dangerous permissions and offers Install or Cancel. packageName and packageTitle are set
 * in onCreate and read by the callbacks, so the callbacks rely on onCreate having passed its
 * extras check.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.stub.StubData;
import com.samsung.android.game.common.stub.StubHelper;
import com.samsung.android.game.common.stub.StubListener;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class StubCheckActivity extends BaseActivity implements StubListener {
    /**
     * Result code for every package except the hard-coded one in setResultForPackage.
     */
    public static final int DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED;
    public StubHelper stubHelper;
    public String packageName = null;
    public String packageTitle = null;
    public StubCheckActivity activityRef = null;
    /**
     * A single toast that showToast reuses, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    public Toast toast;

    /**
     * Sets an empty result intent before finishing. The hard-coded tools package gets
     * RESULT_CANCELED + 1, which is 0 + 1 = 1, the value of RESULT_FIRST_USER, so its caller can
     * tell this exit apart from the plain RESULT_CANCELED (0) that every other package gets.
     */
    private void setResultForPackage() {
        Intent intent = new Intent();
        if (packageName.equals("com.samsung.android.game.gametools")) {
            setResult(Activity.RESULT_CANCELED + 1, intent);
        } else {
            setResult(DEFAULT_RESULT_CODE, intent);
        }
    }

    /**
     * The first call creates a long toast. Later calls cancel the toast on screen before changing
     * its text, so rapid failures show only the latest message.
     */
    private void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * Results from launched activities are only logged and change no state.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are required. If either is missing the activity closes at once, no update
        // check starts and no result is set.
        if(!getIntent().hasExtra("packagename") || !getIntent().hasExtra("packagetitle")) {
            finish();
            return;
        }
		stubHelper = new StubHelper(this.getApplicationContext(), getIntent().getStringExtra("packagename"), getIntent().getStringExtra("packagetitle"));
        packageName = getIntent().getStringExtra("packagename");
        packageTitle = getIntent().getStringExtra("packagetitle");
        activityRef = this;
        // Passes this activity as the listener, so every later step of the flow runs in the
        // callbacks below.
        this.stubHelper.checkUpdate(this);
    }

    @Override
    public final void onDestroy() {
        LogUtil.i("onDestroy");
        super.onDestroy();
    }

    /**
     * Download failure takes the same exit as the other failure callbacks: toast, log, result
     * code, finish.
     */
    @Override
    public final void onDownloadApkFail() {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        LogUtil.e("download error code = no apk");
        setResultForPackage();
        finish();
    }

    @Override
    public final void onDownloadApkSuccess(final String filePath) {
        String title;
        // For the tools package the message comes from a resource in which every occurrence of the
        // app_name string is replaced with the game tools button string. Other packages get
        // "<title> will be installed".
        if (packageName.equals("com.samsung.android.game.gametools")) {
            title = getString(R.string.MIDS_GH_BODY_GAME_LAUNCHER_WILL_ACCESS_CONTACTS_CAMERA_STORAGE_AND_MICROPHONE);
            String oldBigKey = getString(R.string.app_name);
            String newBigKey = getString(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
            title = title.replace(oldBigKey, newBigKey);
        } else {
            title = packageTitle + " will be installed";
        }

        PackageManager packageManager = getPackageManager();
        String[] permissions = null;
        List<String> permissionList = new ArrayList<>();

        File file = new File(filePath);

        // permissions stays null when the file is missing or reading it throws. The dialog then
        // shows an empty list instead of failing.
        if (file.exists()) {
            try {
                // GET_PERMISSIONS fills requestedPermissions. A null PackageInfo for an archive
                // that cannot be parsed, or a null array for an APK that requests nothing, throws
                // inside this try and is caught below.
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_PERMISSIONS);
                for (String permString : packageInfo.requestedPermissions) {
                    try {
                        PermissionInfo pinfo = packageManager.getPermissionInfo(permString, 0);
                        // Only the base protection level counts. A level of 0x11 masked with 0xf
                        // gives 1, which is PROTECTION_DANGEROUS, so the permission is kept even
                        // when extra flag bits are set. Permissions this device does not know are
                        // skipped.
                        if ((pinfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                            permissionList.add(permString);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                permissions = permissionList.toArray(new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
                permissions = null;
            }
        } else {
            permissions = null;
        }

        final Context context = this;
        final View view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.permission_dialog_layout, null);

        TextView textView = (TextView) view.findViewById(R.id.permission_description);
        textView.setText(title);

        final ListView listView = (ListView) view.findViewById(R.id.permission_list_view);
        listView.setDivider(null);

        // Create the permission list adapter and collect the groups of the dangerous permissions
        PermissionListAdapter permListAdapter = new PermissionListAdapter(0);
        permListAdapter.permissionGroups = new ArrayMap<>();
        permListAdapter.context = this;
        PackageManager groupPackageManager = getPackageManager();
        try {
            if (permissions == null) {
                Log.e("", "permissions is null, return !!");
            } else {
                for (String permission : permissions) {
                    PermissionInfo permissionInfo;
                    try {
                        permissionInfo = groupPackageManager.getPermissionInfo(permission, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("", "PermissionListAdapter createView : " + e.toString());
                        continue;
                    }
                    // Permissions with no group, or whose group this device does not know, are
                    // left out of the list.
                    String group = permissionInfo.group;
                    PermissionGroupInfo groupInfo;
                    if (group != null) {
                        try {
                            groupInfo = groupPackageManager.getPermissionGroupInfo(group, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("", "PermissionListAdapter createView : " + e.toString());
                            groupInfo = null;
                        }
                    } else {
                        groupInfo = null;
                    }
                    // The map is keyed by group name, so several dangerous permissions in one
                    // group, such as two location permissions, produce a single row.
                    if (groupInfo != null && permListAdapter.permissionGroups.get(groupInfo.name) == null) {
                        permListAdapter.permissionGroups.put(groupInfo.name, groupInfo);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        listView.setAdapter(permListAdapter);

        // Dark grey (25, 25, 25) description text for the light dialog theme.
        textView.setTextColor(Color.rgb(25, 25, 25));
        // setCancelable(false) blocks dismissal by back press or outside touch, so only a button
        // closes the dialog. Both listeners receive the APK path, with 1 for Cancel and 0 for
        // Install.
        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setView(view)
                .setNegativeButton(getString(R.string.MIDS_GH_TBOPT_CANCEL), new InstallDialogClickListener(this, filePath, 1))
                .setPositiveButton(getString(R.string.MIDS_GH_TBOPT_INSTALL), new InstallDialogClickListener(this, filePath, 0))
                .setCancelable(false).show();
    }

    /**
     * Progress is ignored, so nothing is shown while the APK downloads.
     */
    @Override
    public final void onDownloadProgress(int curr, int total) {
    }

    @Override
    public final void onGetDownloadUrlFail(StubData result) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        LogUtil.e("download error code = 1");
        setResultForPackage();
        finish();
    }

    /**
     * The download uses the URI and the signature from the same StubData the check returned.
     */
    @Override
    public final void onGetDownloadUrlSuccess(StubData result) {
        this.stubHelper.downloadAPK(result.getDownloadURI(), result.getSignature(), this);
    }

    /**
     * Install results need no action in this activity.
     */
    @Override
    public final void onInstallComplete() {
    }

    @Override
    public final void onInstallFailed() {
    }

    @Override
    public final void onNoMatchingApplication(StubData result) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        LogUtil.e("update error code = 0");
        setResultForPackage();
        finish();
    }

    @Override
    public final void onPermissionNotGranted(String permission) {
    }

    @Override
    public final void onPause() {
        LogUtil.i("onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        LogUtil.i("onResume");
        super.onResume();
    }

    @Override
    public final void onStart() {
        LogUtil.i("onStart");
        super.onStart();
    }

    @Override
    public final void onStop() {
        LogUtil.i("onStop");
        super.onStop();
    }

    /**
     * Hands off through a deep link and closes. If the application context or stubHelper is null,
     * nothing happens and the activity stays open.
     */
    @Override
    public final void onUpdateAvailable(StubData result) {
        if (this.getApplicationContext() != null && stubHelper != null) {
            stubHelper.callGalaxyAppsClientAppUsingDeepLink(this);
            finish();
        }
    }

    @Override
    public final void onUpdateCheckFail(StubData result) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        LogUtil.e("update error code = -1");
        setResultForPackage();
        finish();
    }

    /**
     * An up-to-date package is treated like a failure: the same "unable to update" toast, a result
     * code, and finish.
     */
    @Override
    public final void onUpdateNotNecessary(StubData result) {
        showToast(getString(R.string.IDS_IDLE_HEADER_UNABLE_TO_UPDATE_APPS));
        LogUtil.e("update error code = 1");
        setResultForPackage();
        finish();
    }
}
