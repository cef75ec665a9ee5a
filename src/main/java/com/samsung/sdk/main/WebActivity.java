package com.samsung.sdk.main;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.samsung.AppContextHolder;
import com.samsung.interfaces.activity.BaseActivity;
import com.samsung.interfaces.bean.OrderBean;
import com.samsung.ui.resource.ResourceUtil2;
import com.samsung.ui.widget.IPayLoadingDialog;
import com.samsung.ui.widget.IpayCommonDialog;
import com.samsung.utils.AppUtils;
import com.samsung.utils.ChannelUtils;
import com.samsung.utils.Logger;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONObject;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    public static final String PARAM_URL = "PARAM_URL";
    public static final String PARAM_TITLE = "PARAM_TITLE";
    public static final String PARAM_ORDERBEAN = "PARAM_ORDERBEAN";
    /**
     * Result codes passed to SdkMainPayHub.onWebPayCallback through callback.
     */
    public static final int WEB_PAY_SUCCESS = 0;
    public static final int WEB_PAY_FAIL = 1;
    public static final int WEB_PAY_CANCLE = 2;
    public static final int WEB_PAY_ERROR = 3;
    public static final int WEB_PAY_APP_ERROR = 4;
    public static final int WEB_PAY_WEIXIN_ERROR = 5;

    /**
     * Used when launching the external app in openInBrowser. onActivityResult does not check it,
     * so any returned result counts.
     */
    private final int requestCode = 987123; // startActivityForResult 的请求码

    /**
     * url starts as the intent's PARAM_URL and is replaced by the pay parameters' "url" in payment
     * mode. cookie is built only in loadPage.
     */
    private String title, url = "", requestMethod = "", charset = "", cookie = "";
    private String payTypeKey = "";
    private OrderBean orderBean;
    private TextView titleView;
    private ImageView backButton;
    private WebView webView;
    /**
     * Form body sent by postUrl when requestMethod is "POST". It is null when encoding failed.
     */
    private byte[] postBody;

    private ProgressBar progressBar;

    private String payChannel;
    /**
     * These flags gate the success report in onPostResume. resultReturned is set by
     * onActivityResult, launchFailed is set when the external launch throws, and queryOnResume is
     * cleared for the aliwap channel.
     */
    private boolean queryOnResume = true, resultReturned = false, launchFailed = false;// 是否在onResume时做查询

    private static final String logTag = WebActivity.class.getSimpleName();

    @Override
    protected boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Every payment result passes through here. It notifies SdkMainPayHub and then closes the
     * activity.
     */
    public void callback(int result) {
        SdkMainPayHub.getInstance().onWebPayCallback(result);
        finish();
    }

    /**
     * Joins key=value pairs with '&', URL-encoding each value in charset; for example
     * {"a":1,"b":"x y"} gives "a=1&b=x+y". The pair order follows the JSONObject key iteration.
     * The trailing '&' is cut off with substring. An empty object makes that substring throw, and
     * any exception (null json, unknown charset) is caught and yields null.
     */
    private byte[] encodeParams(JSONObject json, String charset) {
        StringBuffer postData = new StringBuffer();
        Iterator itt;
        byte[] buf = null;
        try {
            itt = json.keys();
            while (itt.hasNext()) {
                String key = (String) itt.next();
                Object value = json.get(key);
                postData.append(key);
                postData.append("=");
                postData.append(URLEncoder.encode(value.toString(), charset));
                postData.append("&");
            }
            String postDataStr = postData.toString();
            Logger.debug(logTag, "postDataStr :" + postDataStr);
            buf = postDataStr.substring(0, postDataStr.length() - 1).getBytes(charset);
        } catch (Exception e) {
            Logger.debug(logTag, "将json ---> byte[] :" + e.toString());
            e.printStackTrace();
        }
        return buf;
    }

    /**
     * Missing keys become "" through optString, so pay parameters without "url" leave url empty
     * and onCreate reports WEB_PAY_FAIL. If the string is not valid JSON, url keeps the intent's
     * value. "params" is read only for POST.
     */
    private void parseOrderParams(String param) {
        try {
            JSONObject json = new JSONObject(param);
            url = json.optString("url");
            requestMethod = json.optString("type");
            charset = json.optString("charset");
            if ("POST".equals(requestMethod)) {
                JSONObject postParams = json.optJSONObject("params");
                postBody = encodeParams(postParams, charset);
            }
        } catch (Exception e) {
            Logger.debug(logTag, e.toString());
        }
    }

    /**
     * Detaches the WebView from its parent before destroying it, then nulls the field so repeated
     * calls do nothing.
     */
    public void clearWebViewResource() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setTag(null);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            webView.setVisibility(View.GONE);
            webView = null;
        }
    }

    /**
     * Payment mode. JavaScript and script-opened windows are allowed, file access is off, and the
     * minimum font is raised by 8 over the default.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        // Keeps the default user agent and appends a fixed SDK token.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " FenteNixSDK/4.3.6_2.3GC");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);// 提高渲染的优先级

        //内置支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //支持网页使用 javascript
        webSettings.setJavaScriptEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //允许打开javascript 的window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //最小字体在原基础上加 8
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        //设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the shared loading dialog whenever any page finishes.
                IPayLoadingDialog.dismissDialog();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.debug(logTag, url);
                if (url == null) {
                    callback(WEB_PAY_FAIL);
                }
                // Any scheme other than http(s) and jsbridge: goes to openAlipay. It returns true
                // when the URL was handed to another app, which stops the WebView loading it.
                if (isCustomScheme(url)) {
                    return openAlipay(url);
                }
                if (url.startsWith("http://127.0.0.1/")) {
                    if (url.endsWith("SUCCESS") || url.endsWith("UNKNOWN")) {
                        callback(WEB_PAY_SUCCESS);
                    } else if (url.endsWith("CANCEL")) {
                        callback(WEB_PAY_CANCLE);
                    } else {
                        callback(WEB_PAY_FAIL);
                    }
                    return false;
                }
                return false;
            }
        });
        if ("POST".equals(requestMethod)) {
            webView.postUrl(url, postBody);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * For an Alipay-type key, returns false when the app package is not installed, so the WebView
     * loads the URL itself. For the "aliwap" channel it also stops onPostResume from reporting
     * success. Every other key always opens the URL externally.
     */
    private boolean openAlipay(String url) {
        boolean hasAliPay = AppUtils.isAppInstalled(this, "com.eg.android.AlipayGphone");
        if (ChannelUtils.isAlipayType(payTypeKey)) {
            if (!hasAliPay) {
                return false;
            }
            if ("aliwap".equals(payChannel)) {
                queryOnResume = false;
            }
        }
        openInBrowser(url);
        return true;
    }

    /**
     * Starts ACTION_VIEW for a result. If no app can handle it, launchFailed is set and the error
     * is mapped from the order's pay type: app pay gives WEB_PAY_APP_ERROR and Weixin gives
     * WEB_PAY_WEIXIN_ERROR. An Alipay type reports nothing and leaves the activity open. With no
     * orderBean, or for any other type, the result is WEB_PAY_ERROR.
     */
    private void openInBrowser(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            launchFailed = true;
            if (orderBean != null) {
                // This local reads the key from orderBean and hides the payTypeKey field of the
                // same name.
                String payTypeKey = orderBean.getPayTypeKey();
                if (ChannelUtils.isAppPayType(payTypeKey)) {
                    callback(WEB_PAY_APP_ERROR);
                    return;
                }
                if (ChannelUtils.isWeixinType(payTypeKey)) {
                    callback(WEB_PAY_WEIXIN_ERROR);
                    return;
                }
                if (ChannelUtils.isAlipayType(payTypeKey)) {
                    // 此类型不回调结果
                    return;
                }
            }
            callback(WEB_PAY_ERROR);
        }
    }

    /**
     * Launches the URL with a plain startActivity, so no result comes back. Returns false and logs
     * when no app can handle it.
     */
    private boolean openApp(String url) {
        boolean flag = true;
        try {
            Intent intent;
            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            flag = false;
            Logger.debug(logTag, "appScheme :" + url + ",打开app失败：" + e.getMessage());
        }
        return flag;
    }

    /**
     * Browse mode. An empty URL finishes the activity without any payment callback.
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void loadPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebSettings webSettings = webView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                webSettings.setTextZoom(100);
            }
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                WebView.enableSlowWholeDocumentDraw();
            }
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);

            // The cookie "tid=<tid>" is set for the start URL and for later navigations to the
            // same host only.
            cookie = URLDecoder.decode("tid=" + AppContextHolder.getInstance().getTid());

            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    // The bar is hidden at 0 and at 100 and shown with the current value in
                    // between, for example 40.
                    if (newProgress <= 0) {
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.GONE);
                        return;
                    }
                    if (newProgress < 100) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    }
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The close button appears only once there is page history to go back to.
                    if (webView.canGoBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug(logTag, "URL = " + url);
                    // Before a same-host navigation the tid cookie is set again for the new URL.
                    if (isSameHost(url)) {
                        syncCookie(url);
                    }
                    // A non-http(s) URL is passed to openApp, and returning true keeps the WebView
                    // from loading it.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        openApp(url);
                    } else {
                        if (!TextUtils.isEmpty(url)) {
                            view.loadUrl(url);
                        }
                        return false;
                    }
                    return true;
                }
            });
            syncCookie(url);
            webView.loadUrl(url);
        } else {
            Logger.debug(logTag, "WebActivity --> URL为空，finish");
            finish();
        }
    }

    private void syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
    }

    /**
     * Compares hosts case-insensitively against the start url. Returns false when the start url
     * has no host.
     */
    private boolean isSameHost(String target) {
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    private boolean isCustomScheme(String url) {
        return !url.startsWith("http") && !url.startsWith("https") && !url.startsWith("jsbridge:");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the saved state carries a true "isCreated" flag, the rebuilt activity closes
        // without reporting a result.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isCreated")) {
            // Activity 被系统重建时直接关闭
            Logger.debug("", logTag + "=======内存异常==========");
            finish();
            return;
        }
        Intent intent = getIntent();
        // A null intent returns before any layout is set.
        if (intent == null) {
            return;
        }
        setContentView(ResourceUtil2.getLayout(this, "ipay_common_webview_layout"));
        titleView = (TextView) findViewById(ResourceUtil2.getId(this, "activity_title_bar_middle"));
        ImageView backView = (ImageView) findViewById(ResourceUtil2.getId(this, "activity_title_bar_left"));
        backView.setOnClickListener(this);
        backButton = (ImageView) findViewById(ResourceUtil2.getId(this, "activity_title_bar_close"));
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        TextView rightView = (TextView) findViewById(ResourceUtil2.getId(this, "activity_title_bar_right"));
        rightView.setVisibility(View.INVISIBLE);

        progressBar = (ProgressBar) findViewById(ResourceUtil2.getId(this, "webview_progress"));
        progressBar.setVisibility(View.INVISIBLE);

        FrameLayout container = (FrameLayout) findViewById(ResourceUtil2.getId(this, "fl_webView"));
        webView = new WebView(getApplicationContext());
        container.addView(webView);
        url = intent.getStringExtra(PARAM_URL);
        title = intent.getStringExtra(PARAM_TITLE);
        orderBean = (OrderBean) intent.getSerializableExtra(PARAM_ORDERBEAN);

        // Chooses the mode. Without an order or its pay parameters the URL is browsed; with them
        // the payment flow runs.
        if (orderBean == null || TextUtils.isEmpty(orderBean.getPayParam())) {
            loadPage(url);
        } else {
            title = orderBean.getPayTypeName();
            payTypeKey = orderBean.getPayTypeKey();
            payChannel = orderBean.getPayOrderChannel();
            parseOrderParams(orderBean.getPayParam());
            // Checked after parseOrderParams, which may have replaced url with the pay parameters'
            // value.
            if (TextUtils.isEmpty(url)) {
                callback(WEB_PAY_FAIL);
                return;
            }
            // When hidden, the page still loads and its redirects are still handled, so results
            // are reported as usual.
            if (orderBean.isHidden()) {
                // 隐藏 WebView 和 标题栏
                View rootView = findViewById(ResourceUtil2.getId(this, "fentenix_ui_title_bar"));
                rootView.setVisibility(View.INVISIBLE);
                webView.setVisibility(View.INVISIBLE);
            }
            // An http(s) URL loads in the WebView; any other URL goes straight to an external app.
            if (url.startsWith("http") || url.startsWith("https")) {
                setupWebView(url);
            } else {
                openInBrowser(url);
            }
        }
        titleView.setText(title);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebViewResource();
    }

    /**
     * Browse mode steps back through page history. Payment mode asks for confirmation, which
     * reports a cancel.
     */
    @Override
    public void onBackPressed() {
        if (orderBean == null) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            showBackDialog();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs after returning from the external app. A success is reported only when a result
        // came back, the launch did not fail and queryOnResume is still set. The resultCode is not
        // consulted.
        if (resultReturned && !launchFailed) {
            // resultReturned is cleared so a later resume does not report again.
            resultReturned = false;
            launchFailed = false;
            if (queryOnResume) {
                Logger.debug(logTag, "===开始WEB查询结果===");
                callback(WEB_PAY_SUCCESS);
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every request code and result code, including a cancelled launch.
        resultReturned = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil2.getId(this, "activity_title_bar_left")) {
            // The left title button behaves like the back key; the close button finishes without
            // any payment callback.
            onBackPressed();
        } else if (id == ResourceUtil2.getId(this, "activity_title_bar_close")) {
            finish();
        }
    }

    /**
     * Confirming reports WEB_PAY_CANCLE, which also finishes the activity. Cancelling only closes
     * the dialog and leaves the payment page open.
     */
    public void showBackDialog() {
        new IpayCommonDialog.Builder(this).setMessageCenter(true).setMessage("确认退出支付？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 通知回调
                        callback(WEB_PAY_CANCLE);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        }).show();
    }
}
