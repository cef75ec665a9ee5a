/*
 * Runs a deferred action on one game item when invoked as a Kotlin no-argument function. The
 * constructor captures a context, the item, the ContentsState host and a type code. invoke() uses
 * the item's package name with the context, then records the action through the host's logger.
 */
package app.support;

import android.content.Context;

import app.mygames.MyGamesItemInfo;
import com.samsung.android.game.gamehome.utility.PackageUtils;
import app.util8.TestUtils;
import kotlin.jvm.functions.Function0;
import com.samsung.android.game.gamehome.logger.MainLogger;
import kotlin.Unit;

public final class AppActionCallback implements Function0<Object> {
    public final int $type;
    public final Context $it;
    public final MyGamesItemInfo $item;
    /**
     * The host's mainLogger must be a MainLogger, or the casts in invoke throw ClassCastException.
     */
    public final ContentsState this$0;

    public AppActionCallback(Context it, MyGamesItemInfo item, ContentsState host, int type) {
        this.$type = type;
        this.$it = it;
        this.$item = item;
        this.this$0 = host;
    }

    @Override
    public final Object invoke() {
        // 0 opens the app details settings and logs "AppInfo". Any other value uninstalls the
        // package and logs "Uninstall". Both return Unit.INSTANCE because Function0<Object> must
        // yield a value.
        switch (this.$type) {
            case 0:
                TestUtils.openAppDetailsSettings(this.$it, this.$item.gamePackageName);
                ((MainLogger) this.this$0.mainLogger).logGameLaunch(this.$item.gamePackageName, this.$item.gameType.code, "AppInfo");
                return Unit.INSTANCE;
            default:
                PackageUtils.uninstallApp(this.$it, this.$item.gamePackageName);
                ((MainLogger) this.this$0.mainLogger).logGameLaunch(this.$item.gamePackageName, this.$item.gameType.code, "Uninstall");
                return Unit.INSTANCE;
        }
    }
}
