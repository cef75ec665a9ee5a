/*
 * Stand-in for the network-accelerator SDK's purchase result (com.dalvolin.common.intf.RequestBuyResult);
 * the SDK's core is not in the tree, and its stand-in GameMaster never completes a purchase.
 */
package com.dalvolin.common.intf;

public class RequestBuyResult {
}
