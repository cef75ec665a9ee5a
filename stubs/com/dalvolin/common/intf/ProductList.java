/*
 * Stand-in for the network-accelerator SDK's product list (com.dalvolin.common.intf.ProductList); the
 * SDK's core is not in the tree, and its stand-in GameMaster never has products to list.
 */
package com.dalvolin.common.intf;

public class ProductList {
}
