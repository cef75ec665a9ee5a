/*
 * Builds the "Login" part of an outgoing request; readFrom does nothing. writeTo prefers an
 * explicit LoginBean with a non-empty name. Otherwise it falls back to the current account cached
 * by AccountCacheHelper, and it adds nothing when neither source has the needed fields.
 */
package com.samsung.interfaces.network.protocol.schemas;

import android.text.TextUtils;

import com.samsung.interfaces.authentactor.AccountBean;
import com.samsung.interfaces.authentactor.AccountCacheHelper;
import com.samsung.interfaces.authentactor.LoginBean;
import com.samsung.interfaces.network.framwork.ABSIO;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginSchema extends ABSIO {
    private static final long serialVersionUID = 1L;
    private LoginBean loginBean;

    public LoginSchema() {
    }

    public LoginSchema(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {

    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        // Name-based login writes a fixed type string plus the name, and adds OAuthType only when
        // it is not 0.
        if (loginBean != null && !TextUtils.isEmpty(loginBean.getName())) {
            JSONObject loginJsonObject = new JSONObject();
            loginJsonObject.put("Type", "10026_SA");
            loginJsonObject.put("Name", loginBean.getName());
            if (loginBean.getOAuthType() != 0) {
                loginJsonObject.put("OAuthType", loginBean.getOAuthType());
            }
            jsonObject.put("Login", loginJsonObject);
        } else {
            AccountBean accountBean = AccountCacheHelper.getInstance().getCurAccount();
            // The fallback needs both the login name and the voucher; the voucher goes under
            // "Pwd", with type "LV".
            if (accountBean != null && !TextUtils.isEmpty(accountBean.getLoginName())
                    && !TextUtils.isEmpty(accountBean.getVoucher())) {
                JSONObject LoginJsonObject = new JSONObject();
                LoginJsonObject.put("Type", "LV");
                LoginJsonObject.put("Name", accountBean.getLoginName());
                LoginJsonObject.put("Pwd", accountBean.getVoucher());
                jsonObject.put("Login", LoginJsonObject);
            }
        }
        // Returns the same object it was given, with or without a "Login" entry.
        return jsonObject;
    }
}
