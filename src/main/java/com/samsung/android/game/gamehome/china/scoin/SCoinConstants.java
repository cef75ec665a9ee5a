/*
 * Constants for the S-coin requests: the two request type names, the merchant id sent with each
 * request, the endpoint for each type, and the key used to check response signatures.
 */
package com.samsung.android.game.gamehome.china.scoin;

public class SCoinConstants {
    public final static String TYPE_HOME = "getHome";
    public final static String TYPE_BALANCE = "getBalance";
    public final static String MER = "YOUR_MERCHANT_ID";

    public final static String URL_HOME = "https://siapcn1.ipengtai.com/api/partner/user/home.json";
    public final static String URL_BALANCE = "https://siapcn1.ipengtai.com/api/partner/user/balance.json";

    /**
     * Base64 text of the key that SignHelper.verify passes to SignatureVerifier to check the sign
     * field of each response.
     */
    public final static String public_key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD79A1F2bBFR2sP2lwo9U9147aSNTQKw1GqzVWfKc4MdcRCZMXe3nyAIfICVEsXeQkiu+aYTte+OToL1T75U3rQaHs9aS7+S/YfiX2dxkD2MRe+2rR8L9EW62hxnedISUmuWJuOrzjVpCtQhIiqQuIA7TxFrFE+J0V+BxbRVxdAfwIDAQAB";

}
