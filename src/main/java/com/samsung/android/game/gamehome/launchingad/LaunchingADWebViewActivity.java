/*
 * Handles the back key for an in-app web page. It first steps back through the page's own history,
 * and only when no history is left does it leave, routing the user by app state. Without terms
 * agreement it opens the welcome flow at index 0. Before the default setting page has been shown,
 * it opens the welcome flow at an index chosen from the stored tab type. Otherwise it relaunches
 * MainActivity with that tab type. onCreate must run first, since it stores the tab type and the
 * web view that onBackPressed reads.
 */
package com.samsung.android.game.gamehome.launchingad;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.utility.DeXUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.mypage.push.PushActivity;
import com.samsung.android.game.gamehome.welcome.WelcomeActivity;

import java.util.Iterator;

public class LaunchingADWebViewActivity extends PushActivity {

    public WebView mMainWebView;
    public String mTabType = null;

    @Override
    public final void onBackPressed() {
        if (mMainWebView.canGoBack()) {
            mMainWebView.goBack();
        } else {
            // The launching intent is reused further down, so any extras it carried go on to
            // MainActivity along with tab_type.
            Intent intent = getIntent();
            LogUtil.i("tabType = " + mTabType);
            if (!SettingData.isGameLauncherTermsAndConditionAgreed(this)) {
                WelcomeActivity.launchWelcome(this, 0);
                finishAfterTransition();
            } else {
                if (!SettingData.isAlreadyShownDefaultSettingPage(this)) {
                    LogUtil.i("tabType = " + mTabType);
                    // A null or empty tab type skips the mapping and opens the welcome flow at
                    // index 0.
                    if (mTabType != null && !mTabType.isEmpty()) {
                        char c;
                        int index = 0;
                        // Tab names map first to a code c, then c maps to the welcome index:
                        // discover gives 2, benefit 3, mypage 4 and video 5. For example "video"
                        // sets c to 2, and case 2 sets index to 5.
                        switch (mTabType) {
                            case "discover":
                                c = 0;
                                break;
                            case "benefit":
                                c = 1;
                                break;
                            case "video":
                                c = 2;
                                break;
                            case "mypage":
                                c = 3;
                                break;
                            default:
                                // An unknown name casts -1 to char, giving 0xFFFF, which no case
                                // below matches, so index stays 0.
                                c = (char) -1;
                                break;
                        }
                        switch (c) {
                            case 0:
                                index = 2;
                                break;
                            case 2:
                                index = 5;
                                break;
                            case 3:
                                index = 4;
                                break;
                            case 1:
                                index = 3;
                                break;
                        }
                        WelcomeActivity.launchWelcome(this, index);
                    } else {
                        WelcomeActivity.launchWelcome(this, 0);
                    }
                    finishAfterTransition();
                } else {
                    intent.setClassName(getApplicationContext(), MainActivity.class.getName());
                    intent.putExtra("tab_type", mTabType);
                    // setFlags replaces every flag the reused intent already had rather than
                    // adding to them.
                    intent.setFlags(268468224);
                    boolean hasActivity = false;
                    // Scans the tasks returned by DeXUtil.getTask and stops at the first one whose
                    // base activity is MainActivity; tasks with no base activity are skipped.
                    Iterator<ActivityManager.AppTask> mainActivityIterator = DeXUtil.getTask(this).iterator();
                    while (true) {
                        if (mainActivityIterator.hasNext()) {
                            ActivityManager.RecentTaskInfo info = mainActivityIterator.next().getTaskInfo();
                            if (info.baseActivity != null && MainActivity.class.getName().contentEquals(info.baseActivity.getClassName())) {
                                hasActivity = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // no existing task is rooted at MainActivity
                    if (!hasActivity) {
                        intent.addFlags(134217728);
                    }
                    startActivity(intent);
                    // Below API 34 a fade-out exit animation is applied here; on 34 and above this
                    // method sets no transition.
                    if (Build.VERSION.SDK_INT < 34) {
                        overridePendingTransition(0, R.anim.fade_out);
                    }
                    finishAfterTransition();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTabType = getIntent().getStringExtra("tab_type");
        // webView comes from PushActivity; onBackPressed calls canGoBack on this copy, so it must
        // already be set when super.onCreate returns.
        mMainWebView = webView;
    }
}
