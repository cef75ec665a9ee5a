/*
 * Receives a deep-link URI, works out from its path which screen to open, starts that activity and
 * closes itself. onCreate records the URI path and an optional "noti_id" extra. onResume
 * classifies the path with checkPathType and passes it to callDeepLink. callDeepLink maps the
 * keyword to an activity class, adds extras or flags, forwards noti_id and then finishes on every
 * path. A path is recognised when its last segment, or the one before it, is one of the keywords
 * in PATH_LIST.
 */
package com.samsung.android.game.gamehome.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.game.gamehome.addapps.AddGameActivity;
import com.samsung.android.game.gamehome.app.MainActivity;
import com.samsung.android.game.gamehome.app.notice.NoticeActivity;
import com.samsung.android.game.gamehome.app.setting.SettingsActivity;
import com.samsung.android.game.gamehome.discovery.DiscoveryMainActivity;
import com.samsung.android.game.gamehome.mydiary.PlayLogActivity;
import com.samsung.android.game.gamehome.mypage.MyPageActivity;
import com.samsung.android.game.gamehome.ui.settings.about.SettingsAboutActivity;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.logger.SLog;

import java.util.ArrayList;

public class DeepLinkActivity extends Activity {

    private String mPath;
    private String mNotiID;
    private Uri mUri;

    public static final String DEEPLINK_MAIN = "main";
    public static final String DEEPLINK_MYDIARY = "mydiary";
    public static final String DEEPLINK_MYHISTORY = "myhistory";
    public static final String DEEPLINK_PLAYLOG = "playlog";
    public static final String DEEPLINK_MYRECORDED = "myrecorded";
    public static final String DEEPLINK_RECORDEDVIDEO = "recordedvideo";
    public static final String DEEPLINK_ADDAPPS = "addapps";
    public static final String DEEPLINK_ANNOUNCEMENTS = "announcements";
    public static final String DEEPLINK_SETTINGS = "settings";
    public static final String DEEPLINK_ABOUTGAMELAUNCHER = "aboutgamelauncher";
    public static final String DEEPLINK_HELP = "help";
    public static final String DEEPLINK_DISCOVERY = "discovery";
    public static final String DEEPLINK_DISCOVERYTHEME = "discoverytheme";
    public static final String DEEPLINK_DISCOVERYDETAILS = "discoverydetails";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_EXTRA = 2;

    /**
     * Every DEEPLINK_ keyword; checkPathType looks path segments up here to decide whether a link
     * is valid and where its keyword sits.
     */
    private static final ArrayList<String> PATH_LIST = new ArrayList<>();

    static {
        PATH_LIST.add(DEEPLINK_MAIN);
        PATH_LIST.add(DEEPLINK_MYDIARY);
        PATH_LIST.add(DEEPLINK_MYHISTORY);
        PATH_LIST.add(DEEPLINK_PLAYLOG);
        PATH_LIST.add(DEEPLINK_MYRECORDED);
        PATH_LIST.add(DEEPLINK_RECORDEDVIDEO);
        PATH_LIST.add(DEEPLINK_ADDAPPS);
        PATH_LIST.add(DEEPLINK_ANNOUNCEMENTS);
        PATH_LIST.add(DEEPLINK_SETTINGS);
        PATH_LIST.add(DEEPLINK_ABOUTGAMELAUNCHER);
        PATH_LIST.add(DEEPLINK_HELP);
        PATH_LIST.add(DEEPLINK_DISCOVERY);
        PATH_LIST.add(DEEPLINK_DISCOVERYTHEME);
        PATH_LIST.add(DEEPLINK_DISCOVERYDETAILS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics is initialised before the launch event is sent, so the event goes through the
        // set-up instance.
        FBUtil.initialize(DeepLinkActivity.this);
        FBUtil.sendLaunchEvent(DeepLinkActivity.this);

        Intent intent = getIntent();

        if (intent != null) {
            mUri = intent.getData();
        }

        if (mUri != null) {
            mPath = mUri.getPath();
        }

        // May be null; it is forwarded to the target only when present.
        mNotiID = getIntent().getStringExtra("noti_id");
    }

    @Override
    protected void onResume() {
        super.onResume();

        SLog.d("DeepLink Path : " + mPath);
        SLog.d("DeepLink ID : " + mNotiID);

        // Routing runs in onResume, but callDeepLink always calls finish, so the activity does not
        // stay on screen to route a second time.
        int pathType = checkPathType();
        callDeepLink(mPath, pathType);
    }

    private void callDeepLink(String path, int type) {

        // A null path only occurs with TYPE_NONE, since checkPathType returns that for a null
        // mPath, so the index lookups below never see the empty array.
        String[] pathArr = path == null ? new String[0] : path.split("/");
        Class<?> cls = null;
        String clsName = "";
        String extras = "";

        Intent intent = new Intent();

        // For "/main", split gives ["", "main"] and the keyword is the last segment; for
        // "/playlog/com.example.game" it gives ["", "playlog", "com.example.game"], so clsName is
        // "playlog" and extras is "com.example.game".
        if(type == TYPE_CLASS) {
            clsName = pathArr[pathArr.length - 1];
        } else if(type == TYPE_EXTRA) {
            // last segment is the extra, the one before it names the target
            clsName = pathArr[pathArr.length - 2];
            extras = pathArr[pathArr.length - 1];
        } else {
            SLog.e("DeepLink URI format is wrong.");
            finish();
            return;
        }

        SLog.e("DeepLink Type : " + type + " / Class : " + clsName + " / Extra : " + extras);

        // Extras stay "" for TYPE_CLASS links, so "/playlog" alone starts PlayLogActivity with an
        // empty packageName.
        switch (clsName) {
            case DEEPLINK_MAIN:
                cls = MainActivity.class;
                // NEW_TASK with CLEAR_TOP removes any activities stacked above an existing
                // MainActivity so the link lands on it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case DEEPLINK_MYDIARY:
            case DEEPLINK_MYHISTORY:
                cls = MyPageActivity.class;
                break;
            case DEEPLINK_MYRECORDED:
                cls = MyPageActivity.class;
                // Opens the same activity as mydiary, but on its page 1 (the recorded videos).
                intent.putExtra("id", 1);
                break;
            case DEEPLINK_PLAYLOG:
                cls = PlayLogActivity.class;
                intent.putExtra("packageName", extras);
                break;
            case DEEPLINK_RECORDEDVIDEO:
                cls = RecordedVideosActivity.class;
                intent.putExtra("gameName", extras);
                break;
            case DEEPLINK_ADDAPPS:
                cls = AddGameActivity.class;
                break;
            case DEEPLINK_ANNOUNCEMENTS:
                cls = NoticeActivity.class;
                break;
            case DEEPLINK_SETTINGS:
                cls = SettingsActivity.class;
                break;
            case DEEPLINK_ABOUTGAMELAUNCHER:
                cls = SettingsAboutActivity.class;
                break;
            // "help" is a recognised keyword but sets no class, so nothing is started and the
            // activity just finishes.
            case DEEPLINK_HELP:
                break;
            case DEEPLINK_DISCOVERY:
                cls = DiscoveryMainActivity.class;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case DEEPLINK_DISCOVERYTHEME:
                cls = DiscoveryMainActivity.class;
                intent.putExtra("isThemeDeepLink",true);
                // Every "id=" in the segment is stripped, so "/discoverytheme/id=42" sends themeId
                // "42".
                intent.putExtra("themeId",extras.replace("id=",""));
                // SINGLE_TOP with CLEAR_TOP lets an existing DiscoveryMainActivity receive the
                // link through onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case DEEPLINK_DISCOVERYDETAILS:
                cls = DiscoveryMainActivity.class;
                intent.putExtra("isDetailDeepLink",true);
                intent.putExtra("packageName",extras.replace("id=",""));
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                SLog.e("Identical class is not exist");
                break;
        }

        if (mNotiID != null) {
            intent.putExtra("noti_id", mNotiID);
        }

        // cls is null for "help" and for unmatched names, which were already logged in the default
        // branch.
        if (cls != null) {
            intent.setClass(getApplicationContext(), cls);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Checks the last segment before the second-to-last: "/playlog/settings" is TYPE_CLASS for
     * settings, "/playlog/com.x" is TYPE_EXTRA, and "/foo/bar" or an empty path is TYPE_NONE.
     */
    private int checkPathType(){
        int type = TYPE_NONE;
        if (mPath == null) {
            return type;
        }
        String[] pathArr = mPath.split("/");

        // Both length checks guard the index arithmetic; an empty path splits to [""], which has
        // length 1 and matches no keyword.
        if(pathArr.length >= 1 && PATH_LIST.contains(pathArr[pathArr.length - 1])) {
            type = TYPE_CLASS;
        } else if(pathArr.length >= 2 && PATH_LIST.contains(pathArr[pathArr.length - 2])) {
            type = TYPE_EXTRA;
        }
        return type;
    }

}
