/*
 * Builds and shows three one-off dialogs: two guided-tour popups that inflate a custom layout,
 * center it and close on their button, and a hide-games confirmation whose two buttons write the
 * game-icons-hidden setting through SettingData. Nothing is shared between calls; each call
 * creates a fresh dialog tied to the given context.
 */
package com.samsung.android.game.gamehome.guide;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.R;

public class GuideDialogUtil {

    public static void openGuidedTourMute(Context context) {
        // Inflated with a null parent because the view is handed to the dialog, which attaches it;
        // no container exists yet.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_customdialog_guidedtour_mute, null);

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.GuideDialogTheme)
                .setView(layout)
                .create();

        // The window is only centered when it exists; if it is null the dialog still shows at its
        // default position.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        alertDialog.show();

        // The button is found on the inflated layout rather than the dialog, so the lookup does
        // not depend on the dialog's own view tree.
        ImageView closeButton = layout.findViewById(R.id.guided_tour_mute_close_button);
        ViewUtil.applyMaterialTouchTargetSpecs(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing is the only action; nothing is saved when the popup closes.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as the mute tour, differing only in the layout and close-button id.
     */
    public static void openGuidedTourPerformance(Context context) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_customdialog_guidedtour_performance, null);

        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.GuideDialogTheme)
                .setView(layout)
                .create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        alertDialog.show();

        ImageView closeButton = layout.findViewById(R.id.guided_tour_performance_close_button);
        ViewUtil.applyMaterialTouchTargetSpecs(closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

   public static void openAppHiddenGuideDialog(Context ctx) {
       // Wrapping the context applies the Main_DeviceDefault style to this dialog instead of the
       // caller's current theme.
       AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx, R.style.Main_DeviceDefault));
       dialog.setTitle(R.string.DREAM_GH_PHEADER_HIDE_GAMES_ON_HOME_AND_APPS_SCREENS_Q);
       dialog.setMessage(R.string.DREAM_GH_BODY_GAMES_WILL_ONLY_APPEAR_IN_GAME_LAUNCHER);
       dialog.setNegativeButton(
               R.string.MIDS_GH_BUTTON_CANCEL_ABB3,
               new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int whichButton) {
                       // Cancel explicitly stores false rather than leaving the setting untouched,
                       // so the setting is written whichever button is pressed.
                       SettingData.setGameIconsHidden(ctx, false);
                   }
               });

       dialog.setPositiveButton(
               R.string.DREAM_GH_BUTTON_HIDE_GAMES_22,
               new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int whichButton) {
                       SettingData.setGameIconsHidden(ctx, true);
                   }
               });

       // Back and outside taps cannot dismiss it, so the dialog only closes through one of the two
       // buttons.
       dialog.setCancelable(false);
       dialog.create();
       dialog.show();
   }
}
