/*
 * Serializable page of results: paging counters, an unread count, three lists of T for hot zones,
 * mapping regions and rows, a single T message, and fixed-type slots for feedback, a comment and
 * video detail. Any slot left unset stays null, and any unset int stays 0.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class PageItemData<T> implements Serializable {
	/**
	 * With count 45 and pagenum 20, a consistent totalpage is 3; the class stores all three values
	 * as given and never computes or checks them.
	 */
	private int totalpage;// 总页数
	private int pagenum;// 每页的数量
	private int unreadTotal;//未读消息的数量
	private int page;// 当前页
	private int count;// 总数量
	private List<T> hotType;//进入游戏上面热区
	private List<T> region;//按键映射界面热区
	private List<T> rows;//数据
	private T message;//具体信息,不单是message
	/**
	 * Despite its name, holds a single FeedBackBean, not a list.
	 */
	private FeedBackBean list;//反馈的内容
	private CommonItem comment;//评论内容
	private VideoCommonDetailItem videoCommonDetailItem;//视频内容

	public CommonItem getComment() {
		return comment;
	}

	public int getCount() {
		return count;
	}

	public List<T> getHotType() {
		return hotType;
	}

	public FeedBackBean getList() {
		return list;
	}

	public T getMessage() {
		return message;
	}

	public int getPage() {
		return page;
	}

	public int getPagenum() {
		return pagenum;
	}

	public List<T> getRegion() {
		return region;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this page.
	 */
	public List<T> getRows() {
		return rows;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public int getUnreadTotal() {
		return unreadTotal;
	}

	public VideoCommonDetailItem getVideoCommonDetailItem() {
		return videoCommonDetailItem;
	}

	public void setComment(CommonItem comment) {
		this.comment = comment;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setHotType(List<T> hotType) {
		this.hotType = hotType;
	}

	public void setList(FeedBackBean list) {
		this.list = list;
	}

	public void setMessage(T message) {
		this.message = message;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

	public void setRegion(List<T> region) {
		this.region = region;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public void setUnreadTotal(int unreadTotal) {
		this.unreadTotal = unreadTotal;
	}

	public void setVideoCommonDetailItem(VideoCommonDetailItem videoCommonDetailItem) {
		this.videoCommonDetailItem = videoCommonDetailItem;
	}

}
