/*
 * Lets a plugin ask the host app to log the user in: the host registers one listener in a static
 * field, and startHostLogin hands the caller's callback to it for user info or a failure. A new
 * registration replaces the old one; with none registered, the request is dropped and the callback
 * never fires.
 */
package com.cocos.game.platform;

public class HostLoginManager {

    private static OnHostLoginListener onHostLoginListener;

    public static void registOnHostLoginListener(OnHostLoginListener listener) {
        onHostLoginListener = listener;
    }

    public static void unregistOnHostLoginListener() {
        onHostLoginListener = null;
    }

    public static void startHostLogin(HostLoginCallBack callBack) {
        if (onHostLoginListener != null) {
            onHostLoginListener.onHostLogin(callBack);
        }
    }

    public interface OnHostLoginListener {
        void onHostLogin(HostLoginCallBack callBack);
    }

    public interface HostLoginCallBack {
        /**
         * 获取用户信息成功
         *
         * @param openId   用户id
         * @param portrait 头像
         * @param userName 昵称
         * @param mobile   手机号
         */
        public void onSuccess(String openId, String portrait, String userName, String mobile);

        /**
         * 获取用户信息失败
         */
        public void onFailed(String info);

    }


}
