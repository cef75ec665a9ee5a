/*
 * Name and version pair serialized under the keys omidpn and omidpv. AdRequest fills it through
 * Source.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import com.google.gson.annotations.SerializedName;

public class OmPartner {
    @SerializedName("omidpn")
    private String name;

    @SerializedName("omidpv")
    private String version;

    public OmPartner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
