package com.samsung.android.game.gamehome.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.weixin.WXMiniGameUtils;

/**
 * Starts a home item's game: a WeChat mini game through WeChat, an installed app through its launch
 * activity, and an item whose app is not installed (a promotion or stub item) on its store detail
 * page. The performance mode the callers pass is the one in force; it is only logged here.
 */
public final class GameFolderExecutor {

    private GameFolderExecutor() {
    }

    public static void run(Context context, HomeItem homeItem) {
        if (homeItem.isWxMiniGame()) {
            WXMiniGameUtils.getInstance().startWXMiniGameFromHome(context, homeItem);
            return;
        }
        String packageName = homeItem.getPackageName();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            GameLauncherUtil.jumpToGameDetailPage(context, packageName);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("launch " + packageName + ": " + e.getMessage());
        }
    }

    public static void run(Context context, HomeItem homeItem, int performanceMode) {
        LogUtil.d("launch with performance mode " + performanceMode);
        run(context, homeItem);
    }

    public static void run(View view, HomeItem homeItem) {
        run(view.getContext(), homeItem);
    }

    public static void run(View view, HomeItem homeItem, int performanceMode) {
        run(view.getContext(), homeItem, performanceMode);
    }
}
