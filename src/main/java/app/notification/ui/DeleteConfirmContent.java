/*
 * Adapts AppUtils.OverflowMenuButton to a two-argument function that receives a Composer and an
 * Integer of flags, and passes along the two booleans and three callbacks captured at
 * construction. The kind field is fixed by which constructor was used and picks one of two paths
 * in invoke.
 */
package app.notification.ui;

import app.util3.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import runtime.ChangedFlags;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
public final class DeleteConfirmContent implements Function2<Object, Object, Object> {
    public final Function1<Object, Object> $onResult;
    public final boolean $isNoData;
    public final Function0<Object> $onClick;
    public final boolean $isDeleteMode;
    public final Function0<Object> $onSettingsClick;
    /**
     * The first constructor sets this to 0 and the second sets it to 1. Any value other than 0
     * takes the default branch in invoke.
     */
    public final int kind;

    public DeleteConfirmContent(Function0<Object> onClick, Function0<Object> onSettingsClick, Function1<Object, Object> onResult, boolean isNoData, boolean isDeleteMode) {
        this.kind = 0;
        this.$isNoData = isNoData;
        this.$onClick = onClick;
        this.$onSettingsClick = onSettingsClick;
        this.$isDeleteMode = isDeleteMode;
        this.$onResult = onResult;
    }

    public DeleteConfirmContent(boolean isNoData, Function0<Object> onClick, Function0<Object> onSettingsClick, boolean isDeleteMode, Function1<Object, Object> onResult, int changed) {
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
                // For example, flags 2 give O the arguments 0 and false, and flags 3 give 1 and
                // true. The button is composed only when O returns true, and it then gets 0 as its
                // own flags.
                if ($composer.O($changed & 1, ($changed & 3) != 2)) {
                    AppUtils.OverflowMenuButton($isNoData, $onClick, $onSettingsClick, $isDeleteMode, $onResult, $composer, 0);
                } else {
                    $composer.R();
                }
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) p0;
                // This path ignores p1 and always passes ChangedFlags.update(1).
                AppUtils.OverflowMenuButton($isNoData, $onClick, $onSettingsClick, $isDeleteMode, $onResult, $composer2, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }
}
