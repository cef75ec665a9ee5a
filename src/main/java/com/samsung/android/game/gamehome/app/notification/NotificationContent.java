/*
 * Builds the notification page body: a column with a background and a rounded corner from the SESL
 * color scheme, holding a DepthTransitionHost. The host switches between the list and settings
 * views based on destinationState and receives the current tab index from tabIndexState.
 * Navigation content comes from NotificationNavigationContent, which shares the same destination
 * state. The tab content pairs onTabSelected with tabIndexState through j0_2. A back handler that
 * returns the destination to LIST is cached and rebuilt only when the destination state object
 * changes.
 */
package com.samsung.android.game.gamehome.app.notification;

import android.app.Activity;

import app.bigdata.logger.LoggerHolder;

import app.flow.switching.SettingsRepositoryOps;

import app.theme3.SeslColorScheme;
import app.theme3.SeslColorSchemes;

import com.samsung.android.game.gamehome.sesl.compose.depth.DepthTransitionHostKt;

import app.lazylist.j0_2;

import kotlin.Unit;

import i0.i1_2;
import i0.u_2;
import i0.v_2;
import i0.w_2;

import androidx.compose.runtime.Composer;
import w0.d1_2;
import w0.o_2;
import w0.s0_2;
import w0.x1_2;

public final class NotificationContent implements vy.e_2 {
    public final s0_2 destinationState;
    public final s0_2 tabIndexState;
    public final Activity activity;
    public final NotificationViewModel viewModel;
    public final SettingsRepositoryOps navigator;
    public final LoggerHolder container;
    public final BottomBarBinding onTabSelected;

    public NotificationContent(s0_2 destinationState, s0_2 tabIndexState, Activity activity, NotificationViewModel notificationViewModel, SettingsRepositoryOps settingsRepositoryOps, LoggerHolder loggerHolder, BottomBarBinding bottomBarBinding) {
        this.destinationState = destinationState;
        this.tabIndexState = tabIndexState;
        this.activity = activity;
        this.viewModel = notificationViewModel;
        this.navigator = settingsRepositoryOps;
        this.container = loggerHolder;
        this.onTabSelected = bottomBarBinding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        boolean showSettings = false;
        // If composer.O returns false, only composer.R runs, and showSettings stays false without
        // being used.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            m1.i backgroundModifier = e0.f_2.e(
                    i1_2.c,
                    ((SeslColorScheme) composer.j(SeslColorSchemes.defaultShapes)).roundedCorner,
                    t1.l_2.a_4
            );
            
            v_2 columnPolicy = u_2.a(i0.i.c, m1.a_2.m, composer, 0);
            // Long.hashCode folds the 64-bit composer.T into an int by XOR of its upper and lower
            // 32 bits.
            int compositeKeyHash = Long.hashCode(composer.T);
            d1_2 localMap = composer.l();
            m1.i materializedModifier = androidx.compose.ui.b_2.c(backgroundModifier, composer);
            
            // Emit the column node, then set its measure policy, locals, key hash and modifier
            vy.a_2 factoryFn = androidx.compose.ui.node.d_2.b;
            composer.b0();
            if (composer.S) {
                composer.k(factoryFn);
            } else {
                composer.l0();
            }
            
            o_2.w(columnPolicy, androidx.compose.ui.node.d_2.e, composer);
            o_2.w(localMap, androidx.compose.ui.node.d_2.d, composer);
            o_2.w(compositeKeyHash, androidx.compose.ui.node.d_2.f, composer);
            o_2.t(androidx.compose.ui.node.d_2.g, composer);
            o_2.w(materializedModifier, androidx.compose.ui.node.d_2.c, composer);
            
            s0_2 destination = this.destinationState;
            // showSettings is true only for SETTINGS; LIST or any other destination leaves it
            // false.
            if ((NotificationDestination) destination.getValue() == NotificationDestination.SETTINGS) {
                showSettings = true;
            }
            x1_2 tabState = this.tabIndexState;
            int tabIndex = ((Number) tabState.getValue()).intValue();
            
            boolean destinationChanged = composer.f(destination);
            Object backHandler = composer.L();
            // NotificationStateProvider kind 0 sets the destination back to LIST. The cached
            // instance is reused until composer.f reports that the destination state changed or
            // the slot holds the i.a marker.
            if (destinationChanged || backHandler == w0.i.a) {
                backHandler = new NotificationStateProvider(destination, 0);
                composer.i0(backHandler);
            }
            
            // The first content block gets the same destinationState, and it can set SETTINGS
            // through its kind 1 provider, which this host then reads as showSettings.
            DepthTransitionHostKt.DepthTransitionHost(showSettings, tabIndex, (vy.a_2) backHandler,
                    g1.i.d(-2067360065, new NotificationNavigationContent(this.activity, this.viewModel, this.navigator, this.container, destination), composer),
                    g1.i.d(-1496130722, new j0_2(17, this.onTabSelected, tabState), composer),
                    w_2.a(1.0f, m1.f_2.a), composer, 27648);
            composer.p(true);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
