/*
 * A dialog click handler whose index picks both the action and how the stored fragment and
 * argument are cast. Indexes 0 and 1 serve the usage data permission dialog, with the argument as
 * a String tag. Both record the decision in the view model, log an OFF analytics event and set
 * reportOnDestroy. Index 0 also opens usage access settings first when an activity is attached.
 * Any other index treats the fragment as the remove-games dialog and the argument as a String
 * array of package names for removeGames. A mismatched index and fragment type fails with
 * ClassCastException.
 */
package usagedata;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.events.Analytics;

import callback.FragmentCallback;

import com.samsung.android.game.gamehome.app.mygames.MyGamesViewModel;
import com.samsung.android.game.gamehome.app.mygames.dialog.RemoveMultiGamesDialogFragment;
import com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragment;

import iy.l_2;

import java.io.Serializable;

import app.util8.TestUtils;

/**
 * Handles button clicks on {@link UsageDataPermissionDialogFragment} and
 * {@link RemoveMultiGamesDialogFragment}.
 */
public final class UsageDataClickListener implements DialogInterface.OnClickListener {

    public final int index;
    public final DialogFragment dialogFragment;
    public final Serializable argument;

    public UsageDataClickListener(DialogFragment fragment, Serializable argument, int index) {
        this.index = index;
        dialogFragment = fragment;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                {
                    UsageDataPermissionDialogFragment fragment = (UsageDataPermissionDialogFragment) dialogFragment;
                    String fragmentTag = (String) argument;
                    FragmentActivity currentActivity = fragment.getActivity();
                    // getActivity returns null once the fragment is detached; settings are then
                    // skipped, but the decision, log and flag still run.
                    if (currentActivity != null) {
                        TestUtils.openUsageAccessSettings(currentActivity);
                    }
                    fragment.getViewModel().onDecision();
                    fragment.logBigData(Analytics.offEventA, "OFF", fragmentTag);
                    fragment.reportOnDestroy = true;
                    return;
                }
            case 1:
                {
                    UsageDataPermissionDialogFragment fragment = (UsageDataPermissionDialogFragment) dialogFragment;
                    String fragmentTag = (String) argument;
                    fragment.getViewModel().onDecision();
                    fragment.logBigData(Analytics.offEventB, "OFF", fragmentTag);
                    fragment.reportOnDestroy = true;
                    return;
                }
            default:
                {
                    RemoveMultiGamesDialogFragment fragment = (RemoveMultiGamesDialogFragment) dialogFragment;
                    String[] packageNames = (String[]) argument;
                    ((MyGamesViewModel) fragment.viewModel.getValue()).removeGames(l_2.l0(packageNames), new FragmentCallback(fragment, 28));
                    return;
                }
        }
    }
}
