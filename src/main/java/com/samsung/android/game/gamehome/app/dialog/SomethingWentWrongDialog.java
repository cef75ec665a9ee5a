/*
 * Builds a platform alert dialog that shows the something-went-wrong message, with a neutral close
 * button and a positive settings button, and rebuilds it whenever the fragment asks for its
 * dialog.
 */
package com.samsung.android.game.gamehome.app.dialog;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;

public final class SomethingWentWrongDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String string = getString(R.string.something_wrong_dialog);
        // Fails fast with a NullPointerException if the resource lookup returned null, before the
        // text reaches the builder.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // The buttons' R8-merged listeners stand nowhere; each button closes the dialog.
        Dialog create = new android.app.AlertDialog.Builder(requireContext())
                .setMessage(string)
                .setNeutralButton(R.string.close, null)
                .setPositiveButton(R.string.setting, null)
                .create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
