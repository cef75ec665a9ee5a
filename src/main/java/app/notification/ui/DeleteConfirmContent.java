package app.notification.ui;

import app.util3.AppUtils;
import functions.BiFunction;
import functions.OneArgCallback;
import functions.Supplier2;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
/**
 * kind records which constructor was used. The one without changed sets 0 and the one with changed
 * sets 1. Their parameter orders differ, so check positions when calling.
 */
public final class DeleteConfirmContent implements BiFunction {
    public final OneArgCallback $onResult;
    public final boolean $isNoData;
    public final Supplier2 $onClick;
    public final boolean $isDeleteMode;
    public final Supplier2 $onSettingsClick;
    public final int kind;

    public DeleteConfirmContent(Supplier2 onClick, Supplier2 onSettingsClick, OneArgCallback onResult, boolean isNoData, boolean isDeleteMode) {
        this.kind = 0;
        this.$isNoData = isNoData;
        this.$onClick = onClick;
        this.$onSettingsClick = onSettingsClick;
        this.$isDeleteMode = isDeleteMode;
        this.$onResult = onResult;
    }

    public DeleteConfirmContent(boolean isNoData, Supplier2 onClick, Supplier2 onSettingsClick, boolean isDeleteMode, OneArgCallback onResult, int changed) {
        this.kind = 1;
        this.$isNoData = isNoData;
        this.$onClick = onClick;
        this.$onSettingsClick = onSettingsClick;
        this.$isDeleteMode = isDeleteMode;
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) p0;
                int $changed = ((Integer) p1).intValue();
                // Kind 0 reads the changed flags from p1 and passes 0 as the flags to
                // OverflowMenuButton.
                if ($composer.O($changed & 1, ($changed & 3) != 2)) {
                    AppUtils.OverflowMenuButton($isNoData, $onClick, $onSettingsClick, $isDeleteMode, $onResult, $composer, 0);
                } else {
                    $com.samsung.android.game.gamehome.R();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p0;
                // Kind 1 ignores p1 and always passes ChangedFlags.update(1).
                AppUtils.OverflowMenuButton($isNoData, $onClick, $onSettingsClick, $isDeleteMode, $onResult, $composer2, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
