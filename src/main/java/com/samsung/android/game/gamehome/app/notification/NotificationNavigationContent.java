/*
 * Supplies the list destination with its two callbacks. One ends the activity through
 * Activity.finish, and the other switches destinationState to SETTINGS via
 * NotificationStateProvider kind 1. Both callbacks are cached between passes and rebuilt only when
 * their key changes or nothing was stored yet. They are then passed, with the activity, view
 * model, navigator and logger holder, to NotificationListDestination.
 */
package com.samsung.android.game.gamehome.app.notification;

import android.app.Activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import w0.s0_2;

import app.flow.switching.SettingsRepositoryOps;

import app.bigdata.logger.LoggerHolder;

public final class NotificationNavigationContent implements vy.e_2 {
    public final Activity activity;
    public final NotificationViewModel viewModel;
    public final SettingsRepositoryOps navigator;
    public final LoggerHolder container;
    public final s0_2 destinationState;

    public NotificationNavigationContent(Activity activity, NotificationViewModel viewModel, SettingsRepositoryOps settingsRepositoryOps, LoggerHolder loggerHolder, s0_2 destinationState) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.navigator = settingsRepositoryOps;
        this.container = loggerHolder;
        this.destinationState = destinationState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // When composer.O returns false, only composer.R runs and NotificationListDestination is
        // not called.
        if (composer.O(intValue & 1, (intValue & 3) != 2)) {
            Activity activity = this.activity;
            // If composer.h reports a change for the activity, a new finish reference bound to
            // that activity is built.
            boolean changed = composer.h(activity);
            Object remembered = composer.L();
            
            w0.e_2 emptyState = w0.i.a;
            if (changed || remembered == emptyState) {
                remembered = new NotificationNavigationKt$NotificationNavigation$1$1$2$1$1(0, activity, Activity.class, "finish", "finish()V", 0);
                composer.i0(remembered);
            }
            vy.a_2 finishHandler = (vy.a_2) remembered;

            s0_2 destinationState = this.destinationState;
            // The flag and cached object variables are reused for the second callback, and their
            // earlier values are overwritten, not combined.
            changed = composer.f(destinationState);
            remembered = composer.L();
            if (changed || remembered == emptyState) {
                remembered = new NotificationStateProvider(destinationState, 1);
                composer.i0(remembered);
            }
            
            NotificationNavigationKt.NotificationListDestination(
                activity, 
                this.viewModel, 
                this.navigator, 
                this.container, 
                finishHandler, 
                (vy.a_2) remembered, 
                composer, 
                0
            );
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
