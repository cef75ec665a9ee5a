/*
 * Stand-in for the network-accelerator SDK's callback for a second free trial request's result
 * (com.dalvolin.common.intf.RequestTwiceTrialCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface RequestTwiceTrialCallback {
    void onRequestTwiceTrialResult(int errorCode, String extraMsg);
}
