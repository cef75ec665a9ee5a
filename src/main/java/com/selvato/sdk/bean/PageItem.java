/*
 * BaseResult envelope whose data is one PageItemData page of T items.
 */
package com.selvato.sdk.bean;

public class PageItem<T> extends BaseResult{

	private PageItemData<T> data;

	public PageItemData<T> getData() {
		return data;
	}

	public void setData(PageItemData<T> data) {
		this.data = data;
	}

}
