/*
 * Builds a platform alert dialog that shows the no-network message, with a neutral close button
 * and a positive settings button, and rebuilds it each time the fragment asks for its dialog.
 */
package com.samsung.android.game.gamehome.app.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;

public final class NoNetworkDialog extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        String msg = getString(R.string.no_network_dialog);

        // The buttons' R8-merged listeners (DialogButtonListener, FragmentButtonListener) stand
        // nowhere; each button closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setMessage(msg)

                .setNeutralButton(R.string.close, null)
                .setPositiveButton(R.string.setting, null)
                .create();
        // Throws a NullPointerException if the builder returned null, so callers never receive a
        // null dialog.
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

}
