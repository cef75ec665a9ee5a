/*
 * Common result envelope holding code, message and md5 as plain strings; PageItem extends it to
 * add a data payload.
 */
package com.selvato.sdk.bean;

public class BaseResult {
	private String code;
	private String msg;
	private String md5;
	
	
	
	public String getCode() {
		return code;
	}
	public String getMd5() {
		return md5;
	}
	public String getMsg() {
		return msg;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	
}
