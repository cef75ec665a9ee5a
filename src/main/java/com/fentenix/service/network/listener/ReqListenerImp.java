/*
 * Bridges PostRequest's JSON callbacks to a ReqCallback, turning each success into a new
 * PostResponse shaped by the ReqType given at construction. For CHECK_IP and TENCENT_IP it copies
 * the "response" text into the matching result field together with the stored domain URL; for
 * UPLOAD_DATA it returns the stored whatdata, file name and file name list without reading the
 * server reply. Errors are passed on as a null PostResponse. The setters must be called before the
 * request is queued, because their values are read when the response arrives.
 */
package com.fentenix.service.network.listener;

import android.content.Context;

import com.fentenix.service.network.PostResponse;
import com.fentenix.service.network.ReqCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqListenerImp extends IHttpReqTaskListener {
    private PostResponse response = new PostResponse();
    private ReqCallback callback;
    private Context context;
    private ReqType type;
    private static String TAG = "ReqListenerImp";
    private String domainHost;
    private String whatdata;
    private String fileName;
    private String[] fileNameList;


    public String getDomainHost() {
        return domainHost;
    }

    public void setDomainHost(String domainHost) {
        this.domainHost = domainHost;
    }

    public ReqListenerImp(Context context,
                          ReqCallback callback, ReqType type) {
        this.context = context;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onPostExeute(JSONObject jsonObject) throws JSONException {
        // A null type, or one without a case, drops the result, so the callback is not called at
        // all.
        if (type != null) {
            switch (type) {
                case UPLOAD_DATA:
                    parseUploadData(jsonObject);
                    break;
                case CHECK_IP:
                    parseCheckIp(jsonObject);
                    break;
                case TENCENT_IP:
                    parseTencentIp(jsonObject);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(JSONObject jsonObject) {
        // The error JSON is discarded and the callback gets null, so ReqCallback.onError
        // implementations must handle a null argument.
        callback.onError(null);
    }

    /**
     * Array results are ignored; PostRequest delivers only JSON objects.
     */
    @Override
    public void onPostExeute(JSONArray jsonArray) {
    }

    @Override
    public void onPreExecute() {

    }

    private void parseCheckIp(JSONObject entry) {
        PostResponse response = new PostResponse();
        response.setDomainHost(domainHost);
        // Without a "response" key (an empty body) the callback still runs, with checkIpResult
        // left null.
        if (entry.has("response")) {
            String result = "";
            try {
                result = entry.getString("response");
                response.setCheckIpResult(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callback.onResp(response);
    }

    private void parseTencentIp(JSONObject entry) {
        PostResponse response = new PostResponse();
        response.setDomainHost(domainHost);
        if (entry.has("response")) {
            String result = "";
            try {
                result = entry.getString("response");
                response.setTencentIpResult(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        callback.onResp(response);
    }

    /**
     * entry is not read, so any reply delivered with retcode 0 counts as a successful upload.
     */
    private void parseUploadData(JSONObject entry) {
        PostResponse response = new PostResponse();
        response.setWhatdata(whatdata);
        response.setFileName(fileName);
        response.setFileNameList(fileNameList);
        callback.onResp(response);
    }

    public enum ReqType {
        UPLOAD_DATA, CHECK_IP, TENCENT_IP
    }

    public String getWhatdata() {
        return whatdata;
    }

    public void setWhatdata(String whatdata) {
        this.whatdata = whatdata;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String[] getFileNameList() {
        return fileNameList;
    }

    public void setFileNameList(String[] fileNameList) {
        this.fileNameList = fileNameList;
    }

}
