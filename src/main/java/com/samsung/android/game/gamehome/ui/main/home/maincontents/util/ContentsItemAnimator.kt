package com.samsung.android.game.gamehome.ui.main.home.maincontents.util

import androidx.recyclerview.widget.DefaultItemAnimator

/** The home list's item animator: the default add, remove, move and change animations. */
class ContentsItemAnimator : DefaultItemAnimator()
