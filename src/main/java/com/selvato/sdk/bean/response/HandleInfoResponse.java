/*
 * Plain serializable holder for one response: an id, a type name, a url string, a count and a list
 * of SecrowsBean, each behind a getter and setter; unlike FirmwareBean it does not extend
 * BaseResult.
 */
package com.selvato.sdk.bean.response;

import com.selvato.sdk.bean.SecrowsBean;

import java.io.Serializable;
import java.util.List;

public class HandleInfoResponse implements Serializable {

	private int count;

	private String id;

	private String typename;

	private String handleurl;

	/**
	 * Nothing here ties count to the size of this list; the list is stored by reference and stays
	 * null until set.
	 */
	private List<SecrowsBean> secrows;

	public int getCount() {
		return count;
	}

	public String getHandleurl() {
		return handleurl;
	}

	public String getId() {
		return id;
	}

	public List<SecrowsBean> getSecrows() {
		return secrows;
	}

	public String getTypename() {
		return typename;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHandleurl(String handleurl) {
		this.handleurl = handleurl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSecrows(List<SecrowsBean> secrows) {
		this.secrows = secrows;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}
}
