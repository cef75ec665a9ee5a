/*
 * Static helper that assigns the given CommonParams to a RequestInfoDialogFragment's requestHeader
 * field, storing null as given.
 */
package com.samsung.android.game.gamehome.app.test.dialog;

import com.samsung.android.game.gamehome.network.CommonParams;

public abstract class DialogFieldSetter {
    public static void setNetwork(RequestInfoDialogFragment fragment, CommonParams network) {
        fragment.requestHeader = network;
    }
}
