/*
 * Holds the discovery section's integer category codes and three arrays describing store game
 * categories, where entries at the same index in the icon, link and title arrays belong to one
 * category.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.samsung.android.game.gamehome.R;

public class DiscoveryConstants {

    /**
     * Codes run from 1 to 9 with no repeats, so each one identifies a single section kind by plain
     * equality.
     */
    public static final int STORE_GAMES = 1;
    public static final int MINI_GAMES = 2;       //小游戏
    public static final int CLOUD_GAMES = 3;
    public static final int VIDEO = 4;
    public static final int GIFT_PACKAGE = 5;
    public static final int USER_RECOMMEND = 6;
    public static final int STORE_RANK_GAMES = 7; //三星应用商店排行榜
    public static final int TOP_SHORTCUT = 8;
    public static final int REWARDS_GAMES = 9;

    /**
     * Ten drawables; adding, removing or reordering one needs the same change in the link and
     * title arrays, or an index will pair an icon with another category's link or title.
     */
    public static final int[] storeGameCategoryIcon = new int[]{
            R.drawable.d1_xyyz, R.drawable.d2_wlyx, R.drawable.d3_dzmx, R.drawable.d4_fxsj,
            R.drawable.d5_yyx, R.drawable.d6_tyjs, R.drawable.d7_clyx,
            R.drawable.d8_qpzx, R.drawable.d9_jsby, R.drawable.d10_xyx
    };

    //云游戏和小游戏两项不是链接，用字符串占位
    public static final String[]  storeGameCategoryAPPLink = new String[]{
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005171",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005172",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005173",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005174",
            "WYYYX",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005175",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005176",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005177",
            "https://apps.samsung.com/appquery/categoryProductList.as?categoryID=0000005178",
            "MINI_GAMES"
    };

    /**
     * Titles follow the same ten-slot order; slots 4 and 9 line up with the two placeholder
     * strings in the link array, so a caller reading a link at those slots gets a marker rather
     * than a URL.
     */
    public static final String[] storeGameCategoryTitle = new String[]{
            "休闲益智",
            "网络游戏", "动作冒险", "飞行射击",
            "云游戏", "体育竞速",
            "策略游戏", "棋牌中心", "角色扮演", "小游戏"
    };
}
