package com.samsung.android.game.gamehome.dex.popup.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;

/** Dialogs of the DeX screens. */
public class DexDialogUtil {

    /**
     * The storage permission dialog of the recorded videos (the one My Page shows): Settings opens
     * the app's permissions; Cancel cancels the dialog, which the listener hears.
     */
    public static AlertDialog showStoragePermissionDialog(Activity activity, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = MyGamesUtil.showRequestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                activity.getString(R.string.DREAM_GH_TAB_VIDEOS_RECORDED), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
