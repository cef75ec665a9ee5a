/*
 * Stand-in for the network-accelerator SDK's purchase result for Samsung's payment
 * (com.dalvolin.common.intf.RequestBuyResultForSamSung): the order's transaction id that the payment
 * starts with. The SDK's core is not in the tree, and its stand-in GameMaster never completes a purchase,
 * so no such result is handed out.
 */
package com.dalvolin.common.intf;

public class RequestBuyResultForSamSung extends RequestBuyResult {
    private final String transId;

    public RequestBuyResultForSamSung(String transId) {
        this.transId = transId;
    }

    public String getTransId() {
        return transId;
    }
}
