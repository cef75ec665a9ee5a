/*
 * Defers a call to AppBarComposables.AppBarWithState until a Composer is available. The
 * constructor captures the eleven inputs of that call: top-app-bar parameters, the scrollable
 * value, title, navigation icon, modifier, enabled flag, floating policy, visibility and three
 * content slots. invoke hands them over unchanged with the received Composer.
 */
package app.appbar;

import com.samsung.android.game.gamehome.sesl.compose.appbar.FloatingAppBarPolicy;

import app.lazylist.q0_2;

import androidx.compose.runtime.Composer;

public final class AppBarScreen implements kotlin.jvm.functions.Function2 {
    public final TopAppBarParams params;
    public final q0_2 scrollable;
    public final String title;
    public final kotlin.jvm.functions.Function0 navigationIcon;
    public final m1.i modifier;
    public final boolean enabled;
    public final FloatingAppBarPolicy policy;
    public final boolean visible;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function6 animatedContent;
    public final androidx.compose.runtime.internal.a_2 actionContent;

    public AppBarScreen(final TopAppBarParams params, final q0_2 scrollable, final String title, final kotlin.jvm.functions.Function0 navigationIcon, final m1.i modifier, final boolean enabled, final FloatingAppBarPolicy policy, final boolean visible, final kotlin.jvm.functions.Function2 content, final kotlin.jvm.functions.Function6 animatedContent, final androidx.compose.runtime.internal.a_2 actionContent, final int n) {
        this.params = params;
        this.scrollable = scrollable;
        this.title = title;
        this.navigationIcon = navigationIcon;
        this.modifier = modifier;
        this.enabled = enabled;
        this.policy = policy;
        this.visible = visible;
        this.content = content;
        this.animatedContent = animatedContent;
        this.actionContent = actionContent;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        // o2 is only cast, so a null or non-Integer argument throws, and the call receives
        // w0.o_2.y(1) rather than o2.
        AppBarComposables.AppBarWithState(this.params, this.scrollable, this.title, this.navigationIcon, this.modifier, this.enabled, this.policy, this.visible, this.content, this.animatedContent, this.actionContent, composer, w0.o_2.y(1));
        return kotlin.Unit.INSTANCE;
    }
}
