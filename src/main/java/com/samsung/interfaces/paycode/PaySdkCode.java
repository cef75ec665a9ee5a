/*
 * Holds the shared codes for the payment flow: order and pricing status numbers, message codes for
 * charge and pay outcomes, the server success code, the pay-result strings a query reply carries,
 * and negative codes for network trouble. getCode turns one of those result strings into its
 * matching message code, so a string status can be handled as a number.
 */
package com.samsung.interfaces.paycode;

public class PaySdkCode {

    public static final int PRICING_SUCCESS = 0;

    public static final int ORDER_SUCCESS = 0;// 创建订单成功
    public static final int ORDER_DEALING = 5512;// 订单正在处理
    public static final int ORDER_HAS_PAY_SUCCESS = 5513;// 订单已支付成功
    public static final int ORDER_TIME_OUT_5515 = 5515;// 订单已过期
    public static final int ORDER_TIME_OUT_5521 = 5521;// 创建订单过期
    public static final int ORDER_TIME_OUT_6201 = 6201;


    public static final int MSG_CHARGE_SUCCESS = 90300;//充值成功
    public static final int MSG_CHARGE_FAILED = 90301;// 充值支付失败
    public static final int MSG_GOTO_CHARGE = 90303;//充值余额不足
    public static final int MSG_LOGIN_FAILD = 100010;//登录失败
    public static final int MSG_PAY_SUCCESS = 90500;// 支付成功
    public static final int MSG_PAY_ING = 90501;// 支付中
    public static final int MSG_PAY_FAILED = 90502;//支付失败
    public static final int MSG_PAY_WAIT = 90503;//待支付
    public static final int MSG_PAY_CANCEL = 90504;//支付取消
    public static final int MSG_PAY_LOAD_QQ_FAIL = 90601;//QQ支付加载失败
    public static final int MSG_PAY_LOAD_WECHAT_FAIL= 90602;


    /**
     * Same value as PRICING_SUCCESS and ORDER_SUCCESS, so a 0 by itself does not say which step
     * succeeded.
     */
    public static final int RESPONSE_SUCCESS_CODE = 0;//服务器返回成功
    /************
     * 支付结果返回枚举*
     */

    public static final String PAY_RESULT_PAY_OK = "PAY_OK"; // 支付成功
    public static final String PAY_RESULT_PAY_ING = "PAY_ING"; // 支付中
    public static final String PAY_RESULT_PLAT_FAIL = "PLAT_FAIL"; // 平台错误
    public static final String PAY_RESULT_PAY_FAIL = "PAY_FAIL"; // 支付失败
    public static final String PAY_RESULT_PAY_CANCEL = "PAY_CANCEL"; // 用户取消支付
    public static final String PAY_RESULT_WAIT = "WAIT"; // 待支付


    /**
     * 网络错误
     **/
    public static final int RET_CODE_NETWORK_EXCEPTION = -1;
    /**
     * Both query classes retry on -1 or -2, and they also keep -1 as the code when a reply cannot
     * be decoded, so an unreadable reply is retried like a network error.
     */
    public static final int RET_CODE_NETWORK_TIME_OUT = -2;


    /**
     * 将支付结果字符串转换为消息码，未知结果按支付失败处理
     */
    public static int getCode(String retCode){
        // The default covers null, PAY_FAIL and any unknown string, because equals on a constant
        // returns false for null; e.g. getCode("PAY_FAIL") and getCode(null) both return 90502.
        int result = PaySdkCode.MSG_PAY_FAILED;
        if ( PaySdkCode.PAY_RESULT_PAY_OK.equals(retCode)){
            result = PaySdkCode.MSG_PAY_SUCCESS;
        }else if( PaySdkCode.PAY_RESULT_PAY_ING.equals(retCode)){
            result = PaySdkCode.MSG_PAY_ING;
        }else if( PaySdkCode.PAY_RESULT_PLAT_FAIL.equals(retCode)){
            result = PaySdkCode.MSG_PAY_FAILED;
        }else if( PaySdkCode.PAY_RESULT_PAY_CANCEL.equals(retCode)){
            result = PaySdkCode.MSG_PAY_CANCEL;
        }else if( PaySdkCode.PAY_RESULT_WAIT.equals(retCode)){
            result = PaySdkCode.MSG_PAY_WAIT;
        }

        return result;
    }

}
