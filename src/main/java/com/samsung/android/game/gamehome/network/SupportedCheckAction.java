/*
 * Picks which hashed identifier to return. A true support check within the timeout gives the
 * hashed device id from the provider's context. Otherwise the hashed serial is returned.
 */
package com.samsung.android.game.gamehome.network;

import app.util7.CommonUtils;

import com.samsung.android.game.gamehome.utility.LauncherShortcutHelper;

public final class SupportedCheckAction implements vy.a_2 {
    public final RequestHeaderImpl provider;

    public SupportedCheckAction(RequestHeaderImpl requestHeaderImpl) {
        this.provider = requestHeaderImpl;
    }

    @Override
    public final Object invoke() {
        RequestHeaderImpl requestHeaderImpl = this.provider;
        // Waits up to 300 ms for the support check; a null result counts as unsupported.
        Boolean bool = (Boolean) LauncherShortcutHelper.runWithTimeout(300L, new RequestHeaderImpl$ui$2$isSupported$1(requestHeaderImpl, null));
        // An explicit false goes the same way as null and falls through to the serial.
        if (bool != null ? bool.booleanValue() : false) {
            return CommonUtils.getHashedDeviceId(requestHeaderImpl.context);
        }
        return CommonUtils.getHashedSerial();
    }
}
