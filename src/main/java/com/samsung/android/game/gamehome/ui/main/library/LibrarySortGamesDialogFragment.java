/*
 * Shows the sort options from a string array resource. Tapping one publishes its index on
 * LiveDataBusHelper under SUBJECT_TAG, and any observer of that tag applies the sort.
 */
package com.samsung.android.game.gamehome.ui.main.library;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;

public class LibrarySortGamesDialogFragment extends DialogFragment {
    static final String SUBJECT_TAG = "SortGames";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        String[] options = getResources().getStringArray(R.array.library_sort_option_array);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.library_menu_sort_games)
                .setItems(options, (dialog, which) ->
                        LiveDataBusHelper.publishDialogOption(SUBJECT_TAG, which))
                .create();
    }
}
