/*
 * Finishes a dialog's setup once it is shown, in one of two ways chosen by kind. kind 0 gives the
 * BannerFragment's dialog a rounded background and makes it non-cancelable. Any other kind rewires
 * the positive button of an AlertDialog built for NotificationPermissionDialog.
 */
package app.consent2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.app.dialog.NotificationPermissionDialog;

import app.util8.TestUtils;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    /**
     * Both fields are typed as View.OnCreateContextMenuListener, which dialogs and fragments both
     * implement. onShow casts owner and dialog to the types its kind expects.
     */
    public final View.OnCreateContextMenuListener owner;
    public final View.OnCreateContextMenuListener dialog;

    public DialogShowListener(View.OnCreateContextMenuListener owner, View.OnCreateContextMenuListener dialog, int kind) {
        this.kind = kind;

        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                BannerFragment owner = (BannerFragment) this.owner;
                Dialog dialog = (Dialog) this.dialog;

                owner.getClass();
                android.view.Window window = dialog.getWindow();
                Drawable background = owner.context.getResources().getDrawable((R.drawable.ot_banner_round_bg));
                window.setBackgroundDrawable(background);
                dialog.setCancelable(false);
                break;
            default:
                AlertDialog owner1 = (AlertDialog) this.owner;
                NotificationPermissionDialog dialog1 = (NotificationPermissionDialog) this.dialog;

                // An AlertDialog creates its buttons only once it is shown, so calling getButton
                // any earlier would return null.
                Button positiveButton = owner1.getButton(DialogInterface.BUTTON_POSITIVE);
                // The positive button opens the notification settings and leaves the dialog open.
                positiveButton.setOnClickListener(view -> {
                    // With no context, the click does nothing.
                    if (dialog1.getContext() != null) {
                        TestUtils.openNotificationSettings(dialog1.getContext());
                    }
                });
                break;
        }
    }
}
