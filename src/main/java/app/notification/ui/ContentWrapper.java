/*
 * Captures the arguments of one ContextUtils.SelectionHeader call and replays them when invoked
 * with a composer, so the same header can be composed again later from the saved values.
 */
package app.notification.ui;

import composition.ComposerHelpers;
import composition.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.security.ContextUtils;
import androidx.compose.ui.Modifier;

public final class ContentWrapper implements Function2<Object, Object, Object> {
    public final int count;
    public final boolean enabled;
    public final boolean flag;
    public final Modifier modifier;
    public final Function1<Object, Object> onClick;
    public final float weight;
    public final int style;

    public ContentWrapper(boolean flag, int count, Function1<Object, Object> onClick, float weight, boolean enabled, Modifier modifier, int style) {
        this.flag = flag;
        this.count = count;
        this.onClick = onClick;
        this.weight = weight;
        this.enabled = enabled;
        this.modifier = modifier;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts throw ClassCastException if the caller passes other types, and the flag value
        // read next is discarded.
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        // The stored style goes in with its lowest bit set, so a style of 4 reaches
        // updateChangedFlags as 5.
        ContextUtils.SelectionHeader(this.flag, this.count, this.onClick, this.weight, this.enabled, this.modifier, composer, ComposerHelpers.updateChangedFlags(this.style | 1));
        return Unit.INSTANCE;
    }
}
