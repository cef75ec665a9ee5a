/*
 * Composable entry points for the notice list and detail screens, plus a WebView guard for opening
 * a notice. Each composable folds per-argument check results into changed2, runs its body only
 * when composer.O accepts that mask, and otherwise calls composer.R. Either way it registers an
 * updater object that carries the original arguments. NoticeScaffold keeps a saved detail value
 * and a y0_2 value and passes them, with the view model, logger and string, into themed
 * NoticeScaffoldContent. NoticeListDestination reads the view model's state, builds list effects
 * and back and click handlers, and draws NoticeList; NoticeDetailDestination draws one notice and
 * opens links through openExternalLink.
 */
package com.samsung.android.game.gamehome.app.notice;

import com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel;
import android.app.Activity;
import android.app.AlertDialog;

import com.samsung.android.game.gamehome.R;

import app.compose.InitialValueSupplier;

import app.coupon.cache.ZipEntryHandler;

import app.handlers.DispatchFunction;

import j1.m_2;

import java.util.List;

import k0.q_2;

import app.bigdata.logger.ReportLogger;

import notice.NoticeUiModel;

import noticeui.NoticeDetailUpdater;
import noticeui.NoticeScaffoldContent;
import ui.state.NoticeUiState;

import noticeview.NoticeDetailScreenKt;
import noticeview.NoticeListScreenKt;

import app.support.CallbackDispatcher;
import app.support.DialogClickListener;

import app.theme3.SeslTheme;

import app.ui.ScreenContent;

import com.samsung.android.game.gamehome.utility.AppInfoUtil;

import androidx.compose.runtime.Composer;
import w0.h1_2;
import w0.i;
import w0.o_2;
import w0.s0_2;
import w0.y0_2;

public abstract class NoticeNavigationKt {

    public static final void NoticeDetailDestination(
            Activity activity, NoticeUiModel noticeUiModel, vy.a_2 onClose, Composer composer, int changed
    ) {
        int changed2;

        composer.Z(-1030092573);

        changed2 = changed;
        // activity adds 4 when composer.h reports true and 2 otherwise; noticeUiModel adds 32 or
        // 16 from composer.f.
        changed2 = changed2 | (composer.h(activity) ? 4 : 2);
        changed2 |= (composer.f(noticeUiModel) ? 32 : 16);
        // The body is skipped only when changed2 & 147 is exactly 146, meaning 2, 16 and 128 are
        // set and the lowest bit is clear. A true check contributes 4 or 32 in place of 2 or 16,
        // so it forces the body to run.
        if (composer.O(changed2 & 1, (changed2 & 147) != 146)) {
            // A null notice shows nothing: the updater gets mode 0 and the method returns before
            // the screen and before the mode-1 updater at the end.
            if (noticeUiModel == null) {
                h1_2 scopeUpdate = composer.r();
                if (scopeUpdate != null) {
                    scopeUpdate.d = new NoticeDetailUpdater(activity, noticeUiModel, onClose, changed, 0);
                }
                return;
            }
            boolean composer3Changed = composer.h(activity);
            Object composer2Value = composer.L();
            Object obj3 = i.a;
            // The link handler is rebuilt when the activity check is true or the slot value equals
            // i.a, and is then passed to composer.i0.
            if (composer3Changed || composer2Value == obj3) {
                // Wraps openExternalLink bound to activity, matching the Activity and Uri
                // signature given in the string.
                composer2Value = new NoticeNavigationKt$NoticeDetailDestination$2$1(1,
                        activity,
                        NoticeNavigationKt.class,
                        "openExternalLink",
                        "openExternalLink(Landroid/app/Activity;Landroid/net/Uri;)V",
                        1
                );
                composer.i0(composer2Value);
            }
            // The last argument is (changed2 >> 3) & 126. This moves noticeUiModel's 32 or 16 down
            // to 4 or 2 and onClose's bits 128 to 512 down to 16 to 64, and drops activity's bits;
            // for example, 32|128 becomes 20.
            NoticeDetailScreenKt.NoticeScreen(
                    noticeUiModel,
                    onClose,
                    (vy.c_2) (bz.e_2) composer2Value,
                    null,
                    composer,
                    (changed2 >> 3) & 126
            );

        } else composer.R();

        // Runs on both the skipped and the executed path, registering the updater with mode 1.
        h1_2 scopeUpdate2 = composer.r();
        if (scopeUpdate2 != null) {
            scopeUpdate2.d = new NoticeDetailUpdater(activity, noticeUiModel, onClose, changed, 1);
        }
    }

    public static final void NoticeListDestination(
            Activity activity,
            NoticeViewModel noticeViewModel,
            ReportLogger reportLogger,
            String title,
            vy.c_2 openDetail,
            Composer composer,
            int changed
    ) {
        int changed2;

        composer.Z(-1799956439);

        changed2 = changed;
        // Five arguments give five bit pairs: activity 4/2, view model 32/16, logger 256/128,
        // title 2048/1024 and openDetail 16384/8192.
        changed2 = changed2 | (composer.h(activity) ? 4 : 2);
        changed2 |= (composer.h(noticeViewModel) ? 32 : 16);
        changed2 |= (composer.h(reportLogger) ? 256 : 128);
        changed2 |= (composer.f(title) ? 2048 : 1024);
        changed2 |= (composer.h(openDetail) ? 16384 : 8192);

        // 9362 is 2+16+128+1024+8192, so the body is skipped only when every check gives its lower
        // value and the lowest bit is clear.
        if (composer.O(changed2 & 1, (changed2 & 9363) != 9362)) {
            // The view model's lazily created flow is read into state here; its value is read
            // twice below, once for the items and once for the whole state.
            s0_2 collectAsStateWithLifecycle = androidx.lifecycle.compose.a_2.a((jz.d0_2) noticeViewModel.lazyDelegate.getValue(), composer);
            androidx.compose.foundation.lazy.b_2 listState = q_2.a(composer);
            Object[] keys = new Object[0];
            Object initialValue = composer.L();
            w0.e_2 obj = i.a;
            // The supplier is stored only when the slot equals i.a; it has no keys that could
            // change.
            if (initialValue == obj) {
                initialValue = new InitialValueSupplier(8);
                composer.i0(initialValue);
            }

            // savedState comes from m_2.e with no keys and that supplier, and is later handed to
            // the list effect.
            s0_2 savedState = (s0_2) m_2.e(keys, (vy.a_2) initialValue, composer);

            boolean composer3Changed = composer.h(noticeViewModel);
            Object composer2Value = composer.L();
            // Rebuilt when the view model check is true, then passed to o_2.d together with the
            // view model.
            if (composer3Changed || composer2Value == obj) {
                composer2Value = new DispatchFunction(noticeViewModel, 19);
                composer.i0(composer2Value);
            }

            o_2.d(
                    noticeViewModel,
                    (vy.c_2) composer2Value,
                    composer
            );

            List items = ((NoticeUiState) collectAsStateWithLifecycle.getValue()).items;

            // 7168 covers title's bits 1024 to 4096; the test is true only when 2048 alone is set
            // there, as when the title check came out true. The single | evaluates every check
            // rather than stopping at the first true one.
            boolean stateChanged = (changed2 & 7168) == 2048
                    | composer.f(savedState)
                    | composer.f(collectAsStateWithLifecycle)
                    | composer.h(activity);
            // 57344 covers openDetail's bits 8192 to 32768; a value of 16384 there means its check
            // came out true.
            int openDetailBits = changed2 & 57344;
            boolean listEffectChanged = openDetailBits == 16384 | stateChanged;
            Object composer2Value3 = composer.L();
            if (listEffectChanged || composer2Value3 == obj) {
                // The effect captures title, activity, openDetail and both states, and is passed
                // to o_2.g along with items and title.
                composer2Value3 = new NoticeNavigationKt$NoticeListDestination$2$1(title,
                        activity,
                        openDetail,
                        savedState,
                        collectAsStateWithLifecycle,
                        null
                );
                composer.i0(composer2Value3);
            }

            o_2.g(
                    items,
                    title,
                    (vy.e_2) composer2Value3,
                    composer
            );

            NoticeUiState noticeUiState = (NoticeUiState) collectAsStateWithLifecycle.getValue();
            boolean composer3Changed3 = composer.h(reportLogger)
                    | composer.h(activity);
            Object composer2Value4 = composer.L();
            if (composer3Changed3 || composer2Value4 == obj) {
                // The back handler is built from the logger and activity, and is rebuilt when
                // either check is true.
                composer2Value4 = new CallbackDispatcher(11, reportLogger, activity);
                composer.i0(composer2Value4);
            }
            vy.a_2 onBack = (vy.a_2) composer2Value4;
            boolean composer3Changed2 = composer.h(activity)
                    | openDetailBits == 16384
                    | composer.h(reportLogger)
                    | composer.h(noticeViewModel);
            Object composer2Value5 = composer.L();
            if (composer3Changed2 || composer2Value5 == obj) {
                // The item click handler gets activity, openDetail, logger and view model, so it
                // is rebuilt when any of those checks is true.
                composer2Value5 = new NoticeClickHandler(activity,
                        openDetail,
                        reportLogger,
                        noticeViewModel
                );
                composer.i0(composer2Value5);
            }
            NoticeListScreenKt.NoticeList(
                    noticeUiState,
                    listState,
                    onBack,
                    (vy.c_2) composer2Value5,
                    null,
                    composer,
                    0
            );

        } else composer.R();

        h1_2 scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            // Holds all five arguments and the original changed rather than changed2, as the
            // detail updaters also do.
            scopeUpdate.d = new ZipEntryHandler(activity,
                    noticeViewModel,
                    reportLogger,
                    title,
                    openDetail,
                    changed,
                    3
            );
        }
    }

    public static final void NoticeScaffold(
            Activity activity,
            NoticeViewModel noticeViewModel,
            ReportLogger reportLogger,
            String str,
            Composer composer,
            int changed
    ) {
        int changed2;

        composer.Z(-401113914);
        // Four bit pairs: activity 4/2, view model 32/16, logger 256/128 and str 2048/1024; the
        // skip value 1170 is 2+16+128+1024.
        changed2 = changed | (composer.h(activity) ? 4 : 2);
        changed2 |= (composer.h(noticeViewModel) ? 32 : 16);
        changed2 |= (composer.h(reportLogger) ? 256 : 128);
        changed2 |= (composer.f(str) ? 2048 : 1024);
        if (composer.O(changed2 & 1, (changed2 & 1171) != 1170)) {
            Object initialValue = composer.L();
            w0.e_2 empty = i.a;
            if (initialValue == empty) {
                initialValue = new InitialValueSupplier(7);
                composer.i0(initialValue);
            }
            // detailState is built by m_2.f from NoticeUiModel.SERIALIZER and the supplier held in
            // the slot, with no keys.
            s0_2 detailState = m_2.f(new Object[0],
                    NoticeUiModel.SERIALIZER,
                    (vy.a_2) initialValue,
                    composer,
                    384
            );
            Object composer2Value = composer.L();
            // y0_2(0) is created only on the pass where the slot equals i.a, since no argument
            // check guards it.
            if (composer2Value == empty) {
                composer2Value = new y0_2(0);
                composer.i0(composer2Value);
            }

            // Both remembered values and all four arguments go into NoticeScaffoldContent, which
            // is wrapped by g1.i.d and shown inside SeslTheme.ThemeContent.
            SeslTheme.ThemeContent(false, null, g1.i.d(
                    -1670678025,
                    new NoticeScaffoldContent(
                            detailState,
                            (y0_2) composer2Value,
                            activity,
                            noticeViewModel,
                            reportLogger,
                            str,
                            0
                    ),
                    composer
            ), composer, 384);
        } else composer.R();

        h1_2 scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ScreenContent(activity,
                    noticeViewModel,
                    reportLogger,
                    str,
                    changed,
                    1
            );
        }

    }

    // Opens the notice only when the system WebView is enabled, otherwise asks to enable it
    public static final void openWithWebViewCheck(Activity activity, NoticeUiModel detail, vy.c_2 callback) {
        if (!AppInfoUtil.isWebViewEnabled(activity)) {
            String string = activity.getString(R.string.enable_webview_title);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // The dialog offers a settings button handled by DialogClickListener and a cancel
            // button with no listener.
            builder.setTitle(string);
            builder.setMessage(R.string.enable_webview_message);
            builder.setPositiveButton(R.string.settings_go_to_settings,
                    new DialogClickListener(activity, 14)
            );
            builder.setNegativeButton(R.string.button_cancel, null);
            // In this branch the callback never runs and detail is dropped, so the user has to act
            // again after enabling the WebView.
            builder.show();
        } else callback.invoke(detail);
    }
}
