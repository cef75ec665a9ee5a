/*
 * Stand-in for the network-accelerator SDK's callback for the accelerator account's state
 * (com.dalvolin.common.intf.XunyouUserStateCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface XunyouUserStateCallback {
    void onXunyouUserState(UserInfo userInfo, Object param, int resultCode, int state, String vipInvalidTime);
}
