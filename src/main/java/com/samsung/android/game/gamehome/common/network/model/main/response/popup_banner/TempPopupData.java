/*
 * Holds a fixed popup banner list as one JSON array string with a single entry giving an id, a
 * version date, a type, an image address, a Korean title and description, and an app package name.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.popup_banner;

public class TempPopupData {

    public static final String data = "[\n" +
            "        {\n" +
            "            \"id\": \"BANNER_1\",\n" +
            "            \"version_date\": \"20170612052707\",\n" +
            "            \"type\": \"BANNER_SIN\",\n" +
            "            \"banner_image\": \"https://banners.example/popup/banner.png\",\n" +
            "            \"title\": \"조물주 위에 계신 건물주가 되기 위해\",\n" +
            "            \"description\": \"내 땅, 내 건물을 꾸미고 관리하는 재미!\",\n" +
            "            \"pkg_name\": \"air.com.hypah.io.slither\"\n" +
            "        }\n" +
            "    ] ";

}
