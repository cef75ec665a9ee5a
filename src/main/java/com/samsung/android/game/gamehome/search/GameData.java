/*
 * Holds one search result, or a status record with only a result code and total count. The search
 * manager reads the code and count of a lone record to decide whether to show the no-result
 * layout, and uses appID, name and image URL to launch, install or open a game.
 */
package com.samsung.android.game.gamehome.search;

public class GameData {

    /**
     * Only the seven fields taken by the constructor are ever assigned here, resultCode also
     * through its setter; the rest keep their defaults, null for objects and 0 for ints.
     */
    private String versionCode;
    private String resultCode;
    private String resultMsg;
    private String totalCount;
    private Long version;
    private String productId;
    private String productName;
    private String productImgUrl;
    private int price;
    private String IAPSupportYn;
    private String sellerName;
    private String keyword;
    private String discountFlag;
    private int discountPrice;
    private String rating;
    private String realContentSize;
    private String currencyUnit;
    private Boolean currencyUnitPrecedes;
    private Boolean currencyUnitHasPenny;
    private String digitGroupingSymbol;
    private Boolean currencyUnitDivision;
    /**
     * Used by the search manager as the package name when launching, logging or opening the store
     * page.
     */
    private String appID;

    public GameData(String resultCode, String totalCount, String productName, String productImgUrl, String realContentSize, String rating, String appID) {
        this.resultCode = resultCode;
        this.totalCount = totalCount;
        this.productName = productName;
        this.productImgUrl = productImgUrl;
        this.realContentSize = realContentSize;
        this.rating = rating;
        this.appID = appID;
    }

    @Override
    public String toString() {
        // appID is left out, so two rows differing only by id print alike.
        return "GameData{" +
                "resultCode='" + resultCode + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", productName='" + productName + '\'' +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", realContentSize='" + realContentSize + '\'' +
                ", rating='" + rating + '\'' +
                '}';
    }

    public String getAppID() {
        return appID;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * The only setter; every other assigned value is fixed at construction.
     */
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getRealContentSize() {
        return realContentSize;
    }

    public String getRating() {
        return rating;
    }
}
