/*
 * Holds fixed tables and constants for the live pages, and looks up stream category ids by game
 * package and back. GamePackage, HuyaId and DouyuId are read as parallel arrays: index i of
 * GamePackage pairs with index i of each id table, so entries must stay in the same order across
 * them. getCid goes from a package to an id for a SOURCE, getPackageName goes from a live item's
 * cid to a package for an int source, and both return an empty string when nothing matches.
 */
package com.samsung.android.game.gamehome.live;

import android.content.Context;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.live.recyclerview.genericitems.GenericLiveInfo;

public class LiveConstants {
    /**
     * Holds 32 entries, the same count as GameIcon, GamePackage and HuyaId.
     */
    public static final String[] GameName = new String[]{
            "王者荣耀",
            "和平精英",
            "明日之后",
            "穿越火线：枪战王者",
            "跑跑卡丁车官方竞速版",
            "阴阳师",
            "QQ飞车",
            "猫和老鼠",
            "火影忍者",
            "一起来捉妖",
            "我的世界",
            "问道",
            "忍者必须死3",
            "部落冲突：皇室战争",
            "剑网3：指尖江湖",
            "征途2",
            "天龙八部手游",
            "逃跑吧！少年",
            "创造与魔法",
            "拉结尔",
            "完美世界",
            "决斗之城",
            "一拳超人·最强之男",
            "永恒纪元",
            "部落冲突",
            "最强NBA",
            "迷你世界",
            "球球大作战",
            "实况足球",
            "堡垒前线：破坏与创造",
            "率土之滨",
            "航海王：燃烧意志"
    };
    public static final int[] GameIcon = new int[]{
            R.drawable.wzry,
            R.drawable.hpjy,
            R.drawable.mrzh,
            R.drawable.cyhxqzwz,
            R.drawable.ppkdc,
            R.drawable.yys,
            R.drawable.qqfc,
            R.drawable.mhls,
            R.drawable.hyrz,
            R.drawable.yqlzy,
            R.drawable.wdsj,
            R.drawable.wd,
            R.drawable.rzbxs3,
            R.drawable.blcthszz,
            R.drawable.jw3zjjh,
            R.drawable.zt2,
            R.drawable.tlbbsy,
            R.drawable.tbbsn,
            R.drawable.czymf,
            R.drawable.lje,
            R.drawable.wmsj,
            R.drawable.jdzc,
            R.drawable.yqcrzqzn,
            R.drawable.yhjy,
            R.drawable.blct,
            R.drawable.zqnba,
            R.drawable.mnsj,
            R.drawable.qqdzz,
            R.drawable.skzq,
            R.drawable.blqxphycz,
            R.drawable.stzb,
            R.drawable.hhwrsyz
    };
    /**
     * Lookup key for getCid and the result of getPackageName; in both, only the first matching
     * index is used.
     */
    public static final String[] GamePackage = new String[]{
            "com.tencent.tmgp.sgame",
            "com.tencent.tmgp.pubgmhd",
            "com.netease.mrzh",
            "com.tencent.tmgp.cf",
            "com.tencent.tmgp.WePop",
            "com.netease.onmyoji.sumsung",
            "com.tencent.tmgp.speedmobile",
            "com.netease.tom",
            "com.tencent.KiHan",
            "com.tencent.gwgo",
            "com.netease.x19",
            "com.gbits.atm.samsung",
            "com.tencent.tmgp.pandadastudio.ninja3",
            "com.supercell.clashroyale.uc",
            "com.tencent.tmgp.jx3m",
            "com.ztgame.fir.samsung",
            "com.tencent.tmgp.tstl",
            "com.bairimeng.dmmdzz.samsung",
            "com.hero.sm.samsung",
            "com.tencent.raziel",
            "com.tencent.wmsj",
            "com.tuoyin.yugioh.samsung",
            "com.playcrab.kos.samsung",
            "com.sy37.yhjyj.pengtai",
            "com.supercell.clashofclans.uc",
            "com.tencent.tmgp.NBA",
            "com.minitech.miniworld.samsung",
            "com.ztgame.bob",
            "com.netease.pes",
            "com.netease.titanDTS",
            "com.netease.stzb.sumsung",
            "com.pkwan.op.samsung"
    };
    /**
     * String ids read by getCid for SOURCE.HUYA and compared with String.valueOf of a live item's
     * cid in getPackageName; GamePackage[1] pairs with "3203".
     */
    public static final String[] HuyaId = new String[]{
            "2336",
            "3203",
            "3483",
            "2413",
            "2620",
            "2598",
            "2928",
            "2758",
            "2429",
            "4183",
            "1732",
            "2477",
            "4041",
            "",
            "3885",
            "2811",
            "2852",
            "4137",
            "2931",
            "4305",
            "4237",
            "2868",
            "4629",
            "2646",
            "1797",
            "2988",
            "2683",
            "2411",
            "3741",
            "5167",
            "2691",
            "3943",
    };
    /**
     * Integer ids for SOURCE.DOUYU; getCid turns an entry into text with String.valueOf, so
     * GamePackage[1] yields "179".
     */
    public static final Integer[] DouyuId = new Integer[]{
            181,
            179,
            33,
            326,
            0,
            288,
            196,
            350,
            349,
            376,
            331,
            0,
            282,
            356,
            421,
            240,
            366,
            348,
            0,
            394,
            198,
            318,
            307,
            292,
            180,
            336,
            425,
            411,
            190,
            106,
            454,
            359,
            177,
            294,
            428,
            417,
            273,
            155,
            358,
            44,
    };
    public static final String SCPM_POLICY_NAME = "GameLiveCP";
    /**
     * Built from SCPM_POLICY_NAME, so renaming the policy also changes this action string.
     */
    public static final String ACTION_POLICY_UPDATE = "sec.app.policy.UPDATE." + SCPM_POLICY_NAME;

    public static final int THREAD_COUNT = 20;
    public static final int COUNT_VIDEO_UPDATE = 1;
    /**
     * Derived from COUNT_VIDEO_UPDATE: with it at 1, anchors use 2 and live items use 4, and
     * changing the base scales both.
     */
    public static final int COUNT_ANCHOR_UPDATE = COUNT_VIDEO_UPDATE * 2;
    public static final int COUNT_LIVE_UPDATE = COUNT_VIDEO_UPDATE * 4;

    public enum SOURCE {
        HUYA,
        DOUYU,
        AIPAI
    }

    ;

    public enum QUERY_TYPE {
        MYGAME_LIVE,
        RECOMMEND_LIVE,
        GAME_LIST,
        ANCHOR,
        VIDEO;

        /**
         * Only the first three types have a title; ANCHOR and VIDEO fall to the default and give
         * an empty string.
         */
        public String getTitle(Context context) {
            String title;
            switch (this) {
                case MYGAME_LIVE:
                    title = context.getString(R.string.DREAM_GH_OPT_MY_GAMES_ABB);
                    break;
                case RECOMMEND_LIVE:
                    title = context.getString(R.string.DREAM_GH_HEADER_POPULAR_GAMES);
                    break;
                case GAME_LIST:
                    title = context.getString(R.string.DREAM_GH_HEADER_ALL_GAMES_CHN);
                    break;
                default:
                    title = "";
            }
            return title;
        }
    }

    /**
     * Linear scan of GamePackage; a match at index i returns HuyaId[i] or the text of DouyuId[i].
     * Because the loop is bounded by GamePackage, DouyuId entries past its length are never read.
     * AIPAI, a null package name or a package not in the table gives an empty string.
     */
    public static String getCid(String packageName, SOURCE source) {
        switch (source) {
            case HUYA:
                for (int i = 0; i < GamePackage.length; i++) {
                    if (GamePackage[i].equals(packageName)) {
                        return HuyaId[i];
                    }
                }
                return "";
            case DOUYU:
                for (int i = 0; i < GamePackage.length; i++) {
                    if (GamePackage[i].equals(packageName)) {
                        return String.valueOf(DouyuId[i]);
                    }
                }
                return "";
            default:
                return "";
        }
    }

    /**
     * source 0 searches HuyaId and 1 searches DouyuId, the same order as the ordinals of
     * SOURCE.HUYA and SOURCE.DOUYU; any other value returns an empty string. A cid of 3203 with
     * source 0 becomes "3203", matches index 1 and returns GamePackage[1].
     */
    public static String getPackageName(GenericLiveInfo liveInfo, int source) {
        if (source == 0) {
            for (int i = 0; i < HuyaId.length; i++) {
                if (String.valueOf(liveInfo.getCid()).equals(HuyaId[i])) {
                    return GamePackage[i];
                }
            }
            return "";
        } else if (source == 1) {
            // DouyuId has more entries than GamePackage; only ids with a package can match
            for (int i = 0; i < DouyuId.length && i < GamePackage.length; i++) {
                if (liveInfo.getCid() == DouyuId[i]) {
                    return GamePackage[i];
                }
            }
            return "";
        } else {
            return "";
        }
    }
}
