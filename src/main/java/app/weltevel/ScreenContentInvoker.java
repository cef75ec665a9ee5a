package app.weltevel;

import app.profile.ProfileItem;
import app.profile.ProfileViewerContentState;
import app.scaffold.ExpandableScreenConfig;

import com.samsung.android.game.gamehome.secret.compose.WelteVelState;
import com.samsung.android.game.gamehome.secret.compose.ProfileViewerKt;

/**
 * Re-runs ProfileViewerScreen with the arguments captured at construction, using the composer
 * passed as the first argument.
 */
public final class ScreenContentInvoker implements vy.e_2 {
    public final ExpandableScreenConfig profile;
    public final ProfileItem item;
    public final ProfileViewerContentState cache;
    public final boolean enabled;
    public final boolean visible;
    public final vy.a_2 onClick;
    public final vy.a_2 onLongClick;
    public final WelteVelState state;
    public final vy.a_2 onDismiss;
    public final vy.a_2 onMenu;
    public final vy.a_2 onBack;
    public final vy.a_2 onAdd;
    public final vy.c_2 onRemove;
    public final vy.c_2 onSelect;
    public final vy.a_2 onOpen;
    public final vy.a_2 onClose;
    public final vy.a_2 onToggle;
    public final vy.c_2 onPlay;
    public final m1.i modifier;

    /**
     * changed is accepted but not stored; invoke always computes its own flag.
     */
    public ScreenContentInvoker(ExpandableScreenConfig profile, ProfileItem item, ProfileViewerContentState cache, boolean enabled, boolean visible, vy.a_2 onClick, vy.a_2 onLongClick, WelteVelState state, vy.a_2 onDismiss, vy.a_2 onMenu, vy.a_2 onBack, vy.a_2 onAdd, vy.c_2 onRemove, vy.c_2 onSelect, vy.a_2 onOpen, vy.a_2 onClose, vy.a_2 onToggle, vy.c_2 onPlay, m1.i modifier, int changed) {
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
        w0.d0_2 composer = (w0.d0_2) p0;
        int changed = w0.o_2.y(1);
        // Arguments must stay in ProfileViewerScreen's parameter order. Many callbacks share the
        // same type, so swapping two would still compile but wire the wrong action.
        ProfileViewerKt.ProfileViewerScreen(this.profile, this.item, this.cache, this.enabled, this.visible, this.onClick, this.onLongClick, this.state, this.onDismiss, this.onMenu, this.onBack, this.onAdd, this.onRemove, this.onSelect, this.onOpen, this.onClose, this.onToggle, this.onPlay, this.modifier, composer, changed);
        return hy.q_2.a;
    }
}
