package com.sec.game.gamecast.common.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.samsung.android.game.gamehome.R;

/**
 * The older launcher's dialog for permissions the user has denied for good: it names the function
 * that needs them and lists them, and its Settings button opens the app's info page, where they
 * can be allowed.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Shows the dialog; cancelListener gets the cancel button. */
    public static AlertDialog showRequestPermissions(final Activity activity, String[] deniedPermissions,
                                                     String functionName, DialogInterface.OnClickListener cancelListener) {
        StringBuilder message = new StringBuilder(String.format(activity.getString(
                R.string.DREAM_IDLE_POP_TO_USE_PS_TAP_SETTINGS_GO_TO_APP_INFO_PERMISSIONS_THEN_ALLOW_THE_FOLLOWING_PERMISSIONS_C), functionName));
        PackageManager packageManager = activity.getPackageManager();
        for (String permission : deniedPermissions) {
            CharSequence label = permission;
            try {
                label = packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
            } catch (PackageManager.NameNotFoundException e) {
                // an unknown permission is listed by its name
            }
            message.append("\n\u2022 ").append(label);
        }
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.MIDS_GH_TBOPT_SETTINGS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setCancelable(false)
                .show();
    }
}
