/*
 * Stand-in for the network-accelerator SDK's callback for changes of the accelerator's VPN state
 * (com.dalvolin.common.intf.VPNStateListener); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface VPNStateListener {
    void onVPNStateChanged(boolean on);
}
