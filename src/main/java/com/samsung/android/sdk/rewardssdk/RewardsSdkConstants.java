/*
 * Shared constants: intent extra keys for a URL and a referrer, three environment codes from 0 to
 * 2, and string keys naming the reward, mall, guide and earn pages.
 */
package com.samsung.android.sdk.rewardssdk;

public class RewardsSdkConstants {
    public static final String INTENT_EXTRAS_URL = "url";
    public static final String INTENT_EXTRAS_REFERRER = "referrer";

    public static final int ENVIRONMENT_DEV = 0;
    public static final int ENVIRONMENT_STG = 1;
    public static final int ENVIRONMENT_PRD = 2;

    public static final String URL_REWARD_PAGE = "URL_REWARD_PAGE";
    public static final String URL_REWARD_MALL_PAGE = "URL_REWARD_MALL_PAGE";
    public static final String URL_REWARD_GUIDE_PAGE = "URL_REWARD_GUIDE_PAGE";
    public static final String URL_REWARD_EARN_PAGE = "URL_REWARD_EARN_PAGE";
}
