/*
 * Typed text value from a native data asset; its type code decides which lookup key
 * NativeAssets.getAssetType assigns to it.
 */
package com.samsung.android.mas.internal.adrequest.response;

class DataAsset {
    public static final int TYPE_RATING = 3;
    public static final int TYPE_DESCRIPTION = 2;
    public static final int TYPE_COTA = 5;
    public static final int TYPE_TEXT_COLOR = 12;

    private int type;
    private String value;

    public DataAsset() {
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
