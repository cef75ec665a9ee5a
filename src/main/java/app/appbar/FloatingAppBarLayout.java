/*
 * Composes a top app bar that switches between a titled bar and a floating bar according to a
 * FloatingAppBarPolicyState. When a policy state is present, invoke first derives four animated
 * values from its visibility fraction and actionVisibleState: a bar alpha, a bar scale, an
 * action-surface alpha and an action alpha. The bar alpha also updates isFullyVisible through an
 * AppBarStateUpdater. It then builds shared colors and sizes and emits one box. That box holds the
 * titled bar while the floating bar is not fully visible, the floating navigation bar every time,
 * and an action box when there is something to show.
 */
package app.appbar;

import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.sesl.compose.appbar.AppBarKt;

import i0.c0_2;
import i0.i1_2;
import i0.q0_2;

import app.ui.x1_2;
import app.ui.y1_2;
import app.ui.z1_2;

import sg.y0_2;

import androidx.compose.runtime.Composer;
import w0.d1_2;

public final class FloatingAppBarLayout implements kotlin.jvm.functions.Function2 {
    public final FloatingAppBarPolicyState policyState;
    public final boolean actionsEnabled;
    public final m1.i modifier;
    public final m1.i actionModifier;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean showTitle;
    public final float titleHeight;
    public final String title;
    public final kotlin.jvm.functions.Function0 onNavigateUp;

    public FloatingAppBarLayout(final FloatingAppBarPolicyState policyState, final boolean actionsEnabled, final m1.i modifier, final m1.i actionModifier, final kotlin.jvm.functions.Function2 content, final boolean showTitle, final float titleHeight, final String title, final kotlin.jvm.functions.Function0 onNavigateUp) {
        this.policyState = policyState;
        this.actionsEnabled = actionsEnabled;
        this.modifier = modifier;
        this.actionModifier = actionModifier;
        this.content = content;
        this.showTitle = showTitle;
        this.titleHeight = titleHeight;
        this.title = title;
        this.onNavigateUp = onNavigateUp;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final int intValue = (Integer) o2;
        // The low bit, and whether the two low bits differ from 2, go to composer.O, and when it
        // returns false only composer.R runs. Example: 2 gives false as the second argument, while
        // 0 or 3 give true.
        final boolean changed = (intValue & 0x3) != 0x2;
        final int skipFlag = intValue & 0x1;
        final hi.a_2 applier = composer.a;
        if (composer.O(skipFlag, changed)) {
            final FloatingAppBarPolicyState policyState = this.policyState;
            Float actionVisibility = null;
            Float visibility;
            if (policyState != null) {
                visibility = policyState.getVisibilityFraction();
            } else {
                visibility = null;
            }
            // getVisibilityFraction returns only 0 or 1, so this is true exactly when visibleState
            // holds true; a null policyState makes it false.
            final boolean fullyVisible = visibility != null && visibility.floatValue() == 1.0f;
            final w0.e_2 empty = w0.i.a;
            Float barAlphaValue;
            // Every branch below, empty ones included, pairs one composer.X call with
            // composer.p(false), and new branches keep that pairing.
            if (policyState == null) {
                composer.X(-808595101);
                composer.p(false);
                barAlphaValue = null;
            } else {
                composer.X(-1134462370);
                final float barHeight = FloatingAppBarKt.BarHeight;
                // The target is true only at full visibility with the action hidden. The resulting
                // value is both the bar alpha and the amount given to the AppBarStateUpdater.
                final float animateAlpha = FloatingAppBarKt.animateAlpha(policyState.getVisibilityFraction() >= 1.0f && !(Boolean) policyState.actionVisibleState.getValue(), "FloatingAppBarVisibility", composer);
                // The bitwise | runs both composer.f and composer.c on every pass instead of
                // stopping at the first true result.
                final boolean alphaChanged = composer.f(policyState) | composer.c(animateAlpha);
                Object remembered = composer.L();
                // A new updater is built and stored with composer.i0 when either check is true or
                // composer.L returns w0.i.a. w0.o_2.j then receives the current updater, which
                // sets isFullyVisible only when the alpha is exactly 1.
                if (alphaChanged || remembered == empty) {
                    remembered = new AppBarStateUpdater(policyState, animateAlpha, 1);
                    composer.i0(remembered);
                }
                w0.o_2.j((kotlin.jvm.functions.Function0) remembered, composer);
                composer.p(false);
                barAlphaValue = animateAlpha;
            }
            // Without a policy state the defaults are bar alpha 0, bar scale 1 and surface alpha
            // 0.
            final float barAlpha = barAlphaValue != null ? barAlphaValue.floatValue() : 0.0f;
            Float barScaleValue;
            if (policyState == null) {
                composer.X(-808507619);
                composer.p(false);
                barScaleValue = null;
            } else {
                composer.X(-1134459548);
                final float visibilityScale = FloatingAppBarKt.animateActionVisibility(policyState, false, composer, 1);
                composer.p(false);
                barScaleValue = visibilityScale;
            }
            final float barScale = barScaleValue != null ? barScaleValue.floatValue() : 1.0f;
            final boolean actionsEnabled = this.actionsEnabled;
            Float surfaceAlphaValue;
            if (policyState == null) {
                composer.X(-808397848);
                composer.p(false);
                surfaceAlphaValue = null;
            } else {
                composer.X(-1134456007);
                final float barHeight = FloatingAppBarKt.BarHeight;
                // This differs from the bar alpha target only in also requiring actionsEnabled.
                final float surfaceVisibility = FloatingAppBarKt.animateAlpha(policyState.getVisibilityFraction() >= 1.0f && !(Boolean) policyState.actionVisibleState.getValue() && actionsEnabled, "FloatingAppBarActionSurfaceVisibility", composer);
                composer.p(false);
                surfaceAlphaValue = surfaceVisibility;
            }
            final float surfaceAlpha = surfaceAlphaValue != null ? surfaceAlphaValue.floatValue() : 0.0f;
            if (policyState == null) {
                composer.X(-808275057);
                composer.p(false);
            } else {
                composer.X(-1134452046);
                final float actionScale = FloatingAppBarKt.animateActionVisibility(policyState, actionsEnabled, composer, 0);
                composer.p(false);
                actionVisibility = actionScale;
            }
            float actionAlpha;
            // With no policy state, the action alpha falls back to animateAlpha on actionsEnabled
            // alone, so it still follows that flag in a plain titled bar.
            if (actionVisibility == null) {
                composer.X(-1134449902);
                actionAlpha = FloatingAppBarKt.animateAlpha(actionsEnabled, "TopAppBarActionVisibility", composer);
                composer.p(false);
            } else {
                composer.X(-1134452754);
                composer.p(false);
                actionAlpha = actionVisibility;
            }
            final long titleColor = y0_2.l(R.color.sesl_compose_app_bar_title, composer);
            final long navigationIconColor = y0_2.l(R.color.sesl_compose_app_bar_navigation_icon, composer);
            final x1_2 defaultColors = y1_2.a(composer);
            final long transparent = t1.o_2.g;
            // The first slot is t1.o_2.g, slots three and five hold the navigation icon color,
            // slot four holds the title color, and slots two and six come from the defaults
            // returned by y1_2.a.
            final x1_2 topAppBarColors = new x1_2(transparent, defaultColors.b, navigationIconColor, titleColor, navigationIconColor, defaultColors.f);
            final float appBarHeight = AppBarKt.AppBarHeight;
            final z1_2 sizes = com.samsung.sesl.compose.component.f_2.g(appBarHeight, appBarHeight, composer, 3456);
            // this.modifier is wrapped by i1_2.c with 1.0 and then by i1_2.d with
            // AppBarTotalHeight, and the result becomes the outer box's modifier.
            final m1.i fillWidth = i1_2.c(1.0f, this.modifier);
            final m1.i barModifier = i1_2.d(AppBarKt.AppBarTotalHeight, fillWidth);
            final m1.d_2 boxAlignment = m1.a_2.a;
            final j2.v_2 measurePolicy = i0.n.d(boxAlignment, false);
            final int keyHash = Long.hashCode(composer.T);
            final d1_2 compositionLocals = composer.l();
            final m1.i materialized = androidx.compose.ui.b_2.c(barModifier, composer);
            l2.c_2.M.getClass();
            final kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
            // Node sequence: composer.b0, then composer.k with the node factory when composer.S is
            // true or composer.l0 otherwise. After that come measure policy, composition locals,
            // key hash, update and modifier, in that order. The final composer.p(true) closes this
            // box, and the action box below repeats the same steps.
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            final kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            w0.o_2.w(measurePolicy, setMeasurePolicy, composer);
            final kotlin.jvm.functions.Function2 setCompositionLocals = androidx.compose.ui.node.d_2.d;
            w0.o_2.w(compositionLocals, setCompositionLocals, composer);
            final kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.d_2.f;
            w0.o_2.w(keyHash, setKeyHash, composer);
            final kotlin.jvm.functions.Function1 nodeUpdate = androidx.compose.ui.node.d_2.g;
            w0.o_2.t(nodeUpdate, composer);
            final kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.d_2.c;
            w0.o_2.w(materialized, setModifier, composer);
            final m1.i emptyModifier = m1.f_2.a;
            final kotlin.jvm.functions.Function2 content = this.content;
            // The titled bar is only drawn while the floating bar is not fully shown
            if (!fullyVisible) {
                composer.X(477469482);
                final m1.i titleFill = i1_2.c(1.0f, emptyModifier);
                // LambdaDispatcher(2) is created only while composer.L returns w0.i.a, then stored
                // with composer.i0 and reused on later passes. The floating bar and the action box
                // do the same with kinds 3 and 4.
                Object titleSemantics = composer.L();
                if (titleSemantics == empty) {
                    titleSemantics = new LambdaDispatcher(2);
                    composer.i0(titleSemantics);
                }
                final m1.i titleModifier = r2.o_2.a(titleFill, (kotlin.jvm.functions.Function1) titleSemantics);
                final c0_2 scrollBehavior = new c0_2();
                // The title content gets showTitle, titleHeight, the resource title color and the
                // title. The navigation content gets the policy state, content, actionAlpha and
                // actionsEnabled, and AppBarComposables.topAppBarActions fills the last slot.
                com.samsung.sesl.compose.component.f_2.f(AppBarKt.AppBarPadding, 100884486, g1.i.d(-1560044390, new TopAppBarTitle(this.showTitle, this.titleHeight, titleColor, this.title), composer), g1.i.d(-1180136667, new TopAppBarNavigation(policyState, content, actionAlpha, actionsEnabled), composer), scrollBehavior, topAppBarColors, sizes, titleModifier, null, AppBarComposables.topAppBarActions, composer);
            } else {
                // Both skipped branches call composer.X with 472484806 before the shared
                // composer.p(false).
                composer.X(472484806);
            }
            composer.p(false);
            final float navigationIconWidth = SeslTopAppBarKt.navigationIconWidth;
            final m1.i barWidth = i1_2.k(navigationIconWidth, emptyModifier);
            Object barSemantics = composer.L();
            if (barSemantics == empty) {
                barSemantics = new LambdaDispatcher(3);
                composer.i0(barSemantics);
            }
            final m1.i barSemanticsModifier = r2.o_2.a(barWidth, (kotlin.jvm.functions.Function1) barSemantics);
            final m1.i actionModifier = this.actionModifier;
            // actionModifier joins the floating bar only when fullyVisible, with m1.f_2.a used
            // otherwise. The action box below chains it every time that box is emitted.
            final m1.i floatingModifier = barSemanticsModifier.c(fullyVisible ? actionModifier : emptyModifier);
            final c0_2 scrollBehavior2 = new c0_2();
            final float appBarPadding = AppBarKt.AppBarPadding;
            // barAlpha and barScale, with their null-policy defaults of 0 and 1, reach the
            // floating bar through TopAppBarLayout along with onNavigateUp.
            final androidx.compose.runtime.internal.a_2 barContent = g1.i.d(-906607935, new TopAppBarLayout(policyState, barAlpha, barScale, this.onNavigateUp), composer);
            final androidx.compose.runtime.internal.a_2 containedButtonContent = AppBarComposables.containedButtonContent;
            com.samsung.sesl.compose.component.f_2.f(appBarPadding, 100884486, AppBarComposables.topAppBarNavigation, containedButtonContent, scrollBehavior2, topAppBarColors, sizes, floatingModifier, null, barContent, composer);
            // Example: with a policy state and content, surface alpha 0 and action alpha 0.3 still
            // emit the box, while both at 0 skip it. A null policy state never emits it, whatever
            // the fallback action alpha is.
            if (policyState != null && (content != null && (surfaceAlpha > 0.0f || actionAlpha > 0.0f))) {
                composer.X(481920586);
                final m1.d_2 actionAlignment = m1.a_2.c;
                final i0.s_2 boxScope = i0.s_2.a;
                // The box is aligned with m1.a_2.c and gets SeslTopAppBarKt.titleOffset as the
                // second of four values passed to q0_2.r. It is then sized by navigationIconWidth
                // and iconSize.
                final m1.i actionWidth = i1_2.k(navigationIconWidth, q0_2.r(boxScope.a(actionAlignment), 0.0f, SeslTopAppBarKt.titleOffset, 0.0f, 0.0f, 13));
                final m1.i actionSize = i1_2.d(SeslTopAppBarKt.iconSize, actionWidth);
                Object actionSemantics = composer.L();
                if (actionSemantics == empty) {
                    actionSemantics = new LambdaDispatcher(4);
                    composer.i0(actionSemantics);
                }
                final m1.i actionBoxModifier = r2.o_2.a(actionSize, (kotlin.jvm.functions.Function1) actionSemantics).c(actionModifier);
                final j2.v_2 actionMeasurePolicy = i0.n.d(boxAlignment, false);
                final int actionKeyHash = Long.hashCode(composer.T);
                final d1_2 actionCompositionLocals = composer.l();
                final m1.i actionMaterialized = androidx.compose.ui.b_2.c(actionBoxModifier, composer);
                composer.b0();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.l0();
                }
                w0.o_2.w(actionMeasurePolicy, setMeasurePolicy, composer);
                w0.o_2.w(actionCompositionLocals, setCompositionLocals, composer);
                w0.o_2.w(actionKeyHash, setKeyHash, composer);
                w0.o_2.t(nodeUpdate, composer);
                w0.o_2.w(actionMaterialized, setModifier, composer);
                // The placeholder takes surfaceAlpha as its first argument and FloatingAppBar
                // takes actionAlpha, with content wrapped in j1.a_2 before it reaches
                // FloatingAppBar.
                FloatingAppBarKt.Placeholder(surfaceAlpha, boxScope.a(m1.a_2.d), composer, 0);
                FloatingAppBarKt.FloatingAppBar(policyState, actionAlpha, actionsEnabled, g1.i.d(1302900238, new j1.a_2(1, content), composer), composer, 3072, 0);
                // Closes the action box opened by its own composer.b0, before the shared
                // composer.p(false).
                composer.p(true);
            } else {
                composer.X(472484806);
            }
            composer.p(false);
            // Closes the outer box node.
            composer.p(true);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
