/*
 * Exposes the profile icon and search icon image views, plus the toolbar badge text view, for
 * shared access.
 */
package com.samsung.android.game.gamehome.dex.controller;

import android.widget.ImageView;
import android.widget.TextView;

public interface IAccessCommonView {
    ImageView getProfileIcon();

    ImageView getSearchIcon();

    TextView getToolbarBadge();
}
