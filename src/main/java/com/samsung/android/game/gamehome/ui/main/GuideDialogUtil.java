/*
 * Builds and shows a centred guide dialog about muting. Each call inflates a new custom layout,
 * wraps it in a styled AlertDialog, wires the close button to dismiss it and picks the description
 * by device type before calling show.
 */
package com.samsung.android.game.gamehome.ui.main;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.util.ViewUtil;
import com.samsung.android.game.gamehome.utility.DeviceUtil;

public class GuideDialogUtil {

  public static void openGuidedTourMute(Context context) {
    ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context)
        .inflate(R.layout.view_customdialog_guidedtour_mute, null);
    final AlertDialog dialog = new AlertDialog.Builder(context, R.style.Home_MuteGuideDialog)
        .setView(layout)
        .create();
    Window dialogWindow = dialog.getWindow();
    // getWindow can return null, so gravity is set only when a window exists; otherwise the dialog
    // keeps its default position.
    if (dialogWindow != null) {
      dialogWindow.setGravity(Gravity.CENTER);
    }

    ImageView closeButton = layout.findViewById(R.id.guided_tour_mute_close_button);
    ViewUtil.applyMaterialTouchTargetSpecs(closeButton);
    closeButton.setOnClickListener(v -> {
      dialog.dismiss();
    });

    TextView muteText = layout.findViewById(R.id.guided_tour_mute_text);
    // Tablets get their own description string, and every other device gets the general one.
    if (DeviceUtil.INSTANCE.isTablet(context)) {
      muteText.setText(R.string.main_guided_tour_description_tablet);
    } else {
      muteText.setText(R.string.main_guided_tour_description);
    }

    dialog.show();
  }
}
