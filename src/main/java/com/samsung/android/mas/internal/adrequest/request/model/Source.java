/*
 * Wraps one OmPartner and serializes it under the key ext.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

import com.google.gson.annotations.SerializedName;

public class Source {
    @SerializedName("ext")
    private OmPartner omPartner;

    public Source(String name, String version) {
        this.omPartner = new OmPartner(name, version);
    }
}
