/*
 * Build-time switches for test and debug behavior, plus logging toggles; only
 * ENABLED_LOCAL_USERDATA_LOGGING and ENABLED_FIREBASE_LOGGING are true.
 */
package com.sec.game.gamecast.common.constant;

public class TestDefine {
    public static final boolean ENABLED_HOLDPOPUP_SHOW_PACKAGENAME_ITEM                   = false; // 롱클릭 팝업에서 패키지명 정보 보여주는 것
    public static final boolean ENABLED_HOLDPOPUP_SHOW_TYPECHANGER_ITEM                   = false; // 롱클릭 팝업에서 정렬 테스트를 위한 변경 아이템 보여줄 것
    public static final boolean ENABLED_BUILT_IN_DEVELOP_FLAG                           = false;
    public static final boolean ENABLED_LOCAL_USERDATA_LOGGING                          = true;
    public static final boolean ENABLED_FIREBASE_LOGGING                                = true;
    public static final boolean ENABLED_FIREBASE_TEST                                   = false;

    /**
     * Unlike their neighbors, these two are not final, so code can flip them at runtime, and
     * readers see the current value rather than an inlined copy.
     */
    public static boolean ENABLED_GAME_SERVER_TEST_ACTIVITY                             = false;
    public static boolean ENABLED_GAME_LAUNCHER_LDU                             = false;
    public static final boolean GAME_LAUNCHER_TERMS_AND_CONDITION_DEBUG                 = false;
    public static final boolean GAME_LAUNCHER_GUIDE_PAGE_DEBUG                           = false;
    public static final boolean ENABLED_SA_LOGGING_DEBUG_MESSAGE                        = false;

  }
