/*
 * Recomputes the library's gradient end color whenever the top recent app changes. The empty case
 * loads the default gradient. Otherwise the gradient comes from either an icon URL or the
 * installed app's icon, as the background info chooses. Each path hands its result to the fragment
 * through a callback.
 */
package com.samsung.android.game.gamehome.ui.main.library

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.ui.main.home.model.RecentAppInfo
import com.samsung.android.game.gamehome.utility.image.ImageLoader

/**
 * Observer: apply the gradient end color of the recent app's background
 */
internal class RecentAppInfoObserver<T> constructor(private val libraryFragment: LibraryFragment)
    : Observer<RecentAppInfo> {

    override fun onChanged(topRecentApp: RecentAppInfo) {
        // Returns early when the fragment has no context, since every image load below needs one.
        val context = libraryFragment.context ?: return
        if (topRecentApp.isEmptyCase) {
            ImageLoader.loadDefaultGradientInfo(context) { gradientInfo: ImageLoader.GradientInfo ->
                libraryFragment.applyGradientEndColor(gradientInfo)
            }
        } else {
            // With no background info nothing is loaded and the previous color stays.
            topRecentApp.backgroundInfo?.run {
                val packageName = packageName
                val sequence = sequence
                // The flag picks the source: the icon URL when it is set, otherwise the icon of
                // the app found by package name; both pass the same sequence.
                if (forIconUrl) {
                    ImageLoader.loadImageFromUrlAsGradientInfo(context, iconUrl, sequence) { gradientInfo: ImageLoader.GradientInfo ->
                        libraryFragment.applyGradientEndColor(gradientInfo)
                    }
                } else {
                    ImageLoader.loadAppIconAsGradientInfo(context, packageName, sequence) { gradientInfo: ImageLoader.GradientInfo ->
                        libraryFragment.applyGradientEndColor(gradientInfo)
                    }
                }
            }
        }
    }

}
