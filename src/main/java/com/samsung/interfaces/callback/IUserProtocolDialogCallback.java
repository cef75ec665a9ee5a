package com.samsung.interfaces.callback;

import com.samsung.interfaces.network.protocol.response.ProtocolResponse;

/** The user agreed to the privacy protocol (the server's answer, or null when none was asked). */
public interface IUserProtocolDialogCallback {

    void onAgreeProtocol(ProtocolResponse response);
}
