/*
 * Dialog dismiss listener whose callback does nothing, so a dismissal has no effect.
 */
package app.profile.avatar;

import android.content.DialogInterface;

public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
