/*
 * Gates an activity on two device conditions: a one-time hidden-game-icon guide and the permission
 * to draw over other apps. The constructor shows at most one of them, and the guide takes
 * precedence. onResume re-checks the overlay permission each time the activity comes back. The two
 * boolean fields carry state between the dialog buttons and onResume, so the permission dialog
 * isn't stacked and the activity finishes once the user has been sent to settings.
 */
package com.samsung.android.game.gamehome.mobile.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import com.samsung.android.game.common.data.SettingData;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.guide.GuideDialogUtil;
import com.samsung.android.game.libwrapper.PlatformUtils;

public class ConditionChecker {

    /**
     * Set only after the settings screen was actually started; it makes onResume finish the
     * activity whenever the permission dialog isn't reopened.
     */
    private boolean isGoToSettingClicked;
    /**
     * True while the permission dialog is up. Because the constructor sets it, an onResume right
     * after construction doesn't open a second dialog.
     */
    private boolean isShowingDrawOverlaySetting = false;

    public ConditionChecker(Activity context) {
        if (needToOpenAppHiddenGuide(context.getApplicationContext())) {
            // The condition is stored before the guide opens; needToOpenAppHiddenGuide reads the
            // same setting through getGameIconHiddenPopupShowedCondition.
            SettingData.setGameIconHiddenPopupShowedCondition(context.getApplicationContext(), 1);
            GuideDialogUtil.openAppHiddenGuideDialog(context);
        } else if (!Settings.canDrawOverlays(context) && PlatformUtils.isSemDevice()) {
            popUpGoToDrawOverlaySetting(context);
        }
    }

    public void onResume(Activity context) {
        // Unlike the constructor, this has no isSemDevice check. With the permission still missing
        // and no dialog up, for example after returning from settings without granting it, the
        // dialog opens again.
        if (!Settings.canDrawOverlays(context) && !isShowingDrawOverlaySetting) {
            popUpGoToDrawOverlaySetting(context);
        } else {
            if (isGoToSettingClicked) {
                context.finish();
            }
        }
    }

    private void popUpGoToDrawOverlaySetting(Activity context) {
        isShowingDrawOverlaySetting = true;
        AlertDialog.Builder builder =  new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Main_DeviceDefault));
        builder
                .setMessage(String.format(context.getString(R.string.MIDS_GH_POP_P1SS_WILL_NOT_WORK_WHILE_P2SS_IN_P3SS_IS_DISABLED_YOU_CAN_ENABLE_IT_IN_SETTINGS),
                        context.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB),
                        context.getString(R.string.IDS_ST_OPT_APPS_THAT_CAN_APPEAR_ON_TOP),
                        context.getString(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB)))
                .setPositiveButton(R.string.MIDS_GH_OPT_GO_TO_SETTINGS_ABB, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The package URI opens the overlay permission page for this app, and
                            // NEW_TASK starts it in its own task.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            isGoToSettingClicked = true;
                        } catch (ActivityNotFoundException anf) {
                            anf.printStackTrace();
                        }
                        isShowingDrawOverlaySetting = false;
                    }
                })
                .setNegativeButton(R.string.DREAM_GH_BUTTON_DISMISS_8, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.finish();
                        isShowingDrawOverlaySetting = false;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        context.finish();
                        isShowingDrawOverlaySetting = false;
                    }
                })
                .create()
                .show();
    }

    private boolean needToOpenAppHiddenGuide(Context context) {
        return SettingData.supportGameIconHiddenFunction(context)
                && !SettingData.getGameIconHiddenPopupShowedCondition(context)
                && !SettingData.isGameIconsHidden(context)
                && !DeviceUtil.checkDeviceAsLDU();
    }
}
