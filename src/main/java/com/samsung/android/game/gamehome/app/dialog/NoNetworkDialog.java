package com.samsung.android.game.gamehome.app.dialog;

import dialoglisteners.DialogButtonListener;

import fragmentlisteners.FragmentButtonListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;

/**
 * Both buttons come from onCreateDialog, which rebuilds the dialog each time the fragment is
 * recreated, so the class keeps no state.
 */
public final class NoNetworkDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        String msg = getString(R.string.no_network_dialog);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(msg)

                .setNeutralButton(R.string.close, new DialogButtonListener(4))
                .setPositiveButton(R.string.setting, new FragmentButtonListener(this, 13))
                .create();
        // Throws at once if the builder returned null.
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

}
