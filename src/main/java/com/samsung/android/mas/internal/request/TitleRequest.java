/*
 * Title asset request holding only len, which NativeAdRequest leaves null.
 */
package com.samsung.android.mas.internal.request;

class TitleRequest {
    private Integer len;

    void setLen(Integer len) {
        this.len = len;
    }
}
