/*
 * Composable body stored as a two-argument function. It first emits the navigation icon, or a
 * placeholder sized by AppBarDimensions.appBarHeight when none is given, then a weighted node
 * whose modifier depends on fractionProvider. Inside that node it reads the current density, caps
 * its font scale and provides the capped density plus the context to TintedSurfaceLambda. Last, it
 * provides colors.contentColor to the trailing content through DialogContent.
 */
package app.ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

// Lays out the navigation icon and the faded title box, providing a density whose font scale is capped at 1.3.
public final class FontScaleContainer implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.runtime.internal.a_2 content;
    public final androidx.compose.runtime.internal.a_2 trailingContent;
    public final long tintColor;
    public final app.ui.widget.AppBarSlot slot;
    public final kotlin.jvm.functions.Function3 navigationIcon;
    public final kotlin.jvm.functions.Function0 fractionProvider;
    public final SeslTopAppBarColors colors;

    public FontScaleContainer(kotlin.jvm.functions.Function3 navigationIcon, kotlin.jvm.functions.Function0 fractionProvider, SeslTopAppBarColors colors, long tintColor, androidx.compose.runtime.internal.a_2 content, app.ui.widget.AppBarSlot slot, androidx.compose.runtime.internal.a_2 trailingContent) {
        this.navigationIcon = navigationIcon;
        this.fractionProvider = fractionProvider;
        this.colors = colors;
        this.tintColor = tintColor;
        this.content = content;
        this.slot = slot;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        w0.d0_2 composer = (w0.d0_2) composerObj;
        int changed = (Integer) changedObj;
        // When O returns false nothing is emitted and only composer.R runs; its second argument is
        // false when the low two bits of changed equal 2, for example changed 2 or 6.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            kotlin.jvm.functions.Function3 navigationIcon = this.navigationIcon;
            if (navigationIcon == null) {
                // Each branch pairs its X key with a p(false) call; keep them paired when a branch
                // changes.
                composer.X(-1746966228);
                i0.q0_2.f(i0.i1_2.k(AppBarDimensions.appBarHeight, m1.f_2.a), composer);
                composer.p(false);
            } else {
                composer.X(-1746861758);
                navigationIcon.c(app.ui.widget.NavigationButton.INSTANCE, composer, 0);
                composer.p(false);
            }
            if (!(1.0f > 0.0f)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            i0.m0_2 weight = new i0.m0_2(1.0f, true);
            // The fraction is read on every run of this body; a fraction of 0.25 gives 0.75 here,
            // 0 gives 1 and 1 gives 0.
            m1.i alphaModifier = q1.e_2.a(1 - ((Number) this.fractionProvider.invoke()).floatValue(), weight);
            j2.v_2 measurePolicy = i0.n.d(m1.a_2.a, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            w0.d1_2 localMap = composer.l();
            m1.i materializedModifier = androidx.compose.ui.b_2.c(alphaModifier, composer);
            l2.c_2.M.getClass();
            kotlin.jvm.functions.Function0 factory = androidx.compose.ui.node.d_2.b;
            composer.b0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.l0();
            }
            w0.o_2.w(measurePolicy, androidx.compose.ui.node.d_2.e, composer);
            w0.o_2.w(localMap, androidx.compose.ui.node.d_2.d, composer);
            w0.o_2.w(compositeKeyHash, androidx.compose.ui.node.d_2.f, composer);
            w0.o_2.t(androidx.compose.ui.node.d_2.g, composer);
            w0.o_2.w(materializedModifier, androidx.compose.ui.node.d_2.c, composer);
            w0.y1_2 densityLocal = androidx.compose.ui.platform.k_2.h;
            e3.c_2 density = (e3.c_2) composer.j(densityLocal);
            float fontScale = density.R();
            // Values above 1.3 are capped: 1.5 becomes 1.3, while 1.0 or 1.3 pass through
            // unchanged.
            float clampedFontScale = fontScale > 1.3f ? 1.3f : fontScale;
            composer.X(-747376811);
            w0.y1_2 contextLocal = AndroidCompositionLocals_androidKt.b;
            android.content.Context context = (android.content.Context) composer.j(contextLocal);
            Object applyToConfiguration = composer.j(androidx.compose.ui.platform.n.a);
            // When the flag read from androidx.compose.ui.platform.n.a is true, the capped scale
            // is also written into the Configuration that getResources().getConfiguration()
            // returns, so code reading it outside this composition sees the change too.
            if (((Boolean) applyToConfiguration).booleanValue()) {
                context.getResources().getConfiguration().fontScale = clampedFontScale;
            }
            composer.p(false);
            // The new density keeps density.a() and swaps only the font scale; it and the context
            // are the values provided to the TintedSurfaceLambda content.
            t.s_2 densityValue = densityLocal.a(new e3.d_2(density.a(), clampedFontScale));
            t.s_2 contextValue = contextLocal.a(context);
            t.s_2[] providedValues = {densityValue, contextValue};
            androidx.compose.runtime.internal.a_2 content = this.content;
            app.ui.widget.AppBarSlot slot = this.slot;
            w0.o_2.b(providedValues, g1.i.d(-1027159543, new TintedSurfaceLambda(this.tintColor, content, slot), composer), composer, 56);
            composer.p(true);
            w0.r_2 contentColorLocal = t0.e_2.a;
            // The trailing content is composed outside the w0.o_2.b call above, so it sees the
            // original density, not the capped one.
            w0.o_2.a(contentColorLocal.a(new t1.o_2(this.colors.contentColor)), g1.i.d(-332657550, new DialogContent(this.trailingContent, 7), composer), composer, 56);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
