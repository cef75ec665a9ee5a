/*
 * Stand-in for the network-accelerator SDK's callback for a purchase request's result
 * (com.dalvolin.common.intf.RequestBuyCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface RequestBuyCallback {
    void onRequestBuyResult(int errorCode, RequestBuyResult result);
}
