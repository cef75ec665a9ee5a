/*
 * Declares the fixed string keys for cached network responses, one per screen or feature kind,
 * shared as compile-time constants by callers that store or look up cached results.
 */
package com.samsung.android.game.gamehome.common.network.model;

public class NetworkCacheKey {

    public static final String DISCOVERY = "discovery";
    public static final String GROUPS = "groups";
    public static final String DETAIL = "detail";
    public static final String MAIN = "main";
    public static final String NOTICE = "notice";
    public static final String ALLTAG = "alltag";
    public static final String RECOMMEND = "recommend";
    public static final String PRE_REGI_LIST = "pre_regi_list";
    public static final String PRE_REGI_EVENT = "pre_regi_evnet";
    public static final String DEXDISCOVERY = "dexdiscovery";
    public static final String PERAPP_PROMOTION = "perapp_promotion";
    public static final String SEARCH_MAIN = "search_main";

    /**
     * Instances carry no state, since every member is a static constant, so callers reference the
     * keys through the class name.
     */
    public NetworkCacheKey() {
    }
}
