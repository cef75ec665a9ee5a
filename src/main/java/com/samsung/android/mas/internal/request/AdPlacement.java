/*
 * Holds one ad placement's id and requested count, both fixed at construction, plus a keyword that
 * can be set later; the count and keyword getters are package-private.
 */
package com.samsung.android.mas.internal.request;

public class AdPlacement {

    private final int placementCount;
    private final String placementId;
    private String keyWord;

    public AdPlacement(String placementId,
                      int placementCount) {
        this.placementId = placementId;
        this.placementCount = placementCount;
    }

    int getCount() {
        return placementCount;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPlacementId() {
        return placementId;
    }

    String getKeyWord() {
        return keyWord;
    }
}
