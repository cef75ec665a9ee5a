/*
 * Stand-in for the network-accelerator SDK's callback for the product list query's result
 * (com.dalvolin.common.intf.QueryProductCallback); the SDK's core is not in the tree.
 */
package com.dalvolin.common.intf;

public interface QueryProductCallback {
    void onQueryProductResult(int errorCode, ProductList productList);
}
