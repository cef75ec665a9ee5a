/*
 * Serializable holder for login request parameters: client_ID, Name, Pwd, Type, the ForToken and
 * OAuthType ints, the isDirect flag and sign. Each has a plain getter and setter with no
 * validation.
 */
package com.samsung.interfaces.authentactor;

import java.io.Serializable;

/***
 * 登陆请求参数
 *
 */
public class LoginBean implements Serializable{
	private String client_ID;
	private boolean isDirect;
	private String Name;
	private String Pwd;
	private String Type;
	private int ForToken;
	private int OAuthType;
	private String sign;

	public String getClient_ID() {
		return client_ID;
	}

	public int getForToken() {
		return ForToken;
	}

	public String getName() {
		return Name;
	}

	public int getOAuthType() {
		return OAuthType;
	}


	public String getPwd() {
		return Pwd;
	}

	public String getSign() {
		return sign;
	}

	public String getType() {
		return Type;
	}



	public boolean isDirect() {
		return isDirect;
	}

	public void setDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public void setClient_ID(String client_ID) {
		this.client_ID = client_ID;
	}



	public void setForToken(int forToken) {
		ForToken = forToken;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOAuthType(int oAuthType) {
		OAuthType = oAuthType;
	}

	public void setPwd(String pwd) {
		Pwd = pwd;
	}

	/**
	 * The argument, although named type, is stored into sign, not into Type.
	 */
	public void setSign(String type) {
		this.sign = type;
	}
	public void setType(String type) {
		Type = type;
	}

}
