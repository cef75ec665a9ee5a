package com.samsung.interfaces;

import android.app.Activity;

import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;

/** The guide handler: asks the user to agree to the privacy protocol where the guides say so. */
public interface ISdkGuideInterface {

    void handlerPrivacyProtocol(Activity activity, GuideSchema[] guideSchemas, IUserProtocolDialogCallback callback);
}
