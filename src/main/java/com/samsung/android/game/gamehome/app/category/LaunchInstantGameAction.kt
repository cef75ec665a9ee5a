/*
 * Builds the click handler for an instant game entry in the category list. When the handler runs,
 * it reaches the CategoryFragment behind the holder and copies the entry's fields into a launch
 * model. It then starts the launch in the view model's scope and sends a click event with the
 * entry's position, category and logged identifier.
 */
package com.samsung.android.game.gamehome.app.category

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import bigdataevents.ActionLogEvents
import app.category.list.CategoryGamesInfo
import app.category.list.CategoryHeaderViewHolder
import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.game.model.FunctionDispatcher
import app.gametype.LaunchInstantGameModel
import kotlinx.coroutines.launch

internal fun LaunchInstantGameAction(fragmentHolder: CategoryHeaderViewHolder, instantGame: CategoryGamesInfo): (View) -> Unit =
    {
        (fragmentHolder.actions.delegate as CategoryFragment).run {
            val categoryViewModel = viewModel
            // The nav controller comes from the parent fragment. requireParentFragment throws if
            // this fragment has no parent, and findNavController throws if no navigation host is
            // found.
            val navController = requireParentFragment().findNavController()

            val gamesInfo = LaunchInstantGameModel(
                downloadLink = instantGame.packageName,
                trackingId = instantGame.itemId,
                title = instantGame.title,
                orientation = instantGame.orientation,
                iconUrl = instantGame.iconUrl,
                instantLaunchUrl = instantGame.link,
                company = instantGame.company,
                utmInfo = instantGame.utmInfo,
                gameType = instantGame.gameType,
                restrictedAge = instantGame.restrictedAge,
                gameBannerRes = "",
                gameBackgroundRes = ""
            )
            val ip2Play = CategoryIp2PlayAction(instantGame, this)
            val playGame = FunctionDispatcher(9)

            // The launch runs in the view model's scope rather than the fragment's. The logging
            // below does not wait for the launch to finish.
            categoryViewModel.viewModelScope.launch {
                categoryViewModel.instantGameUseCase(gamesInfo, navController, ip2Play, playGame)
            }

            // IP2 games are logged by package name, all others by item id
            val entryLogger = logger
            // List positions are zero-based; adding one logs the first entry as position 1.
            val position = instantGame.position + 1
            val category = instantGame.categoryId
            val packageName = if (instantGame.gameType == GameType.IP2) instantGame.packageName else instantGame.itemId
            // The event is sent only after all three fields are put.
            val event = entryLogger.bigDataLogger.newEvent(ActionLogEvents.CATEGORY_GAME_CLICK)
            event.put(position, "Position")
            event.put(category, "Category")
            event.put(packageName, "PackageName")
            event.send()
        }
    }
