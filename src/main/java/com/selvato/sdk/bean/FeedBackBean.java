/*
 * Serializable feedback entry: id, text, submit time, reply count and replier as strings, plus a
 * list of image paths.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackBean implements Serializable{

	private String id;
	private String content;//内容
	private ArrayList<String> images_path;//多个图片的路径地址
	private String recordtime;//提交时间
	private String replycount;//评论数
	private String usermsg;//回复人

	public String getContent() {
		return content;
	}
	public String getId() {
		return id;
	}
	/**
	 * Returns the stored list itself, so changes made through it alter this bean.
	 */
	public ArrayList<String> getImages_path() {
		return images_path;
	}

	public String getRecordtime() {
		return recordtime;
	}
	/**
	 * replycount is a String here, unlike the int replycount in CommonItem.
	 */
	public String getReplycount() {
		return replycount;
	}
	public String getUsermsg() {
		return usermsg;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImages_path(ArrayList<String> images_path) {
		this.images_path = images_path;
	}

	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
	public void setReplycount(String replycount) {
		this.replycount = replycount;
	}
	public void setUsermsg(String usermsg) {
		this.usermsg = usermsg;
	}

}
