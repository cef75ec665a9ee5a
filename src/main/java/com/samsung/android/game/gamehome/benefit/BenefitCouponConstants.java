/*
 * Shared keys and codes for the coupon code: intent extra names, one request code with a success
 * and a failure result code, and string tags. Each string constant's value equals its own name, so
 * two keys collide only if two constants share a name.
 */
package com.samsung.android.game.gamehome.benefit;

public class BenefitCouponConstants {

    public static final String INTENT_COUPON_PACKAGE_INFO = "INTENT_COUPON_PACKAGE_INFO";
    public static final String INTENT_AVAILABLE_COUPON_INFO = "INTENT_AVAILABLE_COUPON_INFO";
    public static final String INTENT_AVAILABLE_COUPON_INFO_SOURCE_BENEFITPAGE = "INTENT_AVAILABLE_COUPON_INFO_SOURCE_BENEFITPAGE";
    public static final String INTENT_AVAILABLE_COUPON_INFO_SOURCE_MYPAGE = "INTENT_AVAILABLE_COUPON_INFO_SOURCE_MYPAGE";
    public static final String INTENT_AVAILABLE_COUPON_INFO_SOURCE = "INTENT_AVAILABLE_COUPON_INFO_SOURCE";

    /**
     * The request code 1000 and the result codes 1001 and 1002 are all different, so a returned
     * code can be matched against the success or failure value without being mistaken for the
     * request code.
     */
    public static final int COUPON_REQUEST_CODE = 1000;
    public static final int COUPON_RESULT_CODE_SUCC = 1001;
    public static final int COUPON_RESULT_CODE_FAILED = 1002;

    /**
     * These keys carry no type, so code that stores a value under a key and code that reads it
     * back must agree on the value's type.
     */
    public static final String COUPON_VERSION_FROM_SERVER = "COUPON_VERSION_FROM_SERVER";
    public static final String COUPON_LEFT_FROM_SERVER = "COUPON_LEFT_FROM_SERVER";
    public static final String COUPON_QUANTITY_FROM_SERVER = "COUPON_QUANTITY_FROM_SERVER";
    public static final String COUPON_GET_SUCC_FROM_DETAIL = "COUPON_GET_SUCC_FROM_DETAIL";
    public static final String COUPON_GET_SUCC_FROM_MORE = "COUPON_GET_SUCC_FROM_MORE";
    public static final String COUPON_GET_LATEST_FROM_SERVER = "COUPON_GET_LATEST_FROM_SERVER";
    public static final String COUPON_CLAIM_OK_DO_SERVER_UPDATE = "COUPON_CLAIM_OK_DO_SERVER_UPDATE";
    public static final String COUPON_CURRENT_TAB_PACKAGE = "COUPON_CURRENT_TAB_PACKAGE";
    public static final String COUPON_CURRENT_LEVEL = "COUPON_CURRENT_LEVEL";

    /**
     * These two keys sit apart from the server keys above and hold a single coupon position and a
     * position list.
     */
    public static final String TRYING_TO_GET_COUPON_POS = "TRYING_TO_GET_COUPON_POS";
    public static final String TRYING_TO_GET_COUPON_POS_LIST = "TRYING_TO_GET_COUPON_POS_LIST";
}
