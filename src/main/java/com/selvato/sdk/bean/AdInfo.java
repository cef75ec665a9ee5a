/*
 * Serializable record for one advertising or start-page entry: a subject type, image and link
 * strings, a video type that separates entertainment from start-page use, a routing flag, and, for
 * the start page, a display time and a ShuoyouDetail content object.
 */
package com.selvato.sdk.bean;

import java.io.Serializable;

public class AdInfo implements Serializable
{
	/**
	 * 类型
	 */
	private int subjectType;

	/**
	 * PIC
	 */
	private String pic;

	/**
	 * url
	 */
	private String url;
	/**
	 * videoType:entertain 娱乐 notice 起始页
	 */
	private String videoType;
	/**
	 * 路由跳转
	 */
	private String eventflag;

	/**
	 * 起始页显示时间
	 */
	private String showtime;

	/**
	 * 起始页显示内容
	 */
	private ShuoyouDetail content;

	public ShuoyouDetail getContent()
	{
		return content;
	}

	public void setContent(ShuoyouDetail content)
	{
		this.content = content;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getSubjectType()
	{
		return subjectType;
	}

	public void setSubjectType(int subjectType)
	{
		this.subjectType = subjectType;
	}

	public String getPic()
	{
		return pic;
	}

	public void setPic(String pic)
	{
		this.pic = pic;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getEventflag() {
		return eventflag;
	}

	public void setEventflag(String eventflag) {
		this.eventflag = eventflag;
	}

	/**
	 * showtime is kept as a String, so no numeric check happens here.
	 */
	public String getShowtime() {
		return showtime;
	}

	public void setShowtime(String showtime) {
		this.showtime = showtime;
	}

}
