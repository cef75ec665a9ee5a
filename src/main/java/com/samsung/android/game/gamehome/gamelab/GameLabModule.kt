/*
 * Declares the Koin definitions for the game labs feature: repositories, rules, the navigator and
 * data sources as app-wide singletons, and each screen's view model created per owner.
 * Dependencies passed with get() are resolved from the loaded Koin graph when an instance is first
 * requested. So this module must be loaded with the rest of the app's modules before any of these
 * screens asks for one.
 */
package com.samsung.android.game.gamehome.gamelab

import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepositoryImpl
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRulesImpl
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.data.GotchaRepositoryImpl
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.GameDataSource
import com.samsung.android.game.gamehome.gamelab.gotcha.data.game.GotchaGameDataSource
import com.samsung.android.game.gamehome.gamelab.gotcha.games.VibroHelper
import com.samsung.android.game.gamehome.gamelab.gotcha.games.VibroHelperImpl
import com.samsung.android.game.gamehome.gamelab.gotcha.games.chooser.winner.ChooserWinnerViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.games.ladder.LadderEditViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.history.GotchaHistoryViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.main.GotchaViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.navigation.GotchaNavigator
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.StickerRepository
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.data.StickerRepositoryImpl
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.StickerCenterViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.stickercenter.ui.settings.StickerViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.edit.GotchaEditViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.main.MainViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.selector.imprt.GotchaImportViewModel
import com.samsung.android.game.gamehome.gamelab.gotcha.ui.selector.GotchaSelectorViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel

import org.koin.dsl.module

object GameLabModule {
    private val gameLabModule = module {
        // Singles are built lazily on first request and then reused; the get() argument is looked
        // up by its parameter type.
        single<GameLabRepository> { GameLabRepositoryImpl(get()) }
        single<GameLabRules> { GameLabRulesImpl() }
        single<GotchaRepository> { GotchaRepositoryImpl(get()) }
        single<StickerRepository> { StickerRepositoryImpl(get()) }
        // One GotchaNavigator is shared by every screen that injects it.
        single { GotchaNavigator() }
        viewModel { StickerViewModel(get()) }
        viewModel { GotchaSelectorViewModel() }
        viewModel { MainViewModel() }
        // The older gotcha screens that the labs page starts (main, bottom sheet, games, history,
        // player selector, import, winners, ladder edit) take their view models from here.
        single<VibroHelper> { VibroHelperImpl(get()) }
        // androidApplication() passes the Application given to Koin at start; these view models
        // fail to build if Koin was started without an Android context.
        viewModel { GotchaViewModel(androidApplication()) }
        viewModel { GotchaHistoryViewModel(androidApplication()) }
        viewModel { GotchaImportViewModel(androidApplication()) }
        // Written with its full package name because the ui.selector GotchaSelectorViewModel of
        // the same simple name is already imported; Koin keys the two by their different classes,
        // so both definitions coexist.
        viewModel { com.samsung.android.game.gamehome.gamelab.gotcha.selector.GotchaSelectorViewModel(androidApplication()) }
        viewModel { ChooserWinnerViewModel(androidApplication()) }
        viewModel { LadderEditViewModel(androidApplication()) }
        // The picture editor (ui/edit/GotchaEditActivity) and its sticker picker.
        single<GameDataSource> { GotchaGameDataSource() }
        viewModel { GotchaEditViewModel(androidApplication()) }
        viewModel { StickerCenterViewModel() }
    }

    /**
     * Exposed as a list so the app can add it to the set of modules it loads.
     */
    val list = listOf(gameLabModule)
}
