/*
 * Runs on the IntentService worker thread and, for each intent it receives, records the intent's
 * package_name extra in the user history jump-to-store list under the live H5 page key.
 */
package com.samsung.android.game.gamehome.live;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.gamehome.data.UserHistory;

// 专门用于处理 BigData 事件上报的简单 IntentService
// 主要用于在后台线程上处理与大数据及用户行为上报相关的逻辑。
public class BigDataIntentService extends IntentService {
    public BigDataIntentService() {
        super("BigDataIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        String intentPackageName = intent.getStringExtra("package_name");

        // A missing extra is passed on as null, and the last argument is always null here.
        UserHistory.addJumpToStoreList(context, UserHistoryKey.KEY_JUMP_TO_STORE_BUTTON_PACKAGENAME_LIVEH5PAGE, intentPackageName, null);
    }
}
