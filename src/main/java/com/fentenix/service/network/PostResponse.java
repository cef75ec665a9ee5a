/*
 * Plain result holder that ReqListenerImp fills and passes to a ReqCallback. It carries an error
 * code and message, plus fields set per request kind: upload identifiers, the check-IP or DNS
 * lookup text, and the original domain URL. Only code can be filled from JSON, through decodeJson,
 * which parses a string and reads its "code" key; every other field is set through its setter.
 */
package com.fentenix.service.network;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostResponse {
    private int code;
    private String errMsg;
    private String whatdata;
    private String fileName;
    private String[] fileNameList;
    private String checkIpResult;
    private String tencentIpResult;
    private String domainHost;
	public String getErrMsg() {
		return errMsg;
	}
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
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

    public String getCheckIpResult() {
        return checkIpResult;
    }

    public void setCheckIpResult(String checkIpResult) {
        this.checkIpResult = checkIpResult;
    }

    public String getTencentIpResult() {
        return tencentIpResult;
    }

    public void setTencentIpResult(String tencentIpResult) {
        this.tencentIpResult = tencentIpResult;
    }

    public String getDomainHost() {
        return domainHost;
    }

    public void setDomainHost(String domainHost) {
        this.domainHost = domainHost;
    }

    /**
     * A null object or a missing "code" key leaves code at its current value, 0 by default.
     */
    private void readFrom(JSONObject object) throws JSONException {
        if(object == null){
            return;
        }
        if (object.has("code")) {
            // Expects the value to be an Integer, e.g. {"code":200} sets code to 200.
            this.code = ((Integer) object.get("code")).intValue();
        }
	}

    public void decodeJson(String jsonContent){
        // Empty or null input is ignored and malformed JSON is only logged, so in both cases code
        // keeps its prior value.
        if (!TextUtils.isEmpty(jsonContent))
        {
            try {
                JSONObject object = new JSONObject(jsonContent);
                readFrom(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
