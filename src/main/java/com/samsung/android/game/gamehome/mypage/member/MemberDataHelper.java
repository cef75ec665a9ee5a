/*
 * Fetches member level data and right links from the server and hands them to one registered
 * listener, keeping a per-day cache in a private SharedPreferences file. requestMemberData always
 * asks for right links. For a signed-out user it clears the cache and reports default level info.
 * For a signed-in user it makes a server call only when the cache was not written today; otherwise
 * it rebuilds the level info from the stored values. The shared callback writes fresh level info
 * into the cache with today's day, and uploadGuid records the day of the last login upload so that
 * upload happens at most once a day. setMemberDataListener must run before any request, because
 * the callbacks use the listener without a null check.
 */
package com.samsung.android.game.gamehome.mypage.member;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.account.SamsungAccountManagerWrapper;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.MemberLastLogin;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;
import com.samsung.android.game.gamehome.glserver.MemberRightLink;
import com.samsung.android.game.gamehome.glserver.RecommendGift;

import java.util.ArrayList;

public class MemberDataHelper {

    /**
     * Shared server client, passed mGLServerAPICallback on every request, so all responses go
     * through the same callback.
     */
    private static GLServerAPI mGLServerAPI = GLServerAPI.getInstance();

    private final String MEMBER_LEVEL_INFO_PREF = "MemberLevelInfoPref";
    /**
     * Preference keys. LAST_REQUEST_DAY limits level fetches to one per day, and
     * LAST_UPLOAD_LOGIN_DAY limits login uploads to one per day.
     */
    private static final String LAST_REQUEST_DAY = "last_request_day";
    private static final String CURRENT_LEVEL = "current_level";
    private static final String TOTAL_COST = "total_cost";
    private static final String EXPIRINF_COST = "expiring_cost";
    private static final String LEVEL_FLOOR = "level_floor";
    private static final String LEVEL_CEIL = "level_ceil";
    private static final String LEVEL_VAL = "level_val";
    private static final String CURRENT_MONTH = "current_month";
    private static final String LAST_UPLOAD_LOGIN_DAY = "last_upload_login_day";

    private static SamsungAccountManagerWrapper mSamsungAccountManager = SamsungAccountManagerWrapper.getInstance(GameLauncherApplication.getContext());
    /**
     * Created when the class loads, so GameLauncherApplication.getContext() must already return a
     * context by then.
     */
    private static SharedPreferences mMemberSharePreference = GameLauncherApplication.getContext().getSharedPreferences("MemberLevelInfoPref", Context.MODE_PRIVATE);

    public interface MemberDataListener {

        void onGetMemberLevelInfo(MemberLevelInfo levelInfo);

        void onGetMemberRightLink(ArrayList<MemberRightLink> links);

        void onRecommendGiftReceived(ArrayList<RecommendGift> giftArrayList);

    }

    /**
     * Only one listener is held; each call to the setter replaces the previous one.
     */
    private static MemberDataListener mMemberDataListener;

    public static void setMemberDataListener(MemberDataListener memberDataListener) {
        mMemberDataListener = memberDataListener;
    }

    /**
     * Shared by every request made here, so each result is sent to whichever listener is current
     * when the response arrives.
     */
    public static GLServerAPICallback mGLServerAPICallback = new GLServerAPICallback() {
        @Override
        public void onGetMemberLevelInfo(MemberLevelInfo levelInfo) {
            // A null result is dropped without touching the cache or notifying the listener.
            if (levelInfo != null) {
                mMemberDataListener.onGetMemberLevelInfo(levelInfo);
                // Clearing removes every key, so the last upload-login day is kept and written
                // back below.
                String lastUploadLoginDay = mMemberSharePreference.getString(LAST_UPLOAD_LOGIN_DAY, "");
                clearPreference();

                SharedPreferences.Editor editor = mMemberSharePreference.edit();
                editor.putInt(LEVEL_VAL, levelInfo.getLevel_val());
                editor.putInt(LEVEL_FLOOR, levelInfo.getLevel_floor());
                editor.putInt(LEVEL_CEIL, levelInfo.getLevel_ceil());
                editor.putInt(TOTAL_COST, levelInfo.getTotal_cost());
                editor.putInt(EXPIRINF_COST, levelInfo.getExpiring_cost());
                editor.putString(CURRENT_LEVEL, levelInfo.getCurrent_level());
                // Stamping today's day makes later requestMemberData calls on the same day read
                // these stored values instead of calling the server again.
                editor.putString(LAST_REQUEST_DAY, TimeUtil.getCurDay());
                editor.putString(LAST_UPLOAD_LOGIN_DAY, lastUploadLoginDay);
                // apply() writes to disk in the background, while the in-memory values are visible
                // to reads right away.
                editor.apply();
                LogUtil.d("onGetMemberLevelInfo" + "\n"
                        + "current_level: " + levelInfo.getCurrent_level() + "\n"
                        + " expiring_cost: " + levelInfo.getExpiring_cost() + "\n"
                        + " Total_cost: " + levelInfo.getTotal_cost() + "\n"
                        + " Level_ceil: " + levelInfo.getLevel_ceil() + "\n"
                        + " Level_floor: " + levelInfo.getLevel_floor() + "\n"
                        + " last_request_day: " + TimeUtil.getCurDay() + "\n"
                        + " Level_val: " + levelInfo.getLevel_val());
            }
        }

        @Override
        public void onGetMemberRightLink(ArrayList<MemberRightLink> links) {
            if (links != null) {
                LogUtil.d("onGetMemberRightLink" + "\n"
                        + links.size());
            }
            // Logs each link's name and URL only when there is at least one link.
            if (links != null && !links.isEmpty()) {
                for (MemberRightLink link : links
                ) {
                    LogUtil.d("onGetMemberRightLink" + "\n"
                            + "getRightName: " + link.getRightName() + "\n"
                            + " getUrl: " + link.getUrl());
                }
            }

            // Passed on even when links is null or empty, so the listener must handle both.
            mMemberDataListener.onGetMemberRightLink(links);
        }

        @Override
        public void onRecommendGiftReceived(ArrayList<RecommendGift> giftArrayList) {
            mMemberDataListener.onRecommendGiftReceived(giftArrayList);
        }

        @Override
        public void onUpdateMemberLastLogin(ArrayList<MemberLastLogin> lastLogins) {
            // The day is recorded only for a non-null result, so after a null result uploadGuid
            // sends again on its next call.
            if (lastLogins != null) {
                SharedPreferences.Editor editor = mMemberSharePreference.edit();
                editor.putString(LAST_UPLOAD_LOGIN_DAY, TimeUtil.getCurDay());
                editor.apply();
            }

        }

        @Override
        public void onAPIFailed(int failReason) {
            LogUtil.w("failed to get failReason " + failReason);
            // Fall back to the default level info for this fail reason
            if (failReason == 32) {
                // Same values as the cache defaults in requestMemberData: level "G", total cost 0,
                // expiring cost 0, floor 0, ceiling 1, level value 0. Any other fail reason leaves
                // the listener without a level result.
                mMemberDataListener.onGetMemberLevelInfo(new MemberLevelInfo("G",0,0,0,1,0));
            }

        }

    };

    /**
     * The right-link request goes out before the login check, so it is made for signed-in and
     * signed-out users alike.
     */
    public static void requestMemberData() {
        mGLServerAPI.getMemberRightLink(mGLServerAPICallback);
        // Signing out clears every cached value, including both day stamps, so the next signed-in
        // call asks the server for fresh data.
        if (!mSamsungAccountManager.isSamsungAccountLogin(GameLauncherApplication.getContext())) {
            clearPreference();
            mMemberDataListener.onGetMemberLevelInfo(new MemberLevelInfo("G",0,0,0,1,0));
            return;
        }

        if (mMemberSharePreference == null) {
            mMemberSharePreference = GameLauncherApplication.getContext().getSharedPreferences("MemberLevelInfoPref", Context.MODE_PRIVATE);
        }

        if (mMemberSharePreference != null) {
            if (!TimeUtil.getCurDay().equals(mMemberSharePreference.getString(LAST_REQUEST_DAY, ""))) {
                mGLServerAPI.getMemberLevelInfo(mGLServerAPICallback);
            } else {
                // Arguments follow the constructor order used for the defaults: level, total cost,
                // expiring cost, floor, ceiling, level value. The fallbacks match the signed-out
                // defaults.
                MemberLevelInfo levelInfo = new MemberLevelInfo(mMemberSharePreference.getString(CURRENT_LEVEL, "G"),
                        mMemberSharePreference.getInt(TOTAL_COST, 0),
                        mMemberSharePreference.getInt(EXPIRINF_COST, 0),
                        mMemberSharePreference.getInt(LEVEL_FLOOR, 0),
                        mMemberSharePreference.getInt(LEVEL_CEIL, 1),
                        mMemberSharePreference.getInt(LEVEL_VAL, 0));
                mMemberDataListener.onGetMemberLevelInfo(levelInfo);
            }
        } else {
            mGLServerAPI.getMemberLevelInfo(mGLServerAPICallback);
        }

    }

    /**
     * The upload day is stored only when the server callback runs, so a second call made before
     * that response arrives sends the upload again.
     */
    public static void uploadGuid() {
        if (mSamsungAccountManager.isSamsungAccountLogin(GameLauncherApplication.getContext())) {

            if (mMemberSharePreference == null) {
                mMemberSharePreference = GameLauncherApplication.getContext().getSharedPreferences("MemberLevelInfoPref", Context.MODE_PRIVATE);
            }

            if (mMemberSharePreference != null) {
                if (!TimeUtil.getCurDay().equals(mMemberSharePreference.getString(LAST_UPLOAD_LOGIN_DAY, ""))) {
                    mGLServerAPI.updateMemberLastLogin(mGLServerAPICallback);
                }

            }
        }
    }

    /**
     * Returns 0 before any successful fetch, after a clear, or while the user is signed out.
     */
    public static int getMemberLevelValue() {
        return mMemberSharePreference.getInt(LEVEL_VAL, 0);
    }

    /**
     * The result arrives through onRecommendGiftReceived, which passes it straight to the
     * listener.
     */
    public static void requestRecommendGift() {
        mGLServerAPI.getRecommendGift(true, mGLServerAPICallback);
    }

    /**
     * Removes every key in the file, including both day stamps; the level-info callback saves and
     * restores the upload day around this call.
     */
    private static void clearPreference() {
        SharedPreferences.Editor editor = mMemberSharePreference.edit();
        editor.clear();
        editor.apply();
    }
}
