/*
 * Data asset request carrying only a type code set at construction.
 */
package com.samsung.android.mas.internal.request.model;

public class DataRequest {
    private int type;

    public DataRequest(int type) {
        this.type = type;
    }
}
