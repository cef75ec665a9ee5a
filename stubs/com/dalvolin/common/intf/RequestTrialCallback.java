/*
 * Stand-in for the network-accelerator SDK's callback for a free trial request's result
 * (com.dalvolin.common.intf.RequestTrialCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface RequestTrialCallback {
    void onRequestTrialResult(int resultCode);
}
