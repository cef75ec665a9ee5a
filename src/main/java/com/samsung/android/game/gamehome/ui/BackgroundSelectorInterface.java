/*
 * Level codes 0 to 14, plus one-element attribute arrays that implementing views add as custom
 * drawable states, so that a selector drawable can pick an item for each level group.
 */
package com.samsung.android.game.gamehome.ui;

import com.samsung.android.game.gamehome.R;

public interface BackgroundSelectorInterface {

    int GUEST = 0;
    int QINGTONG_1 = 1;
    int QINGTONG_2 = 2;
    int QINGTONG_3 = 3;
    int BAIYIN_1 = 4;
    int BAIYIN_2 = 5;
    int BAIYIN_3 = 6;
    int HUANGJIN_1 = 7;
    int HUANGJIN_2 = 8;
    int HUANGJIN_3 = 9;
    int BOJIN_1 = 10;
    int BOJIN_2 = 11;
    int BOJIN_3 = 12;
    int ZUANSHI = 13;
    int ZHIZHUN = 14;

    /**
     * Read through obtainStyledAttributes, so index 0 of the result holds the level set in XML.
     */
    int[] ext_attr = {R.attr.vip_Level};
    int[] ext_attr_Guset = {R.attr.vip_Level_Guest};
    int[] ext_attr_QinTong = {R.attr.vip_Level_QingTong};
    int[] ext_attr_BaiYin = {R.attr.vip_Level_BaiYin};
    int[] ext_attr_HuangJin = {R.attr.vip_Level_HuangJin};
    int[] ext_attr_BoJin = {R.attr.vip_Level_BoJin};
    int[] ext_attr_ZuanShi = {R.attr.vip_Level_ZuanShi};
    int[] ext_attr_HeiZuan = {R.attr.vip_Level_HeiZuan};
    int[] ext_attr_ZhiZhun = {R.attr.vip_Level_ZhiZhun};
}
