/*
 * Pairs a package name and video id with a Long timestamp.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.model

data class ViewedVideo(val packageName: String, val videoId: String, val timeStamp: Long)
