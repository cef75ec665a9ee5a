/*
 * Opens the system app-details settings screen for a fixed package when a dialog button is
 * pressed.
 */
package app.bookmark2;

import android.content.Context;
import android.content.DialogInterface;

import app.util8.TestUtils;

public final class GameHomeDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Context context;

    public GameHomeDialogClickListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Both kinds make the same call and the which argument is not read, so every button and
        // every kind ends on that settings screen.
        switch (this.kind) {
            case 0:
                TestUtils.openAppDetailsSettings(this.context, "com.samsung.android.game.gamehome");
                return;
            default:
                TestUtils.openAppDetailsSettings(this.context, "com.samsung.android.game.gamehome");
                return;
        }
    }
}
