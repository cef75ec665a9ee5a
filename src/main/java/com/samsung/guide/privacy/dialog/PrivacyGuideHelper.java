/*
 * Decides from the guide schemas whether the user privacy dialog is needed, and either shows it or
 * reports agreement straight away. findPrivacySchema picks the first schema keyed "PriPro"; its
 * value is turned into protocol beans, and only the first bean is handed to UserPrivacyDialog
 * together with the callback. When no such schema or no bean exists, onAgreeProtocol is called
 * with null and nothing is shown.
 */
package com.samsung.guide.privacy.dialog;

import android.app.Activity;

import com.samsung.interfaces.bean.UserPrivacyProtocolBean;
import com.samsung.interfaces.callback.IUserProtocolDialogCallback;
import com.samsung.interfaces.network.protocol.schemas.GuideSchema;
import com.samsung.utils.Logger;

import java.util.List;

/**
 * 用户隐私处理引导
 *
 */
public class PrivacyGuideHelper {
    private final static String TAG = "c";

    private static GuideSchema findPrivacySchema(GuideSchema[] guides) {
        // Null or empty input returns null, the same result as no match.
        if (guides != null && guides.length > 0) {
            for (GuideSchema guide : guides) {
                String key = guide.getK();
                if ("PriPro".equals(key)) {
                    return guide;
                }
            }
        }
        return null;
    }

    /**
     * 处理用户隐私协议引导
     *
     * @param schemaArray   引导所需要的数据列表
     */
    public static final void showPrivacyProtocol(Activity activity,
                                                 GuideSchema[] schemaArray,
                                                 IUserProtocolDialogCallback agreeCallback) {
        GuideSchema guide = findPrivacySchema(schemaArray);
        if (guide != null) {
            Logger.info(TAG, "查询到用户隐私引导数据，弹窗显示");
            List<UserPrivacyProtocolBean> protocols = UserPrivacyProtocolBean.createArrays(guide.getV());
            if (protocols != null && protocols.size() > 0) {
                UserPrivacyDialog dialog = UserPrivacyDialog.newInstance(protocols.get(0));
                dialog.setCallback(agreeCallback);
                // activity must be non-null here, since its fragment manager hosts the dialog.
                dialog.showDialog(activity.getFragmentManager(), UserPrivacyDialog.TAG);
            } else {
                if (null != agreeCallback) {
                    agreeCallback.onAgreeProtocol(null);
                }
                Logger.info(TAG, "查询到用户隐私引导数据，没有隐私内容数据，不显示弹窗");
            }
        } else {
            if (null != agreeCallback) {
                agreeCallback.onAgreeProtocol(null);
            }
            Logger.info(TAG, "没有查询到用户隐私引导数据，无须弹窗");
        }
    }
}
