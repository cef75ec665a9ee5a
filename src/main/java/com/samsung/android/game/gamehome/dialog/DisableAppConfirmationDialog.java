/*
 * Asks the user to confirm uninstalling or disabling an app before doing it. createAndShow puts
 * the package name and label in the fragment arguments, stores the chosen action and a refresh
 * callback in static fields, and shows the fragment under a fixed tag. onCreateDialog picks the
 * button text and message from that action, and onClick on the positive button disables the
 * package in the DISABLE case, then runs the callback. Because action and callback are static, one
 * value is shared by all instances, and the last createAndShow that passed the tag check sets it.
 */
package com.samsung.android.game.gamehome.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.Locale;

public class DisableAppConfirmationDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private static final String TAG = "DisableAppConfirmationDialog";
    private static final String sFragmentTag = "UninstallConfirm";
    private String mPackageLabel;
    private String mPackage;
    /**
     * Static and set after show(); show() only schedules the fragment transaction, so
     * onCreateDialog and onClick read the value set here.
     */
    private static UNINSTALL_FAVOR mUninstallFavor;
    private Activity mContext;
    /**
     * Static, so it outlives the fragment instance that was shown with it.
     */
    private static RefreshDataCallback mRefreshDataCallback;

    public enum UNINSTALL_FAVOR {
        UNINSTALL,
        DISABLE,
        DISABLE_RESET
    }

    public static void createAndShow(String packageName, String appName, FragmentManager fm, UNINSTALL_FAVOR favor, RefreshDataCallback refreshDataCallback) {
        // Only create if the dialog has not been shown
        if (!isActive(fm)) {
            DisableAppConfirmationDialog f = new DisableAppConfirmationDialog();

            Bundle arg = new Bundle();
            arg.putString("package", packageName);
            arg.putString("label", appName);
            f.setArguments(arg);
            f.show(fm, sFragmentTag);
            f.lock = false;
            mUninstallFavor = favor;
            mRefreshDataCallback = refreshDataCallback;
        }
    }

    static boolean isActive(FragmentManager fragmentManager) {
        return (fragmentManager.findFragmentByTag(sFragmentTag) != null);
    }

    /**
     * Dismisses the tagged dialog and adds its removal to ft; this method does not commit ft, so
     * the caller must.
     */
    static void dismiss(FragmentTransaction ft, FragmentManager fragmentManager) {
        DialogFragment df = (DialogFragment) fragmentManager.findFragmentByTag(sFragmentTag);
        if (null != df) {
            df.dismiss();
            ft.remove(df);
        }
    }

    /**
     * True only for these four language codes; every other locale yields false.
     */
    private boolean isRtl() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        return "iw".equals(lang) || "ar".equals(lang)
                || "fa".equals(lang)
                || "ur".equals(lang)
                ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from createAndShow; a fragment created without them would have no Bundle
        // to read here.
        mPackage = getArguments().getString("package");
        mPackageLabel = getArguments().getString("label");
    }

    private static boolean lock = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // UNINSTALL gets its own button label; DISABLE and DISABLE_RESET share the disable label.
        if (mUninstallFavor == UNINSTALL_FAVOR.UNINSTALL) {
            builder.setPositiveButton(R.string.uninstall_confirm, this);
        } else {
            builder.setPositiveButton(R.string.disable_confirm, this);
        }
        builder.setNegativeButton(R.string.uninstall_cancel, this);
        String disable_message = "";
        // Each action formats its own message with the app label; the empty default remains only
        // if no case matches.
        switch (mUninstallFavor) {
            case UNINSTALL:
                disable_message = getString(R.string.uninstall_message, mPackageLabel);
                break;
            case DISABLE:
                disable_message = getString(R.string.disable_message, mPackageLabel);
                break;
            case DISABLE_RESET:
                disable_message = getString(R.string.disable_reset_message, mPackageLabel);
                break;
        }
        if (isRtl()) {
            // U+200F is the Unicode right-to-left mark; prefixing it gives the message a
            // right-to-left base direction even when the label starts with Latin text.
            disable_message = "\u200f" + disable_message;
        }
        builder.setMessage(disable_message);

        Dialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Ok to uninstall or disable
        if (whichButton == AlertDialog.BUTTON_POSITIVE) {
            try {
                switch (mUninstallFavor) {
                    // UNINSTALL and DISABLE_RESET leave the package unchanged in this method.
                    case UNINSTALL:
                        break;
                    case DISABLE:
                        // Disables the app as a user choice with flags 0; a caller without
                        // permission gets a SecurityException, which is caught below and shown as
                        // a toast.
                        getActivity().getPackageManager().setApplicationEnabledSetting(mPackage, PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER, 0);
                        break;
                    case DISABLE_RESET:
                        break;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
                SLog.e("Problem uninstalling package. This should only happen when installed outside of /system/app.", e);
                Toast.makeText(getActivity(), "Not installed with permissions needed for uninstalling", Toast.LENGTH_LONG).show();
            } catch (NullPointerException e) {
                e.printStackTrace();
                SLog.e(TAG, "Problem uninstalling package. This should only happen when either Activity or PackageManager is NULL. " + e);
                Toast.makeText(getActivity(), "Unable to install, please try again !", Toast.LENGTH_SHORT).show();
            }
            // Runs even after a caught exception, so the caller refreshes whether or not the
            // change took effect.
            if (mRefreshDataCallback != null) {
                mRefreshDataCallback.onRefreshData();
            }
        }
    }
}
