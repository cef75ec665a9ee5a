/*
 * Packages a full ProfileViewerKt.ProfileViewerScreen call as a two-argument function so the
 * screen can be composed later. The constructor captures nineteen values: the config, the item,
 * the content cache, two flags, twelve callbacks, the chip state and the modifier. invoke casts
 * its first argument to the composer, ignores the second, and passes the captured values on in
 * constructor order.
 */
package app.weltevel;

import app.profile.ProfileItem;
import app.profile.ProfileViewerContentState;
import app.scaffold.ExpandableScreenConfig;

import com.samsung.android.game.gamehome.secret.compose.ChipState;
import com.samsung.android.game.gamehome.secret.compose.ProfileViewerKt;

public final class ScreenContentInvoker implements kotlin.jvm.functions.Function2 {
    public final ExpandableScreenConfig profile;
    public final ProfileItem item;
    public final ProfileViewerContentState cache;
    public final boolean enabled;
    public final boolean visible;
    /**
     * Of the twelve callbacks, onRemove, onSelect and onPlay are Function1 and the other nine are
     * Function0, so a one-argument callback cannot fill a zero-argument slot.
     */
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final ChipState state;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onMenu;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onAdd;
    public final kotlin.jvm.functions.Function1 onRemove;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final kotlin.jvm.functions.Function1 onPlay;
    public final m1.i modifier;

    public ScreenContentInvoker(ExpandableScreenConfig profile, ProfileItem item, ProfileViewerContentState cache, boolean enabled, boolean visible, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, ChipState state, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onMenu, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onAdd, kotlin.jvm.functions.Function1 onRemove, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onOpen, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function0 onToggle, kotlin.jvm.functions.Function1 onPlay, m1.i modifier, int changed) {
        this.profile = profile;
        this.item = item;
        this.cache = cache;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.state = state;
        this.onDismiss = onDismiss;
        this.onMenu = onMenu;
        this.onBack = onBack;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onToggle = onToggle;
        this.onPlay = onPlay;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the first argument is used, and the cast throws ClassCastException if it is not a
        // w0.d0_2.
        w0.d0_2 composer = (w0.d0_2) p0;
        int changed = w0.o_2.y(1);
        // The order must match ProfileViewerScreen's parameters exactly. Many neighbouring
        // callbacks share Function0, so a swap would compile yet route events to the wrong
        // handler.
        ProfileViewerKt.ProfileViewerScreen(this.profile, this.item, this.cache, this.enabled, this.visible, this.onClick, this.onLongClick, this.state, this.onDismiss, this.onMenu, this.onBack, this.onAdd, this.onRemove, this.onSelect, this.onOpen, this.onClose, this.onToggle, this.onPlay, this.modifier, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
