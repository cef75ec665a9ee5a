/*
 * One notice entry whose id, start date, title and description are all plain strings; nothing here
 * parses the date or the markup.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.notice;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
    public String id; //" : " 1",
    public String post_start_date; // "2020-03-21"
    public String title; // "공지사항 제목"
    public String description; // "공지사항 상세 내용 HTML"
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
