/*
 * Holds a package name with its YouTube video list and a total count. Each field defaults to empty
 * or zero.
 */
package com.samsung.android.game.gamehome.domain.interactor

import com.samsung.android.game.gamehome.network.gamelauncher.model.YoutubeVideo

import java.util.ArrayList

data class YoutubeContents(var packageName: String = "", var totalCount: Int = 0, var videoList: List<YoutubeVideo> = ArrayList())
