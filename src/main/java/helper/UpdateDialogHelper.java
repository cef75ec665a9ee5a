/*
 * Shows one AlertDialog whose title and message are built from string resources, with the
 * service's name put into both. The caller's runnable is wired only to the dismiss listener. It
 * therefore runs after an Update tap, a Cancel tap, or the dialog being cancelled alike. That
 * runnable is the place for whatever must follow the dialog in every case.
 */
package helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;

/**
 * Asks for an update of the game optimizing service, which is too old for the game tuner: Update
 * opens its store page. However the dialog ends, the pending action runs (it drops the apply).
 */
public class UpdateDialogHelper {

    public static void showUpdateDialog(final Activity activity, final Runnable onDismiss) {
        String service = activity.getString(R.string.DREAM_GH_BODY_GAME_OPTIMIZING_SERVICE);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.MIDS_GH_HEADER_UPDATE_PS, service))
                .setMessage(activity.getString(R.string.DREAM_GH_POP_P1SS_UPDATE_IS_NEEDED_TO_USE_P2SS, service,
                        activity.getString(R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22)))
                .setPositiveButton(R.string.MIDS_GH_BUTTON_UPDATE_ABB4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If no app handles the store link, ActivityNotFoundException is only
                            // logged. The dialog still closes and onDismiss still runs.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("samsungapps://ProductDetail/com.dorlerio.gameservice")));
                        } catch (ActivityNotFoundException e) {
                            LogUtil.e("no store for the game optimizing service update");
                        }
                    }
                })
                .setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismiss.run();
                    }
                })
                .show();
    }
}
