package com.samsung.interfaces.callback;

import com.samsung.interfaces.network.protocol.response.ProtocolResponse;

/** How agreeing to or cancelling a user protocol ended; each caller hears what it asked for. */
public abstract class ProtocolCallback {

    public void onAgreeSuccess(ProtocolResponse response) {
    }

    public void onCancelSuccess() {
    }

    public void onError(String message) {
    }
}
