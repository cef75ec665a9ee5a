package com.samsung.android.mas.internal.request.model;

/**
 * Carries the data type chosen by the AssetRequest factory, unchanged.
 */
class DataRequest {
    private int type;

    DataRequest(int type) {
        this.type = type;
    }
}
