/*
 * Saves the arguments of one CommonUtils.NotificationItem call and replays them with a composer
 * when invoked.
 */
package app.notification.ui;

import composition.ComposerHelpers;
import composition.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import graphics.ProgressBinding;
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo;
import notificationlist.CommonUtils;

public final class NotificationItemContent implements Function2<Object, Object, Object> {
    public final NotiItemInfo item;
    public final int level;
    public final Function0<Object> onSelect;
    public final Function0<Object> onToggle;
    /**
     * Sits in the position where NotificationListItems passes the corner shape from
     * CornerShapes.createCorners, and duration sits where it passes a color resource value.
     */
    public final ProgressBinding textStyle;
    public final boolean selected;
    public final boolean expanded;
    public final long duration;

    public NotificationItemContent(NotiItemInfo item, boolean selected, ProgressBinding textStyle, long duration, boolean expanded, int level, Function0<Object> onSelect, Function0<Object> onToggle, int flags) {
        this.item = item;
        this.selected = selected;
        this.textStyle = textStyle;
        this.duration = duration;
        this.expanded = expanded;
        this.level = level;
        // onSelect and onToggle go to NotificationItem's seventh and eighth slots, where
        // NotificationListItems passes its click and select actions.
        this.onSelect = onSelect;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // A fixed flag value is used, and the caller's flag argument is cast and discarded.
        int changedFlags = ComposerHelpers.updateChangedFlags(1);
        CommonUtils.NotificationItem(this.item, this.selected, this.textStyle, this.duration, this.expanded, this.level, this.onSelect, this.onToggle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
