/*
 * Plain mutable holder for one game's detail data, passed to each panel's refreshView; it has no
 * constructor or checks, and every field is public.
 */
package com.samsung.android.game.gamehome.detail.appdetail;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class GameDetailAppInfoObj {
    public String id;
    public Bitmap iconImg;
    public String iconUrl;
    public String name;
    public String version;
    public String size;
    public String date;
    public String updateTime;
    public String age;
    public String strStars;
    public String packageName;
    public ArrayList<String> screen;
}
