/*
 * Composes GoToTopIcon inside two nested layout nodes. The outer node is padded by $theme and
 * sized to BlurGoToTopKt.ButtonSize, and first draws a FloatingBlurSurface from the $offset state,
 * $background and BlurRadius. The inner node carries the clickable and press modifiers and draws
 * the icon from $header. Its layer lambda and its click handler are cached through composer.L and
 * i0, and are rebuilt only when one of their inputs reports a change. The constructor fixes every
 * captured value, and invoke is the Function2 entry, called with a Composer and an Integer flag
 * word.
 */
package app.compose;

import com.samsung.android.game.gamehome.sesl.compose.BlurGoToTopKt;
import com.samsung.android.game.gamehome.sesl.compose.FloatingBlurSurfaceKt;
import com.samsung.android.game.gamehome.sesl.compose.GoToTopClickHandler;

import gz.w_2;


import i0.i1_2;
import i0.n;
import i0.q0_2;
import i0.y0_2;

import j2.v_2;

import app.ui.f1_2;
import app.ui.n0_2;

import app.feedback.s_2;
import app.feedback.y_2;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;
import w0.x1_2;

public final class ComposeBlockB implements kotlin.jvm.functions.Function2 {
    public final y0_2 $theme;
    public final long $background;
    public final x1_2 $offset;
    public final g0.j_2 $interactionSource;
    public final w_2 $flingSpec;
    public final com.samsung.sesl.compose.foundation.scroll.a_2 $scrollState;
    public final kotlin.jvm.functions.Function0 $onEnd;
    public final f1_2 $header;

    public ComposeBlockB(y0_2 $theme, long $background, x1_2 $offset, g0.j_2 $interactionSource, w_2 $flingSpec,
            com.samsung.sesl.compose.foundation.scroll.a_2 $scrollState, kotlin.jvm.functions.Function0 $onEnd, f1_2 $header) {
        this.$theme = $theme;
        this.$background = $background;
        this.$offset = $offset;
        this.$interactionSource = $interactionSource;
        this.$flingSpec = $flingSpec;
        this.$scrollState = $scrollState;
        this.$onEnd = $onEnd;
        this.$header = $header;
    }

    @Override
    public final Object invoke(Object $composer, Object $force) {
        Composer composer = (Composer) $composer;
        int flags = (Integer) $force;
        // The low two bits choose the path. Flags 2 or 6 give false, which leads to composer.R().
        // Flags 0, 1 or 3 give true. For example, 7 gives shouldCompose true and forceFlag 1.
        boolean shouldCompose = (flags & 3) != 2;
        int forceFlag = flags & 1;
        hi.a_2 composerRef = composer.a;
        if (composer.O(forceFlag, shouldCompose)) {
            m1.f_2 baseModifier = m1.f_2.a;
            m1.i paddedModifier = q0_2.m(baseModifier, this.$theme);
            float buttonSize = BlurGoToTopKt.ButtonSize;
            m1.i sizedModifier = i1_2.i(buttonSize, paddedModifier);
            m1.d_2 alignment = m1.a_2.e;
            v_2 measurePolicy = n.d(alignment, false);
            int compositeHash = Long.hashCode(composer.T);
            d1_2 localMap = composer.l();
            m1.i materialized = androidx.compose.ui.b_2.c(sizedModifier, composer);
            l2.c_2.M.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = androidx.compose.ui.node.d_2.b;
            composer.b0();
            // composer.S chooses between k with nodeFactory and l0; the inner node below makes the
            // same choice.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            // These setter references stay in locals because the inner node applies them again in
            // the same order.
            kotlin.jvm.functions.Function2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            o_2.w(measurePolicy, setMeasurePolicy, composer);
            kotlin.jvm.functions.Function2 setLocalMap = androidx.compose.ui.node.d_2.d;
            o_2.w(localMap, setLocalMap, composer);
            Integer boxedHash = compositeHash;
            kotlin.jvm.functions.Function2 setCompositeHash = androidx.compose.ui.node.d_2.f;
            o_2.w(boxedHash, setCompositeHash, composer);
            kotlin.jvm.functions.Function1 applyReuse = androidx.compose.ui.node.d_2.g;
            o_2.t(applyReuse, composer);
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.d_2.c;
            o_2.w(materialized, setModifier, composer);
            x1_2 offsetState = this.$offset;
            // The offset state is read inside the outer node, so FloatingBlurSurface receives its
            // float value at this moment.
            float offsetValue = ((Number) offsetState.getValue()).floatValue();
            // Passing buttonSize for both dimensions makes the blur surface the same square size
            // as the outer node.
            long surfaceSize = com.bumptech.glide.d_2.c(buttonSize, buttonSize);
            float blurRadius = BlurGoToTopKt.BlurRadius;
            long themeColor = ((vw.c_2) composer.j(vw.b_2.c)).e;
            FloatingBlurSurfaceKt.FloatingBlurSurface(offsetValue, surfaceSize, null, null, this.$background, blurRadius,
                    themeColor, composer, 196656, 12);
            m1.i buttonModifier = i1_2.i(buttonSize, baseModifier);
            // A new n0_2 is built when composer.f reports a change to offsetState or when L
            // returns the emptySlot sentinel. Otherwise the object from L is reused.
            boolean offsetChanged = composer.f(offsetState);
            Object rememberedLayer = composer.L();
            w0.e_2 emptySlot = w0.i.a;
            if (offsetChanged || rememberedLayer == emptySlot) {
                rememberedLayer = new n0_2(offsetState, 1);
                composer.i0(rememberedLayer);
            }
            m1.i layeredModifier = androidx.compose.ui.graphics.d_2.a(buttonModifier, (kotlin.jvm.functions.Function1) rememberedLayer);
            r2.j_2 role = new r2.j_2(0);
            w_2 scope = this.$flingSpec;
            boolean scopeChanged = composer.h(scope);
            com.samsung.sesl.compose.foundation.scroll.a_2 scrollState = this.$scrollState;
            // The non-short-circuit | means the h and both f calls run on every pass, even after
            // one of them returns true.
            boolean scrollChanged = scopeChanged | composer.f(scrollState);
            kotlin.jvm.functions.Function0 onClick = this.$onEnd;
            boolean clickChanged = scrollChanged | composer.f(onClick);
            Object rememberedClick = composer.L();
            if (clickChanged || rememberedClick == emptySlot) {
                // The handler captures $flingSpec, $onEnd and $scrollState, so it is rebuilt
                // whenever any of the three changes.
                rememberedClick = new GoToTopClickHandler(scope, onClick, scrollState);
                composer.i0(rememberedClick);
            }
            kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) rememberedClick;
            g0.j_2 interactionSource = this.$interactionSource;
            m1.i clickableModifier = e0.f_2.g(layeredModifier, interactionSource, null, false, role, clickAction, 12);
            o0.d_2 shape = o0.e_2.a;
            long transparent = t1.o_2.g;
            tw.a_2 defaultSpec = tw.a_2.b;
            m1.i pressModifier = s_2.a(clickableModifier, interactionSource, shape, new mw.d0_2(0.96F, y_2.a),
                    transparent, false, null, composer, 48);
            // The inner node repeats the outer sequence with pressModifier, reusing nodeFactory
            // and the setter locals captured above.
            v_2 innerMeasurePolicy = n.d(alignment, false);
            int innerHash = Long.hashCode(composer.T);
            d1_2 innerLocalMap = composer.l();
            m1.i innerMaterialized = androidx.compose.ui.b_2.c(pressModifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.l0();
            }
            o_2.w(innerMeasurePolicy, setMeasurePolicy, composer);
            o_2.w(innerLocalMap, setLocalMap, composer);
            o_2.w(innerHash, setCompositeHash, composer);
            o_2.t(applyReuse, composer);
            o_2.w(innerMaterialized, setModifier, composer);
            f1_2 header = this.$header;
            BlurGoToTopKt.GoToTopIcon(header.b, header.c, null, composer, 0);
            // There is one p(true) per node block: the first follows the inner node and the second
            // the outer one.
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
