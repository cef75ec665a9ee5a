/*
 * Carries one package name, declared non-null at construction, and returns it unchanged from the
 * getter.
 */
package com.samsung.android.game.gamehome.eventbus;

import android.support.annotation.NonNull;

public class HomePageMoveEvent {

    private String packageName;

    public HomePageMoveEvent(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
