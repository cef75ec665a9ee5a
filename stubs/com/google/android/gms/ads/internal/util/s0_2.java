/*
 * Stand-in for the consent vendor SDK's logo settings of its preference center (the SDK's UI,
 * which no registry serves; its screens import it under this shrunk name): the logo's address.
 */
package com.google.android.gms.ads.internal.util;

public class s0_2 {
    public String url;
}
