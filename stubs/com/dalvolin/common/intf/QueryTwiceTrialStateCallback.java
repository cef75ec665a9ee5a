/*
 * Stand-in for the network-accelerator SDK's callback for the second free trial's state
 * (com.dalvolin.common.intf.QueryTwiceTrialStateCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface QueryTwiceTrialStateCallback {
    void onQueryTwiceTrailStateResult(int errorCode, String key, int trialDays);
}
