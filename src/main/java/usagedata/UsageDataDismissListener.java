/*
 * On dismissal, the bound permission dialog fragment's view model records a decision. Both
 * branches of the index switch do the same thing, so the index never changes the result.
 * getViewModel is called afresh on each dismissal, so whichever view model the fragment returns at
 * that time receives onDecision.
 */
package usagedata;

import android.content.DialogInterface;

import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment;

/**
 * Implemented to notify {@link UsageDataPermissionDialogFragment}'s view model that the dialog was
 * dismissed.
 */
public final class UsageDataDismissListener implements DialogInterface.OnDismissListener {

    public final int index;
    public final UsageDataPermissionDialogFragment fragment;

    public UsageDataDismissListener(UsageDataPermissionDialogFragment dialogFragment, int index) {
        this.index = index;
        fragment = dialogFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (index) {
            case 0:
                fragment.getViewModel().onDecision();
                return;
            default:
                fragment.getViewModel().onDecision();
                return;
        }
    }
}
