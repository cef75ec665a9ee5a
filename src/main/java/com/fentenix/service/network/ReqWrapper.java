/*
 * Static entry points that build a PostRequest, attach a ReqListenerImp tagged with the request
 * kind, and queue the request through QueueManager. checkIP rewrites a fixed HTTP DNS URL to ask
 * about the target host and sends it straight to a given IP, getTencentHttpDNS_IP queries a fixed
 * DNS address for the host, and the two upload methods POST a caller-built body. Results come back
 * through the ReqCallback, with the listener copying the domain URL or the upload identifiers into
 * the PostResponse.
 */
package com.fentenix.service.network;

import android.content.Context;
import android.text.TextUtils;

import com.fentenix.service.network.listener.ReqListenerImp;
import com.android.volley.Request;

import java.net.MalformedURLException;
import java.net.URL;

/***
 * description:实现自己的请求功能
 */

public class ReqWrapper {
    /***
     *  通过http请求,来检测ip的合法性
     */
    public static void checkIP(Context context, String ip, String url, ReqCallback callback) {
        // The listener keeps the original url so the callback can tell which domain a result
        // belongs to.
        ReqListenerImp listener = new ReqListenerImp(context, callback, ReqListenerImp.ReqType.CHECK_IP);
        listener.setDomainHost(url);
        try {
            URL httpDns = new URL("https://useractive.example/domain?dn=pay-data.example");
            URL domain = new URL(url);
            String host = domain.getHost();
            String httpDnsFile = httpDns.getFile();
            String httpDnsQuery = httpDns.getQuery();
            // 用httpDns的路径，把查询中的dn换成目标host，再以ip直连拼接
            String fileF = httpDnsFile.replace(httpDnsQuery,"dn=" + host);

            // Any empty part ends the call with an empty PostResponse before a request is queued.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileF) || TextUtils.isEmpty(httpDnsQuery) ||TextUtils.isEmpty(ip)) {
                callback.onError(new PostResponse());
                return;
            }

            URL urlonly = new URL(domain.getProtocol(), ip, domain.getPort(), fileF);
            String urlstr = urlonly.toString();
            PostRequest request = new PostRequest(Request.Method.GET,
                    urlstr, listener);
            request.setCheckIp(ip);
            request.setDomainHost(url);
            // redirectHost keeps the real host name that the IP-addressed request stands for.
            request.setRedirectHost(host);
            QueueManager manager = QueueManager.getManager(context);
            manager.addToRequestQueue(request);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed url or ip is reported through onError with an empty PostResponse.
            callback.onError(new PostResponse());
        }
    }

    /**
     * 获取腾讯定制的HTTPDNS服务器IP
     */
    public static void getTencentHttpDNS_IP(Context context, String ip, String url, ReqCallback callback) {
        ReqListenerImp listener = new ReqListenerImp(context, callback, ReqListenerImp.ReqType.TENCENT_IP);
        listener.setDomainHost(url);
        try {
            URL HttpDNSUrl = new URL(url);
            String host = HttpDNSUrl.getHost();
            // The host plus a trailing dot is sent as dn; the ip parameter is not part of this URL
            // and is only stored on the request.
            String urlstr = "http://119.29.29.29/d?dn=" + host + ".&ip=1.1.1.1";
            PostRequest request = new PostRequest(Request.Method.GET,
                    urlstr, listener);
            request.setCheckIp(ip);
            request.setDomainHost(url);
            QueueManager manager = QueueManager.getManager(context);
            manager.addToRequestQueue(request);
        } catch (MalformedURLException e) {
            // Unlike checkIP, this path does not print the stack trace before reporting the error.
            PostResponse re = new PostResponse();
            callback.onError(re);
        }
    }

    /**
     * 上传整体数据
     */
    public static void upLoadData(Context context, String url, String data, String logpath, String whatclass, ReqCallback callback) {
        ReqListenerImp listener = new ReqListenerImp(context, callback,
                ReqListenerImp.ReqType.UPLOAD_DATA);
        // whatclass and logpath are not sent; they ride on the listener and come back in the
        // PostResponse so the caller can match the result to its upload.
        listener.setWhatdata(whatclass);
        listener.setFileName(logpath);
        PostRequest request = new PostRequest(Request.Method.POST,
                url, listener);
        // The data string is sent as the body unchanged, with the content type from
        // PostRequest.getBodyContentType.
        request.setData(data);
        QueueManager manager = QueueManager.getManager(context);
        manager.addToRequestQueue(request);
    }

    /**
     * @param data          整体数据
     * @param logPathList 上传的文件路径地址
     */
    public static void upLoadListData(Context context, String url, String data, String[] logPathList, String whatclass, ReqCallback callback) {
        ReqListenerImp listener = new ReqListenerImp(context, callback, ReqListenerImp.ReqType.UPLOAD_DATA);
        listener.setWhatdata(whatclass);
        // Same as upLoadData except that the listener carries an array of paths instead of a
        // single name.
        listener.setFileNameList(logPathList);
        PostRequest request = new PostRequest(Request.Method.POST, url, listener);
        request.setData(data);
        QueueManager manager = QueueManager.getManager(context);
        manager.addToRequestQueue(request);
    }
}
