package com.samsung.android.game.gamehome.app.dialog;

import dialoglisteners.DialogButtonListener;

import fragmentlisteners.FragmentButtonListener;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.game.gamehome.R;

/**
 * Same shape as the no-network dialog: a close button and a settings button, each with its own
 * listener arguments.
 */
public final class SomethingWentWrongDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String string = getString(R.string.something_wrong_dialog);
        // Fails fast if the string lookup came back null, before it reaches the builder.
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        Dialog create = new android.app.AlertDialog.Builder(requireContext())
                .setMessage(string)
                .setNeutralButton(R.string.close, new DialogButtonListener(5))
                .setPositiveButton(R.string.setting, new FragmentButtonListener(this, 15))
                .create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
