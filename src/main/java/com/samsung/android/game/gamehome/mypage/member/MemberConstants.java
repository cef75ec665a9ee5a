/*
 * Holds the resource tables for member rights and member levels, built once when the class is
 * first loaded. The four member-right arrays (list icons, dialog icons, titles, descriptions) are
 * parallel: one index picks the same right in each. Each right array has five entries on a SEM
 * device and four otherwise, because the rewards/rebates entry is dropped. The two level arrays,
 * card names and badges, are also parallel, with fifteen entries each.
 */
package com.samsung.android.game.gamehome.mypage.member;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.libwrapper.PlatformUtils;

public class MemberConstants {

    /**
     * Called during static initialisation, so PlatformUtils.isSemDevice() is checked once and the
     * result is fixed for the life of the process.
     */
    private static int[] initMemberRightIcon() {
        if (PlatformUtils.isSemDevice()) {
            return new int[]{
                    R.drawable.me_vip_gift,
                    R.drawable.me_vip_benefit,
                    R.drawable.me_vip_reward,
                    R.drawable.me_vip_luckydraw,
                    R.drawable.me_vip_discounts};
        } else {
            // Matches the SEM list with the reward icon removed, so from index 2 onward every
            // entry sits one place lower than on SEM.
            return new int[]{
                    R.drawable.me_vip_gift,
                    R.drawable.me_vip_benefit,
                    R.drawable.me_vip_luckydraw,
                    R.drawable.me_vip_discounts};
        }

    }

    /**
     * Filled when the class is initialised, in field order; the init method has no other inputs to
     * depend on.
     */
    public static final int[] memberRightIcon = initMemberRightIcon();

    /**
     * Same index order as initMemberRightIcon, but with the drawables used inside the right's
     * popup dialog.
     */
    private static int[] initMemberRightDialogIcon() {
        if (PlatformUtils.isSemDevice()) {
            return new int[]{
                    R.drawable.me_vip_gift,
                    R.drawable.me_vip_popup_coupons,
                    R.drawable.me_vip_popup_rewards,
                    R.drawable.me_vip_popup_lotteryprize,
                    R.drawable.me_vip_popup_discounts};
        } else {
            // As with the list icons, the popup-rewards drawable is left out, so the four-entry
            // table stays aligned with the other non-SEM right arrays.
            return new int[]{
                    R.drawable.me_vip_gift,
                    R.drawable.me_vip_popup_coupons,
                    R.drawable.me_vip_popup_lotteryprize,
                    R.drawable.me_vip_popup_discounts};
        }

    }

    public static final int[] memberRightDialogIcon = initMemberRightDialogIcon();

    /**
     * Titles for each right, in the same index order as the icon tables.
     */
    private static int[] initMemberRightTitleRes() {
        if (PlatformUtils.isSemDevice()) {
            return new int[]{
                    R.string.DREAM_GB_BUTTON_GAME_GIFT_PACKAGES_28_CHN,
                    R.string.DREAM_GB_BUTTON_GAME_COUPONS_28_CHN,
                    R.string.DREAM_GB_BUTTON_SAMSUNG_REWARDS_REBATES_28_CHN,
                    R.string.DREAM_GB_BUTTON_LOTTERY_PRIZES_28_CHN,
                    R.string.DREAM_GB_BUTTON_DISCOUNTS_ON_NEW_PRODUCTS_28_CHN};
        } else {
            // Example: index 2 gives the lottery title here, but the rewards/rebates title on a
            // SEM device.
            return new int[]{
                    R.string.DREAM_GB_BUTTON_GAME_GIFT_PACKAGES_28_CHN,
                    R.string.DREAM_GB_BUTTON_GAME_COUPONS_28_CHN,
                    R.string.DREAM_GB_BUTTON_LOTTERY_PRIZES_28_CHN,
                    R.string.DREAM_GB_BUTTON_DISCOUNTS_ON_NEW_PRODUCTS_28_CHN};
        }

    }

    public static final int[] memberRightTitleRes = initMemberRightTitleRes();

    /**
     * Text for each right's dialog body. The first entry reuses the gift-packages button string
     * rather than a body string.
     */
    private static int[] initMemberRightDesRes() {
        if (PlatformUtils.isSemDevice()) {
            return new int[]{
                    R.string.DREAM_GB_BUTTON_GAME_GIFT_PACKAGES_28_CHN,
                    R.string.DREAM_GB_BODY_YOULL_OCCASIONALLY_RECEIVE_GAME_COUPONS_WHICH_YOU_CAN_VIEW_IN_ACCOUNT_MY_COUPONS_CHN,
                    R.string.DREAM_GB_BODY_GET_10_SAMSUNG_REWARDS_POINTS_FOR_EVERY_YUAN_YOU_SPEND_RELOADING_YOUR_ACCOUNT_CHN,
                    R.string.DREAM_GB_BODY_KEEP_AN_EYE_OUT_FOR_OCCASIONAL_LOTTERY_EVENTS_SO_YOU_CAN_JOIN_AND_WIN_PRIZES_CHN,
                    R.string.DREAM_GB_BODY_GET_EXCLUSIVE_DISCOUNTS_SO_YOU_CAN_GET_NEW_PRODUCTS_AT_LOW_PRICES_CHN};
        } else {
            // Four entries, matching the other non-SEM right tables index for index.
            return new int[]{
                    R.string.DREAM_GB_BUTTON_GAME_GIFT_PACKAGES_28_CHN,
                    R.string.DREAM_GB_BODY_YOULL_OCCASIONALLY_RECEIVE_GAME_COUPONS_WHICH_YOU_CAN_VIEW_IN_ACCOUNT_MY_COUPONS_CHN,
                    R.string.DREAM_GB_BODY_KEEP_AN_EYE_OUT_FOR_OCCASIONAL_LOTTERY_EVENTS_SO_YOU_CAN_JOIN_AND_WIN_PRIZES_CHN,
                    R.string.DREAM_GB_BODY_GET_EXCLUSIVE_DISCOUNTS_SO_YOU_CAN_GET_NEW_PRODUCTS_AT_LOW_PRICES_CHN};

        }

    }

    /**
     * Read together with memberRightTitleRes and memberRightDialogIcon at one index, so all three
     * must keep the same length and order.
     */
    public static final int[] memberRightDesRes = initMemberRightDesRes();

    /**
     * One name per level, from index 0 (beginner) up through bronze, silver, gold and platinum,
     * each with three steps, to diamond and ultimate at index 14.
     */
    public static final int[] memberCardNameRes = new int[]{
            R.string.DREAM_GB_HEADER_BEGINNER_CHN,
            R.string.DREAM_GB_HEADER_BRONZE_1_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_BRONZE_2_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_BRONZE_3_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_SILVER_1_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_SILVER_2_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_SILVER_3_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_GOLD_1_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_GOLD_2_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_GOLD_3_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_PLATINUM_1_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_PLATINUM_2_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_PLATINUM_3_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_DIAMOND_M_LEVEL_CHN,
            R.string.DREAM_GB_HEADER_ULTIMATE_M_LEVEL_CHN
    };

    /**
     * Indexed like memberCardNameRes. Each group of three tiers shares one badge, for example
     * indices 1–3 (bronze 1–3) all give rank_badge_v1. Diamond, at index 13, gives v5 and
     * ultimate, at index 14, gives v7.
     */
    public static final int[] memberBadgeIcon = new int[]{
            R.drawable.rank_badge_v0,
            R.drawable.rank_badge_v1,
            R.drawable.rank_badge_v1,
            R.drawable.rank_badge_v1,
            R.drawable.rank_badge_v2,
            R.drawable.rank_badge_v2,
            R.drawable.rank_badge_v2,
            R.drawable.rank_badge_v3,
            R.drawable.rank_badge_v3,
            R.drawable.rank_badge_v3,
            R.drawable.rank_badge_v4,
            R.drawable.rank_badge_v4,
            R.drawable.rank_badge_v4,
            R.drawable.rank_badge_v5,
            R.drawable.rank_badge_v7
    };

    public static final String memberLevelRuleUrl = "https://static.example/simple-h5/Service-Introduction.html";

    public static final String gameLauncherPrivacyPolicyUrl = "https://static.example/simple-h5/Privacy-Policy.html";
}
