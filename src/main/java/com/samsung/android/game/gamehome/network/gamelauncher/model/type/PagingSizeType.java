/*
 * Source-only annotation of int page sizes. Group paging uses 100, and search and YouTube paging
 * both use 10.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.type;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SEARCH and YOUTUBE share the value 10, which the UniqueConstants lint check would flag without
 * this suppression.
 */
@SuppressLint("UniqueConstants")
@Retention(RetentionPolicy.SOURCE)
public @interface PagingSizeType {

    int GROUP = 100;
    int SEARCH = 10;
    int YOUTUBE = 10;
}
