/*
 * Sends payment-service requests in background tasks and hands each JSON reply to a
 * RequestCallback. Each public method wraps a module path, a request object and a listener in a
 * Param and starts a new FenteNixTask. The task records connectivity before running, serializes
 * the request in the background, sends it encrypted to the host picked by the shared static
 * hostIndex, retries empty or Code-less replies a configured number of times, and reports the
 * outcome to the listener afterwards. Host selection is shared by all tasks and moves to the next
 * address when name resolution fails. Network, timeout and cipher failures become JSON objects
 * with Code and Msg fields.
 */
package com.samsung.interfaces.network;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.AppContextHolder;
import com.samsung.http.CryptoUtil;
import com.samsung.request.RequestCallback;
import com.samsung.interfaces.Cryptor.RSAConfig;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.interfaces.network.framwork.Request;
import com.samsung.interfaces.network.protocol.request.ActivityCouponReq;
import com.samsung.interfaces.network.protocol.request.BegSessionRequest;
import com.samsung.interfaces.network.protocol.request.ConfirmCashCouponReq;
import com.samsung.interfaces.network.protocol.request.MsgQueryReq;
import com.samsung.interfaces.network.protocol.request.NameAuthRequest;
import com.samsung.interfaces.network.protocol.request.ObtainCardPaymentReq;
import com.samsung.interfaces.network.protocol.request.PayOrderReq;
import com.samsung.interfaces.network.protocol.request.PayReportReq;
import com.samsung.interfaces.network.protocol.request.PersonCenterOpReq;
import com.samsung.interfaces.network.protocol.request.ProtocolRequest;
import com.samsung.interfaces.network.protocol.request.QueryCashCouponReq;
import com.samsung.interfaces.network.protocol.request.QueryRechargeTypeReq;
import com.samsung.interfaces.network.protocol.request.QueryReq;
import com.samsung.interfaces.network.protocol.request.QueryRuleInfoReq;
import com.samsung.interfaces.network.protocol.request.SamCouponReq;
import com.samsung.interfaces.network.protocol.request.SamInfoReq;
import com.samsung.interfaces.network.protocol.request.SamLoginReq;
import com.samsung.interfaces.network.protocol.request.SendSmsCodeReq;
import com.samsung.utils.Analytics;
import com.samsung.utils.DeviceUtils;
import com.samsung.utils.Base64Util;
import com.samsung.utils.Logger;
import com.samsung.utils.crypto.CryptoException;
import com.samsung.utils.crypto.RsaCipher;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送各类异步网络请求
 */
public class HttpReqTask {

    private static final String TAG = "HttpReqTask";
    /**
     * Created eagerly, so getInstance only returns this one object and all callers share the
     * cashCouponTask field.
     */
    private static HttpReqTask instance = new HttpReqTask();
  
    /**
     * Only the most recent coupon-list task is kept, so queryCashCouponCancle can stop it.
     */
    private FenteNixTask          cashCouponTask;

    /**
     * 当前使用的服务地址序号，域名解析失败后依次切换：
     * 
     * <pre>
     *      0：主域名
     *      1：备用域名
     *      2：备用IP
     * </pre>
     */
    private static int hostIndex       = 0;

    private HttpReqTask() {
    }

    /**
     * 生成支付套件错误Json对象
     * @param detail
     * @return
     */
    private static JSONObject buildErrorJson(String detail) {
        // Builds Code -1 and a Msg that appends the detail in parentheses only when detail is
        // non-empty, e.g. detail "x" gives a message ending in " (-1)(x)"; returns null only if a
        // put throws.
        JSONObject json = null;

        try {
            json = new JSONObject();
            json.put("Code", -1);
            json.put("Msg", "网络异常，请稍后重试" + " (-1)" + (TextUtils.isEmpty(detail) ? "" : "(" + detail + ")"));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
    
    /**
     * 获取网络连接失败错误Json对象
     * @return
     */
    private JSONObject networkErrorJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("Code", -1);
            json.put("Msg", "网络连接失败，请检查网络" + " (-1)");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * 获取SIAP默认错误Josn对象
     * @return
     */
    private JSONObject defaultErrorJson() {
        return buildErrorJson("");
    }
    
    /**
     * 获取请求超时错误Json对象
     * @return
     */
    private JSONObject timeoutErrorJson() {
        JSONObject json = null;
        
        try {
            json = new JSONObject();
            // Unlike the other error objects, Code here is the string "-2", not an integer.
            json.put("Code", String.valueOf(-2));
            json.put("Msg", "网络超时，请重试" + " (" + String.valueOf(-2) + ")");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return json;
    }
    
    public static synchronized HttpReqTask getInstance() {
        return instance;
    }
   
    /**
     * 保持会话
     * @param smReq
     * @param listener
     */
    public void begSession(BegSessionRequest smReq, RequestCallback listener) {
        // Like every request method here, a new task is made per call; the module path is appended
        // to the host URL chosen in doAutoWapSend.
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/trans/mpricing", smReq, listener));
        task.execute();
    }

    /**
     * 发送现金券确认请求
     * 
     * @param req
     * @param listener
     */
    public void confirmCashCoupon(final ConfirmCashCouponReq req, final RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/coup/confirm", req, listener));
        task.execute();
    }
    
    /**
     * 发起实名认证请求
     * 
     * @param nameAuthReq
     * @param listener
     */
    public void getNameAuth(final NameAuthRequest nameAuthReq, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rna/up", nameAuthReq, listener));
        task.execute();
    }
    
    /**
     * 获取SAM用户信息
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void getSamInfo(final SamInfoReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/oauth/get_SA_client_info", req, listener));
        task.execute();
    }
    
    /**
     * 获取个人中心操作列表
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void getPersonCenterOp(PersonCenterOpReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/u/op-ls", req, listener));
        task.execute();
    }
    
    /**
     * 订单处理，可以支付，可以充值
     * @param orderBean
     * @param listener
     */
    public void order(final OrderBean orderBean, RequestCallback listener){
        // A null order returns without starting a task or calling the listener.
        if (orderBean == null)
            return;
        PayOrderReq  orderReq = new PayOrderReq(orderBean);
        // Charge orders go to the recharge endpoint, all others to the consumption endpoint; both
        // send the same PayOrderReq.
        if(orderBean.isCharge()){
            orderCharge(orderReq,listener);
        }else{
            orderPay(orderReq, listener);
        }
    }
    
    /**
     * 充值新接口(4.1)
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void orderCharge(PayOrderReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rechr/pay", req, listener));
        task.execute();
    }
    
    /**
     * 消费新接口(4.1)
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void orderPay(PayOrderReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/trans/mpay", req, listener));
        task.execute();
    }
    
    /**
     * 支付报文通知
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void payReport(PayReportReq req, RequestCallback listener) {
        // On SDK 11 and above the task is started with AsyncTask.THREAD_POOL_EXECUTOR; earlier
        // versions fall back to execute().
        if (Build.VERSION.SDK_INT >= 11) {
            FenteNixTask task = new FenteNixTask(new Param("/v4.1/pay_report", req, listener));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            FenteNixTask task = new FenteNixTask(new Param("/v4.1/pay_report", req, listener));
            task.execute();
        }
    }
    
    /**
     * 支付结束处理报文
     * @param json  报告内容
     * @param orderBean     订单对象
     */
    public void payReport(String json, OrderBean orderBean) {
        PayReportReq req = new PayReportReq(json, orderBean);
        // A null listener is allowed: onPreExecute and onPostExecute skip the callbacks when
        // listener is null.
        payReport(req, null);
    }
    
    /**
     * 条款协议请求
     * 
     * @param req
     * @param listener
     */
    public void protocol(final ProtocolRequest req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/u/protocol", req, listener));
        task.execute();
        
    }
    
    /**
     * 获取活动现金券列表
     * 
     * @param req
     * @param listener
     */
    public void queryActCoupList(final ActivityCouponReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/coup/lsact", req, listener));
        task.execute();
    }
    
    /**
     * 取消查询优惠券列表的异步线程
     * 
     */
    public void queryCashCouponCancle() {
        // Cancels only a task that is still running and not yet cancelled; the field is cleared in
        // every case, so a second call does nothing.
        if(cashCouponTask != null && !cashCouponTask.isCancelled() && cashCouponTask.getStatus() == BaseIAppAsyncTask.Status.RUNNING){
            cashCouponTask.cancel(true);
            Logger.i(TAG, "----查询现金券列表异步线程取消-------");
        }
        cashCouponTask = null;
    }
    
    /**
     * 获取现金券列表
     * 
     * @param req
     * @param listener
     */
    public void queryCashCouponList(final QueryCashCouponReq req, RequestCallback listener) {
        // Overwrites any earlier coupon-list task reference without cancelling that task.
        cashCouponTask = new FenteNixTask(new Param("/v4.1/coup/lsnew", req, listener));
        cashCouponTask.execute();
    }
    
    /**
     * 交易状态查询(充值)
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void queryCharge(QueryReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rechr/qr", req, listener));
        task.execute();
    }
    
    /**
     * 获取充值卡列表
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void queryChargeList(QueryRechargeTypeReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rechr/ls_union", req, listener));
        task.execute();
    }
    
    /**
     * 交易状态查询(消费)
     * @param req       请求参数对象
     * @param listener  请求监听者
     */
    public void queryPay(QueryReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/trans/qr", req, listener));
        task.execute();
    }
    
    /**
     * 查询现金券规则信息
     * 
     * @param req
     * @param listener
     */
    public void queryRuleInfo(final QueryRuleInfoReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/coup/ruleinfo", req, listener));
        task.execute();
    }
    
    public void queryUserMsg(final MsgQueryReq req, RequestCallback listener) {
        if (Build.VERSION.SDK_INT >= 11) {
            FenteNixTask task = new FenteNixTask(new Param("/v4.1/u/msgqr", req, listener));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            FenteNixTask task = new FenteNixTask(new Param("/v4.1/u/msgqr", req, listener));
            task.execute();
        }
    }
    
    /**
     * SAM 登录
     * @param req
     * @param listener
     */
    public void samLogin(SamLoginReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/oauth/login", req, listener));
        task.execute();
        
    }
    
    /**
     * 短信验证(4.1)
     * 
     * @param req
     * @param listener
     */
    public void sendSmsCode(final SendSmsCodeReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rna/telcode", req, listener));
        task.execute();
    }
    
    /**
     * 更新充值卡列表信息。
     * 
     * @param req
     * @param listener
     */
    public void updateChargeCardInfo(final ObtainCardPaymentReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/rechr/cards", req, listener));
        task.execute();
    }
  
    /**
     * 更新用户绑卡列表信息
     * @param req
     * @param listener
     */
    public void updatePayCardInfo(final ObtainCardPaymentReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/cards", req, listener));
        task.execute();
    }
        
    /**
     * 验证SAM Coupon
     * 
     * @param req
     * @param listener
     */
    public void verifySamCoupon(final SamCouponReq req, RequestCallback listener) {
        FenteNixTask task = new FenteNixTask(new Param("/v4.1/coup/redeem", req, listener));
        task.execute();
    }
    
    /**
     * Per-request task: onPreExecute records connectivity and notifies the listener,
     * doInBackground fills param.rspJson or param.rspErr, and onPostExecute delivers the result to
     * the listener.
     */
    @SuppressLint("NewApi")
    private class FenteNixTask extends BaseIAppAsyncTask<Void, Void, Void> {

        // 异步请求参数对
        private Param param;
        /**
         * 网络状态，有网/无网, true 为有网络
         */
        private boolean netConnected = false;
        
        /**
         * Public key bytes decoded from Base64 for each task instance and used only to build
         * cryptor.
         */
        private byte[] publicKey = Base64Util.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/T3kyp0u9Cu7o"
                + "0LbvUPYIrTB7DPVJPemrTC/sINVGvKM6vo1Z2F3eSRcfS1Sl+pQKHIkI6h1rLTl9"
                + "8+Alomod8ouwThIrfUnkOGmbO8mm5KY3UspVHF4WyHD3kekfY7+6XirG4Iy8+MUc"
                + "HlIcIDo1jyhehlKqGNZNJBbk8HPK9QIDAQAB");

        private RsaCipher cryptor;

        public FenteNixTask(Param p) {
            param = p;
            // Each task gets its own cipher object built from the fixed key.
            cryptor = new RsaCipher(29, publicKey);
        }

        /**
         * 按当前服务地址序号发送请求，域名解析失败时切换到下一个地址重试。
         * 
         * @param module 模块名称
         * @param request 请求数据内容
         * @param encryptRight  是否需要加密
         * 
         * @return  返回解密之后的数据
         */
        private String doAutoWapSend(String module, String request, boolean encryptRight) {
            String response = "";
            
            String url = null;
            final int index;
            // Reads the shared index under the class lock and keeps the copy, so the failure
            // handler can tell whether another task already switched hosts.
            synchronized (HttpReqTask.class) {
                index = hostIndex;
            }
            // Any index other than 1 or 2 uses the same URL as index 0.
            switch (index) {
                case 0:
                default:
                    url = "https://api1.payservice.example" + module;
                    break;
                    
                case 1:
                    url = "http://api2.payservice.example:9081" + module;
                    break;
                case 2:
                    url = "http://203.0.113.15:9081" + module;
                    break;
                
            }

            // An empty request returns null, which doInBackground treats like an empty reply and
            // may retry.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(request))
                return null;

            try {
                response = transmit(url, request.getBytes("UTF-8"), encryptRight);
            } catch (UnknownHostException e) {
                synchronized (HttpReqTask.class) {
                    // 仅当地址未被其他请求切换过时才切换；全部失败后回到主域名
                    if (hostIndex == index) {
                        // Advances 0 to 1 and 1 to 2, and wraps 2 back to 0; if another task
                        // already moved hostIndex away from this snapshot, it is left as is.
                        hostIndex = index >= 2 ? 0 : index + 1;
                    }
                }
                
                // A failure on index 2 ends the chain with the default error, so when no other
                // task changes hostIndex one call tries at most the three addresses.
                if (index >= 2) {
                    Logger.e(TAG, "~~~备用域名+备用IP都已经使用过仍然无法使用~~~~~");
                    logException(e);
                    
                    // 如果都无法使用，则标识当前无法提供服务
                    return defaultErrorJson().toString();
                }
                
                // Retries with whatever address hostIndex now holds, e.g. a failure on 0 retries
                // on 1, and a failure there retries on 2.
                response = doAutoWapSend(module, request, encryptRight);
            } catch (SocketTimeoutException e) {
                Logger.i(TAG, "SocketTimeoutException doAutoWapSend:" + e.toString());
                // A timeout yields the Code "-2" object instead of an exception, so doInBackground
                // never sees the SocketTimeoutException.
                if (timeoutErrorJson() != null) {
                    response = timeoutErrorJson().toString();
                }
            } catch (CryptoUtil.CipherFailure e) {
                Logger.i(TAG, "Exception doAutoWapSend:" + e.toString());
                // The cipher failure's message is appended to the default network message.
                if (buildErrorJson(e.getMessage()).toString() != null) {
                    response = buildErrorJson(e.getMessage()).toString();
                }
            } catch (Exception t) {
                // Any other failure is logged, reported to Analytics, and replaced by the default
                // Code -1 object.
                logException(t);
                response = defaultErrorJson().toString();
            }
            
            return response;
        }

        // 发送数据；需要加密时先加密请求，再解密响应
        private String transmit(String url, byte[] data, boolean encryptRight) throws Exception {
            String ret = null;
            // Returns null for a missing URL or empty body, and no request is sent.
            if (TextUtils.isEmpty(url) || data == null || data.length <= 0) {
                return null;
            }
            // Encrypted mode encrypts the body with cryptor, sends it with the encryption flag
            // set, and decrypts the reply before turning it into a String with the platform
            // default charset.
            if (encryptRight) {
                byte[] encData = CryptoUtil.send(url, cryptor.encrypt(data), true);
                byte[] r = cryptor.decrypt(encData);
                ret = new String(r);
            } else {
                byte[] r = CryptoUtil.send(url, data, false);
                ret = new String(r);
            }
            return ret;
        }
        
        /**
         * 打印异常信息
         *  
         * @param t
         */
        private void logException(Exception t) {
            Logger.i(TAG, "==================================");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw, true);
            t.printStackTrace(pw);
            String detail = sw.toString();
            Logger.i(TAG, "HttpConnection.doPost() Exception " + detail);
            Logger.i(TAG, "==================================");
            t.printStackTrace();
            
            // Sends the full stack trace text under "msg" as an "http_exception" Analytics event.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("msg", detail);
            Analytics.logEvent("http_exception", map);
        }
        

        @Override
        protected Void doInBackground(Void... free) {
            Logger.e(TAG, "网络状态netConnect = " + netConnected);
            // 如果未联网则输出错误
            if (!netConnected) {
                Logger.i(TAG, "--未联网--");
                
                // 重新封装JSONObject
                param.rspJson = null;
                // No request is attempted when offline; the listener later receives this error
                // through onError.
                param.rspErr = networkErrorJson();
                return null;
            }


            // 获取重连次数
            int nRepeatTime = RSAConfig.instance().getRepeatTimes();
            // Each pass sends once; a reply that is empty or lacks Code uses up one retry. With a
            // configured count of 2 the loop sends at most 3 times: the checks see 2 and then 1
            // and repeat, then see 0 and store the default error. A count of 0 means a single
            // attempt.
            do {
                boolean nRepeat = false;
                try {
                    // 获取Request对象，生产请求数据执行的实体对象
                    Request req = param.req;
                    // 获取请求数据
                    String requestStr = req.execute();
                    // 获取请求地址
                    String module = param.module;

                    /**
                     * 根据模块名称、请求数据以及加密标志获取响应数据
                     * 
                     * 此处请求的数据都需要加密
                     */
                    String responseStr = doAutoWapSend(module, requestStr, true);
                    Logger.i(TAG, "doInBackground响应数据" + responseStr);
                    
                    // An empty reply includes the null returned for an empty request or URL.
                    if (!TextUtils.isEmpty(responseStr)) {
                        // A reply that is not JSON throws JSONException here, which the generic
                        // catch logs without retrying.
                        JSONObject res = new JSONObject(responseStr);
                        // 如果返回的JSON中包含Code字段，则认为是成功
                        if (res.has("Code")) {
                            // Error objects built by doAutoWapSend also carry Code, so network
                            // failures caught there reach the listener through onPostExecute, not
                            // onError.
                            param.rspJson = res;
                        } else {

                            if (0 < nRepeatTime--) {
                                // 需要重新连接，因此 nRepeat 置为 --true--
                                nRepeat = true;
                            } else {
                                param.rspErr = defaultErrorJson();
                            }
                        }
                    } else {
                        if (0 < nRepeatTime--) {
                            nRepeat = true;
                        } else {
                            param.rspErr = defaultErrorJson();
                        }
                    }
                    
                } catch (CryptoException e) {
                    Logger.i(TAG, e.toString());
                    logException(e);
                } catch (Exception t) {
                    logException(t);
                }

                // Exceptions leave nRepeat false and end the loop; in that case neither rspJson
                // nor rspErr is set and onPostExecute reports defaultErrorJson.
                if (!nRepeat) {
                    break;
                }

            } while (true);

            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            
            // netConnected must be set here, before doInBackground reads it; it uses the Context
            // held by AppContextHolder.
            netConnected = DeviceUtils.isNetworkConnected(AppContextHolder.getInstance().getContext());
            
            if (param.listener != null) {
                param.listener.onPreExecute();
            }
        }
        
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Tasks without a listener, such as the report sent by payReport(String, OrderBean),
            // end here.
            if (param == null || param.listener == null) {
                return;
            }
            // 如果成功，则返回结果
            if (param.rspJson != null) {
                // A reply takes priority: rspJson goes to onPostExecute even when it carries an
                // error Code.
                param.listener.onPostExecute(param.rspJson);
            } else {
            // 如果不成功，则返回错误
                if (param.rspErr != null) {
                    param.listener.onError(param.rspErr);
                } else {
                    param.rspJson = null;
                    // Covers the case where doInBackground ended on an exception and set neither
                    // field.
                    param.listener.onError(defaultErrorJson());
                }
            }

        }


    }

    /**
     * Class used to let caller and thread sharing data.
     */

    private static class Param {
        /**
         * Shared between threads: the caller fills module, req and listener at construction,
         * doInBackground writes the reply fields, and onPostExecute reads them.
         */
        public Param(String m, Request req, RequestCallback listener) {
            module = m;
            this.req = req;
            this.listener = listener;
        }

        public String module;
        /**
         * Holds any reply JSON that has a Code field, including the error objects built in
         * doAutoWapSend.
         */
        public JSONObject     rspJson;
        /**
         * Set when the device is offline, or when the retries run out without a reply that carries
         * Code.
         */
        public JSONObject     rspErr;
        public Request        req;
        public RequestCallback   listener;
    }
}
