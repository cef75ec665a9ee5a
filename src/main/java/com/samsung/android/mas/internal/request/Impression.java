/*
 * One impression per placement, tagged with the placement id and carrying a native object. Ids
 * come from a shared synchronized counter and keep rising across requests.
 */
package com.samsung.android.mas.internal.request;

import com.google.gson.annotations.SerializedName;

class Impression {
    private static int count = 1;

    private static synchronized int nextId() {
        return count++;
    }

    private String id;

    /**
     * Gson writes this field under the key "native", which Java cannot use as a field name.
     */
    @SerializedName("native")
    private Native nativeObject;

    private String tagid;

    String getTagId() {
        return tagid;
    }

    void init(int placementCount, String tagId, String keyword) {
        this.id = "" + nextId();
        nativeObject = new Native();
        nativeObject.init(placementCount, keyword);
        this.tagid = tagId;
    }
}
