/*
 * Handles taps on a row's play or download button, choosing the branch by item.installed. Both
 * branches first send an event with the package and theme name. Installed games are then started
 * through the fragment's view model. Other games open a store link through a VIEW intent.
 */
package com.samsung.android.game.gamehome.app.ranking

import app.analytics.events.ThemelistsEvents
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.R
import kotlinx.coroutines.launch
import app.model.recommend.RankingItem
import app.util8.TestUtils

class RankingItemButtonListener(
    val item: RankingItem,
    val holder: GalaxyRankingViewHolder,
    val button: ImageButton
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val actions = holder.actions
        val installed = item.installed
        val themeName = item.themeName
        val packageName = item.packageName

        if (installed) {
            val fragment = actions.fragment
            val builder = fragment.galaxyRankingListLogger.bigData.newEventBuilder(ThemelistsEvents.playGame)
            builder.setPackageName(packageName)
            builder.putParam(themeName, "ThemeName")
            builder.send()

            val viewModel = fragment.viewModel
            // startGame runs in the view model's scope, so the coroutine is tied to the view model
            // and not to the row.
            viewModel.viewModelScope.launch {
                viewModel.startGame(packageName, button)
            }
        } else {
            val fragment = actions.fragment
            val builder = fragment.galaxyRankingListLogger.bigData.newEventBuilder(ThemelistsEvents.downloadGame)
            builder.setPackageName(packageName)
            builder.putParam(themeName, "ThemeName")
            builder.send()

            val downloadLink = item.downloadLink
            val link = if (downloadLink.length == 0) {
                "market://details?id=" + packageName
            } else {
                downloadLink
            }

            val intent = android.content.Intent("android.intent.action.VIEW", Uri.parse(link))
            val pkgManager = fragment.requireContext().packageManager
            // Checking resolveActivity first avoids ActivityNotFoundException when no app handles
            // the link, and a toast is shown instead.
            if (intent.resolveActivity(pkgManager) != null) {
                fragment.requireContext().startActivity(intent)
            } else {
                TestUtils.showToast(fragment.context, R.string.app_not_available)
            }
        }
    }
}
