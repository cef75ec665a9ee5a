/*
 * One game entry for a game list and key mapping: short and full names, the Android package name,
 * icon and link fields, obstacle configuration, recommend, show and sort flags, and a suggested
 * KeyMappingData. It extends CommonItemType, so each entry also carries an int item type. Because
 * the class is Serializable, Java serialization of a bean with a non-null keyselect needs
 * KeyMappingData to be Serializable too.
 */
package com.selvato.sdk.bean;

import com.selvato.sdk.inject.bean.KeyMappingData;

import java.io.Serializable;

public class GameAreaBean  extends CommonItemType implements Serializable {
	private String gamename;//：游戏的简称
	private String configure;//：游戏内障碍配置
	private String recommend;//游戏是否是推荐
	private String typephoto;
	private String external_links;
	private String id;
	private String suspension;//：游戏悬浮图标
	private String packname;//：Andorid游戏包名
	private String keyname;//：游戏的具体名字
	private KeyMappingData keyselect;//：游戏建议按键映射组合
	private String showflag;//：是否展示到游戏列表
	/**
	 * Sort order kept as a String, so sorting by it compares text: "10" comes before "9".
	 */
	private String sort;//：顺序
	public String getConfigure() {
		return configure;
	}
	public String getExternal_links() {
		return external_links;
	}
	public String getGamename() {
		return gamename;
	}
	public String getId() {
		return id;
	}
	public String getKeyname() {
		return keyname;
	}
    /**
     * Returns the stored mapping object itself, null if never set.
     */
    public KeyMappingData getKeyselect() {
		return keyselect;
	}
	public String getPackname() {
		return packname;
	}
	public String getRecommend() {
		return recommend;
	}
	public String getShowflag() {
		return showflag;
	}
	public String getSort() {
		return sort;
	}
	public String getSuspension() {
		return suspension;
	}
	public String getTypephoto() {
		return typephoto;
	}
	public void setConfigure(String configure) {
		this.configure = configure;
	}
	public void setExternal_links(String external_links) {
		this.external_links = external_links;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKeyname(String keyname) {
		this.keyname = keyname;
	}
	public void setKeyselect(KeyMappingData keyselect) {
		this.keyselect = keyselect;
	}
	public void setPackname(String packname) {
		this.packname = packname;
	}
	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}
	public void setShowflag(String showflag) {
		this.showflag = showflag;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setSuspension(String suspension) {
		this.suspension = suspension;
	}
	public void setTypephoto(String typephoto) {
		this.typephoto = typephoto;
	}


	
}
