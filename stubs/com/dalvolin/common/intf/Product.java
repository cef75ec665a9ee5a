/*
 * Stand-in for the network-accelerator SDK's product (com.dalvolin.common.intf.Product): a
 * subscription the accelerator sells (type 0 to 3, price in hundredths, days of acceleration).
 * The SDK's core is not in the tree; its stand-in GameMaster lists no products.
 */
package com.dalvolin.common.intf;

public class Product {
    private final String id;
    private final String name;
    private final int type;
    private final int price;
    private final String description;
    private final int accelDays;

    public Product(String id, String name, int type, String description, int accelDays, int price) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.accelDays = accelDays;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public int getAccelDays() {
        return accelDays;
    }
}
