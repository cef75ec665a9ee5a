/*
 * Stand-in for the network-accelerator SDK's product list (com.dalvolin.common.intf.ProductList); the
 * SDK's core is not in the tree, and its stand-in GameMaster never has products to list.
 */
package com.dalvolin.common.intf;

import java.util.ArrayList;
import java.util.List;

public class ProductList {
    private final List<Product> products = new ArrayList<>();

    public int getCount() {
        return products.size();
    }

    public Product get(int index) {
        return products.get(index);
    }
}
