/*
 * Holds one logged-in account's name, voucher, token, user id, login time and two expiry values,
 * and converts it to and from the JSON kept by the account cache. parseJson overwrites only the
 * fields whose keys are present and non-null. toJson writes only non-empty strings and non-zero
 * expiries, so a field left at its default round-trips as absent rather than as an empty value.
 * loginType is neither written nor read by these methods and stays at 100 unless it is set.
 */
package com.samsung.interfaces.authentactor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountBean {
	private final static String TAG = "AccountBean";
	private int loginType = 100;	// 登陆方式
	private String loginName = ""; // 账号名称
	private String voucher = ""; // 用户授权码
	private String loginToken = ""; // 登录凭证
	private String userID = "";	// 用户ID
	private String loginTime = ""; // 登陆时间
	private long voExpire = 0; // voucher失效时间
	private long tExpire = 0; // loginToken 失效时间

	public String getLoginName() {
		return loginName;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getLoginToken() {
		return loginToken;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getUserID() {
		return userID;
	}

	public long getVoExpire() {
		return voExpire;
	}

	public String getVoucher() {
		return voucher;
	}

	public long gettExpire() {
		return tExpire;
	}

	/**
	 * A null item leaves the bean unchanged. A VoExpire or TExpire value that cannot be read as a
	 * long throws JSONException, and the fields handled before it are already updated.
	 */
	public void parseJson(JSONObject item) throws JSONException {
		if (item != null) {
			if (!item.isNull("username")) {
				loginName = item.getString("username");
			}
			if (!item.isNull("userdc")) {
				voucher = item.getString("userdc");
			}
			if (!item.isNull("timemillions")) {
				loginTime = item.getString("timemillions");
			}
			if (!item.isNull("LoginToken")) {
				loginToken = item.getString("LoginToken");
			}
			if (!item.isNull("VoExpire")) {
				voExpire = item.getLong("VoExpire");
			}
			if (!item.isNull("TExpire")) {
				tExpire = item.getLong("TExpire");
			}
			if (!item.isNull("UserID")) {
				userID = item.getString("UserID");
			}
		}
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setVoExpire(long voExpire) {
		this.voExpire = voExpire;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}

	public void settExpire(long tExpire) {
		this.tExpire = tExpire;
	}

	/**
	 * A voucher set to null or "" is left out, which is how the cache drops the voucher from its
	 * stored copy.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject o = new JSONObject();
		if (!TextUtils.isEmpty(loginName)) {
			o.put("username", loginName);
		}
		if (!TextUtils.isEmpty(voucher)) {
			o.put("userdc", voucher);
		}
		if (!TextUtils.isEmpty(loginTime)) {
			o.put("timemillions", loginTime);
		}
		if (!TextUtils.isEmpty(loginToken)) {
			o.put("LoginToken", loginToken);
		}
		if (voExpire != 0) {
			o.put("VoExpire", voExpire);
		}
		if (tExpire != 0) {
			o.put("TExpire", tExpire);
		}
		if (!TextUtils.isEmpty(userID)) {
			o.put("UserID", userID);
		}
		return o;
	}

}
