/*
 * Serializable marker type for the main contents screen's navigation arguments, stored under the
 * fixed key string and paired with a shared companion.
 */
package com.samsung.android.game.gamehome.app.main.model.navigation;

import androidx.annotation.Keep;

import java.io.Serializable;

import navargs.NavArgsCompanion;

@Keep
public interface MainContentsNavArgs extends Serializable {

    String KEY = "mainContentsArgs";

    NavArgsCompanion Companion = NavArgsCompanion.INSTANCE;
}
