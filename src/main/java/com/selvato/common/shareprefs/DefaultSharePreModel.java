/*
 * Holds one shared, eagerly created instance that points the typed readers and writers of
 * SharePrefPrivate at a single preferences file, and lists the key strings that callers pass to
 * them. No values are stored in this class. Callers get the instance, then call a typed get or put
 * with one of these keys. The type of each slot is set only by which get/put pair callers use.
 * Reading a slot with a different typed getter than the one it was written with makes
 * SharedPreferences throw ClassCastException. Two constants with the same text would share one
 * stored value.
 */
package com.selvato.common.shareprefs;

/**
 * sharepreferenced 管理model，可以使用这个类 或者自己新建model
 * key 默认存放在DefaultSharePreModel
 */
public final class DefaultSharePreModel extends SharePrefPrivate {

    /**
     * Built by the static initializer when the class is first loaded, so getInstance never returns
     * null and no locking is needed.
     */
    private static DefaultSharePreModel instance = new DefaultSharePreModel();
    public static final String IS_FIRST_SHOW_DELECT = "is_first_show_delect";

    /**
     * Private, so the shared instance is the only one; callers cannot create a second object for
     * the same file.
     */
    private DefaultSharePreModel() {

    }

    /**
     * Declared as the base type, so callers see only the typed get/put/remove methods and cannot
     * reach the key constants through the returned reference.
     */
    public static SharePrefPrivate getInstance() {
        return instance;
    }

    /**
     * getSharedPreferences calls this every time, so the file name must stay fixed. Returning a
     * different string would point later reads at an empty file.
     */
    @Override
    public String createName() {
        return "zuoyou_sharePrefs_default";
    }

    /**
     * Keys are matched exactly and are case-sensitive. Renaming one of these strings makes values
     * already saved under the old text unreachable, and getters then return their default.
     */
    public static final String ALERTPAGE = "alertPage";// 是否需要弹窗的key
    public static final String ALERTPAGESHOWCOUNT = "alertPageShowCount";// 弹窗展示的次数
    public static final String CLOSE_WINDOW = "close_window";
    public static final String MALLURL = "mallUrl";

    public static final String LASTDEVICENAME = "lastDeviceName";// 上次连接的蓝牙
    public static final String BAG_PSIOTION = "bagPosition";// 玩家打开的袋子下标
    public static final String USER_FRIST = "frit";// 第一次登理
    /**
     * A time value read back with getInt instead of getLong would throw, because the stored type
     * is checked on read.
     */
    public static final String RECORDTIME = "recordTime";// 存储第一次记录的时间(时间戳)
    public static final String ATCLIST = "atcList";

    //开屏
    public static final String SPLASH_UIR = "splash_uir";
    public static final String SPLASH_IMG_PATH = "splash_img_path";
    /**
     * The mixed case here is part of the key, so "SPLASH_Ad" and "splash_ad" would be two
     * different slots.
     */
    public static final String SPLASH_AD = "SPLASH_Ad";

    // 第一次引导
    public static final String USERGAG = "usergag";
    public static final String GRADID = "gradId";
    public static final String HANDLEGRADID = "handlegradid";
    public static final String TIPS = "tips";
    public static final String HANDLESHOW = "handleshow";
    public static final String HANDLESHOW2 = "handleshow2";
    public static final String GAMETIPS = "gametips";
    public static final String ZUOYUOGUIDE = "zuoyuoguide";
    public static final String PUBGMHD = "pubgmhd";// PUBGMHD HD门槛
    public static final String PUBGMHDBD3NH = "pubgmhdbd3nh";
    public static final String PUBGMHDBF3 = "pubgmhdbf3";
    public static final String PUBGMHDG1 = "pubgmhdg1";
    public static final String PUBGMHDW1 = "pubgmhdw1";
    public static final String PUBGMHDH1 = "pubgmhdh1";
    /**
     * Upper-case key text, unlike most keys here. It must be passed exactly as written.
     */
    public static final String PUBGMHD2585N2S = "PUBGMHD2585N2S";
    public static final String GAMEACTIVE = "GameActive";
    public static final String HASNOTCH = "HasNotch";

    /**
     * 配置项文件
     */
    public static final String LANGUAGE = "language";//语言
    public static final String PHONEINFO = "phoneInfos";// 用户手机设备信息
    public static final String APPINFO = "appInfo";//游戏信息
    public static final String COMBINATION_INFO = "combinationInfo";//组合屏蔽存所有游戏详细信息
    public static final String COMBINATION_MASK = "combinationMask";//组合屏蔽列表 数据存储
    /**
     * This key and the next each hold their own list, so updating one leaves the other as it was.
     */
    public static final String COMBINATION_MASK1 = "combinationMask1";//组合屏蔽列表 数据存储 1  按键准心 行数(5>)
    public static final String COMBINATION_MASK2 = "combinationMask2";//组合屏蔽列表 数据存储 2  按键准心 行数(<5)
    public static final String PCGUIDE = "pcguide";
    public static final String DFU = "dfu";
    public static final String INJECTNEW = "injectnew";
    public static final String INJECTBETA = "injectBeta";
    public static final String INJECTDEC = "injectDec";
    public static final String FISRT_HANDLE = "fisrt_handle";// 是否第一次解绑
    public static final String SELECTINJECT = "selectinject";
    public static final String INGAME = "ingame";// 是否在游戏里
    public static final String KEY_DEVICE_ID = "key_device_id";// 记住连接设备的id(Bluetooth address)
    public static final String APP_LAUNCH_TIME = "appLaunchTime";
    //注入版(判断选了哪一个，开始游戏判断是否有)
    public static final String SET_INJECT = "set_inject";
    public static final String APP_INJECT_MODE = "app_inject_mode";


    //图鉴
    public static final String FISRT_KEYBOARD = "fisrt_keyboard";//判断第一次进入图鉴
    public static final String KEYBOARDGUIDE = "keyboardguide";
    //按键映射
    public static final String LAST_TEMPLATE = "lastTemplate";//按键映射
    /**
     * Same text as createName returns. It names the preferences file, and used as a key it would
     * only create an ordinary entry inside that file.
     */
    public static final String NAME_DEFAULT = "zuoyou_sharePrefs_default";
    //我的包
    public static final String KEY_ALL_MY_PACKAGE = "key_all_my_pakage";//全部的包key
    //主页
    public static final String KEY_NOT_FIRST_ENTER = "not_first_enter";
    public static final String SKIP_TIME = "skiptime";//跳转引导时刷新时间
    public static final String WHITEPOTION = "whitepotion";//第一次获取白色物品
    //游戏TIPS
    public static final String THEMEDIALOG = "ThemeDialog";
    public static final String WAREVERSION = "wareversion";
    public static final String WAREVERSION2 = "wareversion2";
    public static final String WAREVERSION3 = "wareversion3";
    //下载设置
    public static final String key_SETTING_DOWNLOAD_ONLY_WIFI = "key_setting_download_only_wifi";


    public static final String THEME = "theme";
    public static final String KEY_SERVICE_DISABLE = "key_service_disable";
    public static final String KEY_NEWMESSAGE_COUNT = "new_message_count";
    public static final String KEY_NEWMESSAGE_TIPS = "new_message_tips";
    public static final String VIRTUAL_TOGGLE = "virtual_toggle";//鼠标模式 触点开启和关闭开关
    public static final String OPEN_MOUSE = "open_mouse";
    public static final String TEMPLATE_LAST_ID = "template_last_id";
    public static final String BUY_URL = "buy_url";//购买url
    public static final String SHOW_TOAST = "show_toast";

    //官方购买
    public static final String YOUZAN_COOKIEKEY = "youzan_key";
    public static final String YOUZAN_COOKIEVALUE = "youzan_value";
    public static final String YOUZAN_OPEN_ID = "yz_open_id";
    public static final String YOUZAN_TOKEN = "youzan_token";

    //切换图标
    public static final String KEY_CODE = "key_code";
    public static final String KEY_IS_FIRST_ENTER_KEY_MAPPING_VIEW = "key_is_first_enter_key_adapter_view";//返回用截图
    public static final String KEY_IS_FIRST_ENTER_KEY_ADAPTER_VIEWG = "key_is_first_enter_key_adapter_viewg";//返回用触点
    public static final String CHAT_ROBOT_LAST_DEV = "chat_robot_last_dev";
    public static final String DEVICE_NAME_TYPE = "device_name_type";

    public static final String KEYBOARD_DFU = "keyboard_dfu";
    public static final String KEYBOARD_DFU_NEW = "keyboard_dfu_new";
    public static final String MAPPING_SETTING_TIPS = "mapping_setting_tips";

    public static final String FIRST_EDIT_GESTURE = "first_edit_gesture";

    public static final String TRAIN_SAMPLING_DEBUG = "train_sampling_debug";

    public static final String INJECT_FAIR_WINDOW = "inject_fair_window";
    public static final String CONNECT_K1 = "connect_k1";
    public static final String CONNECT_BLUE_TIP_WINDOW = "connect_blue_tip_window";
    public static final String NEVER_CONNECT_WINDOW = "never_connect_window";
    public static final String NO_SUPPORT_CONNECT_WINDOW = "no_support_connect_window";
    public static final String GATT_WINDOW = "gatt_window";

    public static final String SDK_START_SCREEN_OPEN = "sdkStartScreenOpen";//弹屏
    public static final String SDK_BANNER_OPEN = "sdkBannerOpen";//广告位
    public static final String SDK_RECOMMEND_OPEN = "sdkRecommendOpen";//大家都在玩
    public static final String SDK_START_SCREEN_OPEN_TIME = "sdkStartScreenOpenTime";//弹屏
    public static final String UPDATE_VERSION = "update_version";

    public static final String INJECT_FIRST_INSTALL = "inject_first_install";// 独显卡注入版第一次安装
    public static final String KEY_IS_FIRST_LOOK = "key_is_first_look";//引导页1
    /**
     * The stored key text ends in "2" while the constant ends in "S". Callers must use the
     * constant, not a guessed string.
     */
    public static final String KEY_IS_FIRST_LOOKS = "key_is_first_look2";// 引导页2
    public static final String THREE_LOOK = "three_look";
    public static final String THIRD_LOGIN_IS_SHOW = "third_login_is_show";
    public static final String LOGIN_IS_THIRD = "is_login_third";//登录方式
    public static final String GESTURE_SWITCH = "gestureSwitch";//崩霸截屏开关

    /**
     * The account id, login name and password below are separate entries, so removing one leaves
     * the others in place.
     */
    public static final String KEY_ACCOUNT_INFO = "key_account_info";//崩霸绑定的账号id
    public static final String KEY_USER_ID = "key_user_id";//崩霸id
    public static final String MAPPING_VISIBLE = "mapping_visible";
    public static final String MOUSE_SPEED = "mouse_speed";

    public static final String KEY_ACCOUNT_NAME = "key_account_name";//崩霸绑定的账号登录名
    public static final String KEY_ACCOUNT_PWD = "key_account_pwd";//崩霸绑定的账号登录密码

    public static final String GRANT_SCREENSHOT_PERMISSION = "grant_screenshot_permission";//截屏权限
    public static final String KEY_SETTING_DOWNLOAD_AUTO_WITHOUT_WIFI = "key_setting_download_auto_without_wifi";// 非wifi连接下，自动下载
    public static final String KEY_SETTING_DELETE_PACKAGE = "key_setting_delete_package";// 删除安装包
    public static final String KEY_SETTING_CLEAN_ALL_CACHE = "key_setting_clean_all_cache";// 清除所有缓存
    public static final String KEY_HANDLE_NAME = "handle_name";// 当前连接手柄名称

    /**
     * Key text starting with a digit is valid, because preference keys are plain strings with no
     * naming rules.
     */
    public static final String KEY_FIRST_300 = "first_300";

    public static final String SHOW_JOY_INJECT_GUIDE = "joy_inject_guide";

    // 显示广告游戏标题
    public static final String SHOW_AD_GAME = "show_ad_game";
    // 显示广告游戏注入时长
    public static final String SHOW_AD_TIME = "show_ad_time";


}
