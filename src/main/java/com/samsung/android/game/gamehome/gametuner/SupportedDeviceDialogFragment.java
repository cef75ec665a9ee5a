package com.samsung.android.game.gamehome.gametuner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.samsung.android.game.gamehome.R;

/**
 * Tells that the device has no game service, so the tuner cannot work; OK or cancel closes the
 * screen.
 */
public class SupportedDeviceDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.gametuner_unsupported_device)
                .setPositiveButton(R.string.MIDS_GH_BUTTON_OK, (dialog, which) -> getActivity().finish())
                .create();
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        getActivity().finish();
    }
}
