/*
 * Runs a two-step icon sorting flow: a list dialog with one entry per EDialogItem, then a
 * confirmation dialog. Its OK button maps the chosen index back to a constant and calls the
 * matching ISortListener method. The listener is held weakly and replaced on each
 * showIconSortingDialog call, so if the listener is gone by confirmation, nothing is sorted.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.R;

import java.lang.ref.WeakReference;

public class SortController {
    private final static String TAG = "SortController";
    /**
     * Weak so that open dialogs do not keep the listener alive; it is set before any dialog is
     * built.
     */
    private WeakReference<ISortListener> mSortListener;

    public void showIconSortingDialog(@NonNull Context context, @NonNull ISortListener listener) {
        mSortListener = new WeakReference<>(listener);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_DayNight));
        builder.setTitle(R.string.dex_launcher_menu_open_icon_sorting);
        builder.setItems(buildArray(context.getResources()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.d(TAG, "onClick: " + which);
                // which is an index into the array from buildArray, carried to the confirmation
                // step unchanged.
                showConfirmDialog(context, which);
            }
        });
        builder.show();
    }

    private void showConfirmDialog(Context context, int selectedIndex) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.Theme_AppCompat_DayNight));
        builder.setMessage(R.string.dex_launcher_icon_sorting_confirm_message);
        // Cancel has no handler, so the dialog just closes and no sort runs.
        builder.setNegativeButton(R.string.MIDS_GH_BUTTON_CANCEL_ABB3, null);
        builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onConfirmed(selectedIndex);
            }
        });
        builder.show();
    }

    private void onConfirmed(int selectedIndex) {
        ISortListener listener = mSortListener.get();
        if(null == listener) {
            return;
        }

        // Relies on the list order matching values(); for example, which = 1 selects ABC and calls
        // sortByABC().
        switch (EDialogItem.values()[selectedIndex]) {
            case RECENT_INSTALLED:
                listener.sortByRecentInstalled();
                break;
            case ABC:
                listener.sortByABC();
                break;
        }
    }

    private CharSequence[] buildArray(Resources resources) {
        // Entry i is labelled from values()[i], so adding or reordering constants changes the
        // dialog and the index mapping together.
        CharSequence[] sequences = new CharSequence[EDialogItem.values().length];
        for (int i = 0; i < sequences.length; i++) {
            sequences[i] = resources.getString(EDialogItem.values()[i].getResId());
        }
        return sequences;
    }

    /**
     * Sort options with their label resources; declaration order is the order shown in the dialog.
     */
    enum EDialogItem {
        RECENT_INSTALLED(R.string.dex_launcher_icon_sorting_recent_installed),
        ABC(R.string.dex_launcher_icon_sorting_abc),
        ;

        private final int resId;

        private EDialogItem(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    public interface ISortListener {
        void sortByRecentInstalled();
        void sortByABC();
    }
}
