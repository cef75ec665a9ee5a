/*
 * Stand-in for the pay SDK's network kinds (com.fentenix.apppaysystem.NetworkType); not in the tree
 * and not served. The kinds NetworkState sorts a connection into.
 */
package com.fentenix.apppaysystem;

public enum NetworkType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, OTHERS
}
