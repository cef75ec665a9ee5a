/*
 * Constants shared by the Discord and Samsung account linking code. They cover client identifiers,
 * intent extra keys, package names, a minimum account-client version, link states and activity
 * request codes.
 */
package com.samsung.android.game.gamehome.discord;

public class DiscordConstant {
    public static final String CLIENT_ID = "YOUR_DISCORD_CLIENT_ID";

    public static final String IDS_GL_CLIENT_ID = "YOUR_SA_CLIENT_ID";

    public static final String IDS_GL_CLIENT_SECRET = "YOUR_SA_CLIENT_SECRET";

    public static final String IDS_SA_URL_REDIRECT_HEADER = "x-osp-code";

    public static final String IDS_SA_URL_REDIRECT_EXTRA = "sa_discord_redirrect_url";

    public static final String IDS_SA_LINKED_SUCCESS = "linked_success";

    public static final String IDS_BOT_TOKEN = "YOUR_DISCORD_BOT_TOKEN";
    /**
     * Serves both as the package whose versionCode is checked against SAMSUNGACCOUNT_VERSION and
     * as the account type searched in hasSA.
     */
    public static final String COM_OSP_APP_SIGNIN = "com.sybebex.app.signin";


    public static final String SAMSUNG_EXPERIENCE_SERVICE = "com.samsung.android.mobileservice";


    /**
     * isSamsungAccountSupported accepts an installed versionCode equal to or above this value.
     */
    public static final int SAMSUNGACCOUNT_VERSION = 220207;
    public final static int LINK_STATUS_IS_LINKED = 1;
    public final static int LINK_STATUS_IS_NOT_LINKED = 0;

    private final static int SA_BASE_CODE = 347;
    /**
     * Evaluates to 348.
     */
    public final static int SA_REQUEST_SIGN_IN_CODE = SA_BASE_CODE + 1;
    /**
     * Evaluates to 351 and is the request code for the web linking activity started by
     * makeWebAccountLinking.
     */
    public final static int SA_WEB_LINK_CODE = SA_BASE_CODE + 4;

    public final static String[] ADDITIONAL_USER_DATA = {"user_id", "login_id", "server_url", "api_server_url", "auth_server_url"};

}
