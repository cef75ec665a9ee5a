/*
 * Implements the SDK guide interface by passing the activity, guide schemas and agreement callback
 * unchanged to PrivacyGuideHelper, which decides whether a privacy dialog is shown at all.
 */
package com.samsung.guide;

import android.app.Activity;

import com.samsung.guide.privacy.dialog.PrivacyGuideHelper;
import com.samsung.interfaces.ISdkGuideInterface;
import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;

public class SdkGuideManager implements ISdkGuideInterface {

    /**
     * 弹窗用户隐私引导数据
     *
     * @param context  上下文
     * @param guideSchemas  引导数据列表
     */
    @Override
    public void handlerPrivacyProtocol(Activity context, GuideSchema[] guideSchemas, IUserProtocolDialogCallback agreeCallback) {
        // The callback may be null; the helper checks it before calling it on the paths that show
        // no dialog.
        PrivacyGuideHelper.showPrivacyProtocol(context, guideSchemas, agreeCallback);
    }
}
