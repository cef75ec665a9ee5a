/*
 * Has no accessors, so its two int fields are reachable only by reflection.
 */
package com.selvato.sdk.bean;

/**
 * 消息推送消息类
 */
public class NoticeInfo {
    private int id;
    private int msg;
}
