/*
 * Starts the privacy-protocol step by handing the activity, guide schemas and callback to the
 * guide interface built by HubFactory.
 */
package com.samsung.sdk.main;

import android.app.Activity;

import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.utils.Logger;

public class SdkGuideClass {
    public static final String TAG = SdkGuideClass.class.getSimpleName();
    public static void guideUserPrivacyDialog(Activity activity, GuideSchema[] guideSchemas, IUserProtocolDialogCallback iPrivacyDialogCallback){
        Logger.d(TAG,"开始引导用户隐私弹窗");
        // With a null callback or activity, nothing runs and the callback never fires.
        if(iPrivacyDialogCallback == null){
            Logger.d(TAG,"IUserProtocolDialogCallback not null");
            return;
        }
        if(activity == null){
            Logger.d(TAG,"activity not null");
            return;
        }
        HubFactory.getInstance().createGuideInterface("com.samsung.guide", "com.samsung.guide.SdkGuideManager")
                .handlerPrivacyProtocol(activity,guideSchemas,iPrivacyDialogCallback);
    }
}
