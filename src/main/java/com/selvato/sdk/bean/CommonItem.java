/*
 * Serializable comment or post record: id, content, author and time fields as strings, plus like
 * and warn flags and a reply count as ints. checklikes and checkwarns are ints while likes and
 * warnflag are strings, so the like total arrives as text and has to be parsed before any
 * arithmetic.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;

public class CommonItem implements Serializable{

	private String handle;
	private String id;//数据的id
	private String content;//内容
	private String usericon;//用户头像
	private int checklikes;//是否赞过
	private int checkwarns;
	private String likes;//赞的总数量
	private String warnflag;

	private String account;//用户的ID
	private String recordtime;//提交时间
	/**
	 * Reply count as an int, unlike the String replycount in FeedBackBean.
	 */
	private int replycount;
	private String nickname;//昵称
	private String gameid; //游戏id
	
	
	public String getAccount() {
		return account;
	}
	/**
	 * Returns 0 when never set, as do the other int getters here.
	 */
	public int getChecklikes() {
		return checklikes;
	}
	public int getCheckwarns() {
		return checkwarns;
	}
	public String getContent() {
		return content;
	}
	public String getGameid() {
		return gameid;
	}
	public String getHandle() {
		return handle;
	}
	public String getId() {
		return id;
	}
	public String getLikes() {
		return likes;
	}
	public String getNickname() {
		return nickname;
	}
	public String getRecordtime() {
		return recordtime;
	}
	public int getReplycount() {
		return replycount;
	}
	public String getUsericon() {
		return usericon;
	}
	public String getWarnflag() {
		return warnflag;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setChecklikes(int checklikes) {
		this.checklikes = checklikes;
	}
	public void setCheckwarns(int checkwarns) {
		this.checkwarns = checkwarns;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setHandle(String handle) {
		this.handle = handle;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLikes(String likes) {
		this.likes = likes;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setRecordtime(String recordtime) {
		this.recordtime = recordtime;
	}
	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}
	public void setUsericon(String usericon) {
		this.usericon = usericon;
	}
	public void setWarnflag(String warnflag) {
		this.warnflag = warnflag;
	}

}
