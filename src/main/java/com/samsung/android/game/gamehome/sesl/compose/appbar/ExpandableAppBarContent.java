/*
 * Builds a collapsing app bar: the outer box is given collapsedHeight plus the share of
 * $expandedHeightPx left by $collapseProgress, so progress 0 keeps all of it and progress 1 leaves
 * collapsedHeight alone. The same progress value yields a title alpha and a content progress.
 * Three nested boxes follow: the outer box, an inner one that hands the content progress to
 * $content, and a title box that holds $title when $showTitle is set. A vertical drag modifier on
 * $scrollState is added only when the bar can expand.
 */
package com.samsung.android.game.gamehome.sesl.compose.appbar;

import androidx.compose.foundation.gestures.Orientation;

import com.samsung.android.game.gamehome.R;

import d3.j_2;

import ui.unit.f_2;

import kotlin.Unit;

import i0.i1_2;
import i0.n;
import i0.q0_2;
import i0.s_2;

import j2.v_2;

import app.handlers.r_2;

import sg.y0_2;

import t0.i;

import app.mapper.l0_2;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;

public final class ExpandableAppBarContent implements vy.e_2 {

    public final nu.i $collapseProgress;
    public final androidx.compose.runtime.internal.a_2 $content;
    public final boolean $expandable;
    public final float $expandedHeightPx;
    public final m1.i $modifier;
    public final i $scrollState;
    public final boolean $showTitle;
    public final String $title;

    public ExpandableAppBarContent(float expandedHeightPx, i scrollState, boolean expandable, nu.i collapseProgress, m1.i modifier, androidx.compose.runtime.internal.a_2 content, boolean showTitle, String title) {
        this.$expandedHeightPx = expandedHeightPx;
        this.$scrollState = scrollState;
        this.$expandable = expandable;
        this.$collapseProgress = collapseProgress;
        this.$modifier = modifier;
        this.$content = content;
        this.$showTitle = showTitle;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Only the low two bits of changed matter: 2 gives shouldCompose false and forceFlag 0, 3
        // gives true and 1, and 0 gives true and 0.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        hi.a_2 composerData = composer.a;
        // When composer.O returns false nothing is emitted, and the final else branch only calls
        // composer.R.
        if (composer.O(forceFlag, shouldCompose)) {
            float expandedHeightPx = this.$expandedHeightPx;
            int expanded;
            // expanded is 1 only when f_2.a(expandedHeightPx, 0) is positive. Otherwise dragging
            // is off, titleAlpha is 0 and contentProgress is 1 at any progress.
            if (f_2.a(expandedHeightPx, 0) > 0) {
                expanded = 1;
            } else {
                expanded = 0;
            }
            i scrollState = this.$scrollState;
            scrollState.getClass();
            m1.f_2 modifierCompanion = m1.f_2.a;
            m1.i dragModifier;
            // Vertical dragging on the bar is only enabled when it can expand
            if (expanded != 0 && this.$expandable) {
                composer.X(1980385254);
                Orientation orientation = Orientation.Vertical;
                boolean stateChanged = composer.f(scrollState);
                Object onDelta = composer.L();
                w0.e_2 empty = w0.i.a;
                // The r_2 callback is built and passed to composer.i0 only when
                // composer.f(scrollState) is true or composer.L() returns w0.i.a; otherwise the
                // stored one is reused. The drag-stop callback below follows the same rule.
                if (stateChanged || onDelta == empty) {
                    onDelta = new r_2(scrollState, 20);
                    composer.i0(onDelta);
                }
                f0.i draggableState = androidx.compose.foundation.gestures.d_2.b((vy.c_2) onDelta, composer);
                boolean stateChanged2 = composer.f(scrollState);
                Object onDragStopped = composer.L();
                if (stateChanged2 || onDragStopped == empty) {
                    onDragStopped = new ExpandableAppBarKt$ExpandableAppBar$1$appBarDragModifier$2$1(scrollState, null);
                    composer.i0(onDragStopped);
                }
                dragModifier = androidx.compose.foundation.gestures.d_2.a(modifierCompanion, draggableState, null, null, (vy.f_2) onDragStopped, 188);
                composer.p(false);
            } else {
                composer.X(1980307320);
                composer.p(false);
                dragModifier = modifierCompanion;
            }
            float progress = this.$collapseProgress.a();
            // Worked example with expandedHeightPx 200 and collapsedHeight 50: progress 0.2 gives
            // expandedPart 160, totalHeight 250, scrolled 40 and fadeRange 35.75.
            float expandedPart = (1.0F - progress) * expandedHeightPx;
            float collapsedHeight = AppBarDefaults.collapsedHeight;
            float totalHeight = collapsedHeight + expandedHeightPx;
            float scrolled = expandedHeightPx * progress;
            float fadeRange = 0.143F * totalHeight;
            // Title fades out and content fades in as the bar collapses
            float titleAlpha = expanded != 0 ? t9.f_2.J(1.0F - scrolled / fadeRange * 0.39215687F, 0.0F, 1.0F) : 0.0F;
            // In that example titleAlpha's raw value is 1 - 40 / 35.75 × 0.39215687 ≈ 0.56 and
            // contentProgress's is (40 - 87.5) / 35.75 × 0.5882353 ≈ -0.78, and both are handed to
            // J with bounds 0 and 1. The title raw value reaches 0 near scrolled 91, and the
            // content raw value reaches 1 near scrolled 148.
            float contentProgress = expanded != 0 ? t9.f_2.J((scrolled - totalHeight * 0.35F) / fadeRange * 0.5882353F, 0.0F, 1.0F) : 1.0F;
            // The caller's $modifier comes before dragModifier in the outer box's chain, and the
            // box gets collapsedHeight + expandedPart.
            m1.i boxModifier = i1_2.d(collapsedHeight + expandedPart, i1_2.c(1.0F, this.$modifier).c(dragModifier));
            m1.d_2 defaultAlignment = m1.a_2.a;
            v_2 measurePolicy = n.d(defaultAlignment, false);
            int compositeKeyHash = Long.hashCode(composer.T);
            d1_2 localMap = composer.l();
            m1.i materializedModifier = androidx.compose.ui.b_2.c(boxModifier, composer);
            l2.c_2.M.getClass();
            vy.a_2 nodeConstructor = androidx.compose.ui.node.d_2.b;
            // Each of the three boxes repeats this order: b0, then k with nodeConstructor when
            // composer.S is set or l0 otherwise, then measure policy, local map, key hash,
            // onAttach and modifier.
            composer.b0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.l0();
            }
            vy.e_2 setMeasurePolicy = androidx.compose.ui.node.d_2.e;
            o_2.w(measurePolicy, setMeasurePolicy, composer);
            vy.e_2 setLocalMap = androidx.compose.ui.node.d_2.d;
            o_2.w(localMap, setLocalMap, composer);
            Integer boxedKeyHash = compositeKeyHash;
            vy.e_2 setKeyHash = androidx.compose.ui.node.d_2.f;
            o_2.w(boxedKeyHash, setKeyHash, composer);
            vy.c_2 onAttach = androidx.compose.ui.node.d_2.g;
            o_2.t(onAttach, composer);
            vy.e_2 setModifier = androidx.compose.ui.node.d_2.c;
            o_2.w(materializedModifier, setModifier, composer);
            m1.d_2 contentAlignment = m1.a_2.h;
            s_2 boxScope = s_2.a;
            m1.i contentModifier = boxScope.a(contentAlignment);
            v_2 measurePolicy2 = n.d(defaultAlignment, false);
            int compositeKeyHash2 = Long.hashCode(composer.T);
            d1_2 localMap2 = composer.l();
            m1.i materializedModifier2 = androidx.compose.ui.b_2.c(contentModifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.l0();
            }
            o_2.w(measurePolicy2, setMeasurePolicy, composer);
            o_2.w(localMap2, setLocalMap, composer);
            o_2.w(compositeKeyHash2, setKeyHash, composer);
            o_2.t(onAttach, composer);
            o_2.w(materializedModifier2, setModifier, composer);
            Float boxedProgress = contentProgress;
            Integer noChanges = 0;
            // $content gets contentProgress as a Float and a changed value of 0, inside the inner
            // box aligned by m1.a_2.h.
            this.$content.c(boxedProgress, composer, noChanges);
            composer.p(true);
            // The title box gets only expandedPart: 160 in the example, and 0 once fully
            // collapsed.
            m1.i titleBoxModifier = i1_2.d(expandedPart, i1_2.c(1.0F, modifierCompanion));
            v_2 measurePolicy3 = n.d(defaultAlignment, false);
            int compositeKeyHash3 = Long.hashCode(composer.T);
            d1_2 localMap3 = composer.l();
            m1.i materializedModifier3 = androidx.compose.ui.b_2.c(titleBoxModifier, composer);
            composer.b0();
            if (composer.S) {
                composer.k(nodeConstructor);
            } else {
                composer.l0();
            }
            o_2.w(measurePolicy3, setMeasurePolicy, composer);
            o_2.w(localMap3, setLocalMap, composer);
            o_2.w(compositeKeyHash3, setKeyHash, composer);
            o_2.t(onAttach, composer);
            o_2.w(materializedModifier3, setModifier, composer);
            // Both branches open composer.X with their own key and share the p(false) below, as
            // the two drag branches do.
            if (this.$showTitle) {
                composer.X(963162050);
                l0_2 titleStyle = new l0_2(0L, j00.c_2.v(34), w2.s_2.m, 0L, null, 16777209);
                long titleColor = y0_2.l(R.color.sesl_compose_app_bar_title, composer);
                m1.i titleModifier = q0_2.p(i1_2.c(1.0F, q1.e_2.a(titleAlpha, boxScope.a(AppBarDefaults.titleAlignment))), 24, 2);
                j_2 textAlign = new j_2(3);
                yv.a_2.c(this.$title, titleModifier, titleColor, 0L, null, 0L, textAlign, 0L, 2, false, 2, 0, titleStyle, composer, 0, 12607872, 109560);
            } else {
                composer.X(947104763);
            }
            composer.p(false);
            // The three b0 calls are matched by three p(true) calls: one after $content for the
            // inner box, then these two for the title box and the outer box. Keep them paired when
            // adding or removing a box.
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
