/*
 * Callback for a tapped package item, receiving the clicked view, a non-null package name, and a
 * label and icon that may each be null.
 */
package com.samsung.android.game.gamehome.mypage.games.genre;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

public interface IOnPackageClick {
    void handleOnItemClick(final View view, @NonNull final String packageName, @Nullable final String label, @Nullable final Drawable icon);
}
