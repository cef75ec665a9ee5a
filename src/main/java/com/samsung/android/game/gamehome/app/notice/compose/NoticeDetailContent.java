/*
 * Renders the notice detail screen for one NoticeUiModel inside ScreenScaffold. It keeps a saved
 * scroll value keyed by the notice id, and from it derives a restore flag, a scroll state and the
 * scrollbar config for the scaffold. Two more holders, a web status that starts at Loading and an
 * int holder, are recreated whenever the description text changes. Two effects run, one keyed by
 * the scroll state and the id, the other by the id and the current web status. The resulting
 * states are handed to NoticeScrollScreen as the scaffold content.
 */
package com.samsung.android.game.gamehome.app.notice.compose;

import androidx.compose.runtime.h_2;

import com.samsung.android.game.gamehome.R;

import app.data.query.f_2;
import app.data.query.u0_2;

import kotlin.Unit;

import j1.m_2;

import app.notice.NoticeScrollScreen;

import notice.NoticeUiModel;

import app.scaffold.ExpandableScreenConfig;
import app.scaffold.ScaffoldKt;

import app.compose.InitialValueSupplier;

import kotlin.jvm.functions.Function1;
import vy.e_2;

import androidx.compose.runtime.Composer;
import w0.i;
import w0.o_2;
import w0.s0_2;
import w0.y0_2;

import androidx.compose.ui.res.StringResources_androidKt;

public final class NoticeDetailContent implements e_2 {
    public final NoticeUiModel noticeArgs;
    public final vy.a_2 onBack;
    public final Function1 onNoticeClick;

    public NoticeDetailContent(NoticeUiModel noticeUiModel, vy.a_2 onBack, Function1 onNoticeClick) {
        this.noticeArgs = noticeUiModel;
        this.onBack = onBack;
        this.onNoticeClick = onNoticeClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // When composer.O returns false, only composer.R runs, and none of the states, effects or
        // scaffold below are built.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            Object[] saveKeys = new Object[1];
            saveKeys[0] = this.noticeArgs.id;
            String description = this.noticeArgs.description;
            Object initialSupplier = composer.L();
            // Each cached object below is compared with the i.a marker. A match means nothing was
            // stored yet, so a new object is built and passed to composer.i0; otherwise the
            // earlier one is reused.
            w0.e_2 empty = i.a;
            if (initialSupplier == empty) {
                initialSupplier = new InitialValueSupplier(12);
                composer.i0(initialSupplier);
            }
            y0_2 savedScroll = (y0_2) m_2.e(saveKeys, (vy.a_2) initialSupplier, composer);
            boolean idChanged = composer.f(this.noticeArgs.id);
            Object restoreValue = composer.L();
            if (idChanged || restoreValue == empty) {
                // Rebuilt when the id changes. It is true only for a non-text notice whose saved
                // value is above zero: for example, isTextType false and savedScroll.g() of 240
                // gives true, while 0 or a text notice gives false.
                restoreValue = h_2.d(!this.noticeArgs.isTextType && savedScroll.g() > 0);
                composer.i0(restoreValue);
            }
            s0_2 restoreState = (s0_2) restoreValue;
            u0_2 scrollState = f_2.m(savedScroll.g(), composer, 0);
            ExpandableScreenConfig scrollbarState = ScaffoldKt.rememberScrollbarState(scrollState, composer, 48, 0);
            boolean descriptionChanged = composer.f(description);
            Object webStatusValue = composer.L();
            // A new description restarts the web status at Loading, and the int holder below is
            // recreated on the same check, so both reset together.
            if (descriptionChanged || webStatusValue == empty) {
                webStatusValue = h_2.d(NoticeWebStatus.Loading);
                composer.i0(webStatusValue);
            }
            s0_2 webStatusState = (s0_2) webStatusValue;
            boolean descriptionChangedForInt = composer.f(description);
            Object webIntValue = composer.L();
            if (descriptionChangedForInt || webIntValue == empty) {
                webIntValue = new y0_2(1);
                composer.i0(webIntValue);
            }
            y0_2 webIntState = (y0_2) webIntValue;
            // The non-short-circuit | makes every composer.f check run on each pass, not just the
            // checks up to the first change.
            boolean scrollEffectChanged = composer.f(scrollState) | composer.f(restoreState) | composer.f(savedScroll);
            Object scrollEffect = composer.L();
            if (scrollEffectChanged || scrollEffect == empty) {
                scrollEffect = new NoticeDetailScreenKt$NoticeDetailScreen$1$1$1(scrollState, restoreState, savedScroll, null);
                composer.i0(scrollEffect);
            }
            o_2.g(scrollState, this.noticeArgs.id, (e_2) scrollEffect, composer);
            NoticeWebStatus noticeWebStatus = (NoticeWebStatus) webStatusState.getValue();
            boolean statusEffectChanged = composer.f(restoreState) | composer.f(webStatusState) | composer.f(scrollState) | composer.f(savedScroll);
            Object statusEffect = composer.L();
            if (statusEffectChanged || statusEffect == empty) {
                statusEffect = new NoticeDetailScreenKt$NoticeDetailScreen$1$2$1(scrollState, restoreState, webStatusState, savedScroll, null);
                composer.i0(statusEffect);
            }
            o_2.g(this.noticeArgs.id, noticeWebStatus, (e_2) statusEffect, composer);
            String stringResource = StringResources_androidKt.stringResource(R.string.announcement_header, composer, 0);
            ScaffoldKt.ScreenScaffold(scrollbarState, stringResource, this.onBack, m1.f_2.a, false, false, true, false, 0L, 0.0f, null, 0.0f, null, null, false, null, null, g1.i.d(1104751799, new NoticeScrollScreen(this.noticeArgs, scrollbarState, webStatusState, webIntState, this.onNoticeClick), composer), composer, 1597440, 100663296, 262048);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
