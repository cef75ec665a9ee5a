/*
 * Confirmation dialog for removing one game from the library, built from a package name and an
 * item type stored in the fragment arguments. The type selects the message text and which
 * analytics events are logged on cancel or remove. Confirming starts two background tasks: one
 * removes the package, the other resets the monitored app list. Their results are only logged, or
 * shown as a toast on error.
 */
package com.samsung.android.game.gamehome.ui.main.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.domain.interactor.RemoveGameItemTask;
import com.samsung.android.game.gamehome.domain.interactor.SetMonitorAppListTask;
import com.samsung.android.game.gamehome.usecase.UseCaseExtKt;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.util.ToastUtil;
import com.samsung.android.game.gamehome.utility.resource.Resource;

import kotlin.Unit;

public class LibraryRemoveGamesDialogFragment extends DialogFragment {
    static final String SUBJECT_TAG = "RemoveGames";

    private static final String EXTRA_PACKAGE_NAME = "packageName";
    private static final String EXTRA_GAME_ITEM_TYPE = "gameItemType";

    /**
     * Use this factory method to create a new instance of this fragment using the provided parameters.
     *
     * @return A new instance of fragment LibraryRemoveGamesDialogFragment.
     */
    public static LibraryRemoveGamesDialogFragment newInstance(String packageName, int gameItemType) {
        // Values go into the arguments bundle so they survive fragment re-creation, which uses
        // only the no-argument constructor.
        Bundle args = new Bundle();
        args.putString(EXTRA_PACKAGE_NAME, packageName);
        args.putInt(EXTRA_GAME_ITEM_TYPE, gameItemType);
        LibraryRemoveGamesDialogFragment fragment = new LibraryRemoveGamesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Reads what newInstance stored; if the type key is missing, Bundle.getInt returns 0, so
        // the item counts as an original game.
        String packageName = args.getString(EXTRA_PACKAGE_NAME);
        int itemEntryType = args.getInt(EXTRA_GAME_ITEM_TYPE);
        // Item type 0 is an original game, anything else was added by the user
        boolean isOriginalGame = itemEntryType == 0;
        int description = isOriginalGame ? R.string.library_remove_from_game_launcher_description :
                R.string.library_remove_from_game_launcher_non_game_description;

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.library_remove_from_game_launcher_title)
                .setMessage(description)
                .setOnCancelListener(dialog -> sendPopupCancelLog(isOriginalGame, packageName))
                .setNegativeButton(R.string.library_sort_confirm_cancel, (dialog, which) -> {
                    sendPopupCancelLog(isOriginalGame, packageName);
                })
                .setPositiveButton(R.string.library_sort_confirm_remove, (dialog, which) -> {
                    // The remove event is logged before the task starts, so it records the user's
                    // choice whatever the task's outcome.
                    sendPopupRemoveLog(isOriginalGame, packageName);
                    removeGameItem(packageName);
                })
                .create();
    }

    private void sendPopupCancelLog(boolean isOriginalGame, String packageName) {
        BigData.logEvent(isOriginalGame ?
                LogData.Library.OriginalGameCancel : LogData.Library.AddedGameCancel, packageName);
    }

    private void sendPopupRemoveLog(boolean isOriginalGame, String packageName) {
        BigData.logEvent(isOriginalGame ?
                LogData.Library.OriginalGameRemove : LogData.Library.AddedGameRemove, packageName);
    }

    private void removeGameItem(String packageName) {
        // Removal runs as a task over a one-element list. The callback ignores null results, logs
        // on SUCCESS, shows an error toast on ERROR, and does nothing for any other status.
        UseCaseExtKt.observeResultOnce(new RemoveGameItemTask(java.util.Collections.singletonList(packageName)), (Resource<Unit> resource) -> {
            if (resource == null) return;

            switch (resource.getStatus()) {
                case SUCCESS:
                    GLog.i("Remove " + packageName + " " + resource);
                    break;
                case ERROR:
                    ToastUtil.showToast(getActivity(),
                            R.string.library_remove_from_game_launcher_error);
                    break;
                default:
                    break;
            }
        });

        // Started right after the removal call, not from its callback, so it does not depend on
        // the removal's result; only a successful result is logged.
        UseCaseExtKt.observeResultOnce(new SetMonitorAppListTask(Unit.INSTANCE), (Resource<java.util.List<String>> resource) -> {
            if (resource != null && resource.isSuccess()) {
                GLog.i("set monitor app done to " + resource.getData());
            }
        });
    }
}
