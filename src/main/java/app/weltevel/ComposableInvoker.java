/*
 * Deferred composable call that draws one last-activity item. invoke casts its first argument to
 * the composer and calls ProfileActivitiesKt.ActivityItem with the captured info, enabled flag,
 * locale, width and click handler.
 */
package app.weltevel;

import app.stella.model.StellaLastActivityInfo;

import java.util.Locale;

public final class ComposableInvoker implements kotlin.jvm.functions.Function2 {
    public final StellaLastActivityInfo info;
    public final boolean enabled;
    public final Locale locale;
    public final float maxWidth;
    public final kotlin.jvm.functions.Function0 onClick;

    public ComposableInvoker(StellaLastActivityInfo info, boolean enabled, Locale locale, float maxWidth, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.info = info;
        this.enabled = enabled;
        this.locale = locale;
        this.maxWidth = maxWidth;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The second argument p1 is never read; only the composer is needed.
        w0.d0_2 composer = (w0.d0_2) p0;
        int changed = w0.o_2.y(1);
        ProfileActivitiesKt.ActivityItem(this.info, this.enabled, this.locale, this.maxWidth, this.onClick, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
