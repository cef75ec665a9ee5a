package tuning;

import android.app.Service;
import android.content.Context;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.GOSManagerInterface;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * TuningService's work: once the game optimizing service is bound, the custom performance of the
 * launcher's games is read, GOS's custom app info is refreshed for them, and what was read is
 * applied again (the tuner's settings survive the refresh); then the service stops. The binder
 * calls run off the main thread.
 */
public class TuningController {
    private final Service service;
    private final Context context;

    public TuningController(Service service, Context context) {
        this.service = service;
        this.context = context;
    }

    public void onGosBound(final GOSManagerInterface gos) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> packageNames = new ArrayList<>();
                List<HomeItem> homeItems = DatabaseManager.getInstance().getNormalHomeItemsNoMiniGame();
                if (homeItems != null) {
                    for (HomeItem item : homeItems) {
                        packageNames.add(item.getPackageName());
                    }
                }
                List<AppPerformanceInfo> infos = new ArrayList<>();
                for (String packageName : packageNames) {
                    AppPerformanceInfo info = gos.getCustomAppPerformanceInfo(context, packageName);
                    if (info != null) {
                        infos.add(info);
                    }
                }
                gos.refreshCustomAppInfo(context, packageNames);
                for (AppPerformanceInfo info : infos) {
                    gos.setCustomAppPerformanceInfo(context, info);
                }
                LogUtil.i("tuning applied to " + infos.size() + " of " + packageNames.size() + " games");
                service.stopSelf();
            }
        }).start();
    }

    public void onGosUnavailable() {
        LogUtil.e("GOS is not bound, nothing is tuned");
        service.stopSelf();
    }
}
