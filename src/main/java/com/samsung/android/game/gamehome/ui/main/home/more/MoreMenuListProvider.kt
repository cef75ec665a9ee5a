/*
 * Builds the list of entries for the home screen's more menu. A fixed set of menu items is created
 * once per provider and held in display order. Each call to get filters that list, asking injected
 * setting and feature providers and utility checks whether each entry type should appear.
 * MoreMenuListViewBinder draws the resulting items, so their order here is the order on screen.
 */
package com.samsung.android.game.gamehome.ui.main.home.more

import android.content.Context
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.utility.GameBoosterUtil
import com.samsung.android.game.gamehome.utility.MuseUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreMenuListProvider : KoinComponent {

   /**
    * Each item pairs a menu type with its icon and title resources. Every call to get returns
    * these same instances, so any state they hold is shared across calls.
    */
   private val galaxyRankingMenu = MoreMenuItem(
      type = MoreMenuType.GalaxyRanking,
      iconResId = R.drawable.cp_priority_high,
      titleResId = R.string.more_menu_title_galaxy_ranking)
   private val benefitsMenu = MoreMenuItem(
      type = MoreMenuType.Events,
      iconResId = R.drawable.marketing,
      titleResId = R.string.more_menu_title_benefit
   )
   private val gameBoosterMenu = MoreMenuItem(
      type = MoreMenuType.GameBooster,
      iconResId = R.drawable.ic_performance,
      titleResId = R.string.more_menu_title_game_booster
   )
   private val gamePluginsMenu = MoreMenuItem(
      type = MoreMenuType.GamePlugins,
      iconResId = R.drawable.ic_plug_in_manager,
      titleResId = R.string.more_menu_title_game_plugins
   )
   private val discordMenu = MoreMenuItem(
      type = MoreMenuType.Discord,
      iconResId = R.drawable.ic_new_discord,
      titleResId = R.string.more_menu_title_discord
   )
   private val searchMenu = MoreMenuItem(
      type = MoreMenuType.Search,
      iconResId = R.drawable.search,
      titleResId = R.string.more_menu_title_search
   )
   private val labsMenu = MoreMenuItem(
      type = MoreMenuType.Labs,
      iconResId = R.drawable.labs,
      titleResId = R.string.more_menu_title_labs
   )
   private val noticesMenu = MoreMenuItem(
      type = MoreMenuType.Notices,
      iconResId = R.drawable.notice,
      titleResId = R.string.more_menu_title_notice
   )
   private val communityMenu = MoreMenuItem(
      type = MoreMenuType.Community,
      iconResId = R.drawable.community,
      titleResId = R.string.more_menu_title_community
   )
   private val settingsMenu = MoreMenuItem(
      type = MoreMenuType.Settings,
      iconResId = R.drawable.navi_setting,
      titleResId = R.string.more_menu_title_settings
   )

   /**
    * This is the display order: get keeps it and only drops entries, never reorders them.
    */
   private val allMoreMenuList = listOf(
      galaxyRankingMenu,
      benefitsMenu,
      gameBoosterMenu,
      gamePluginsMenu,
      discordMenu,
      searchMenu,
      labsMenu,
      noticesMenu,
      communityMenu,
      settingsMenu
   )

   /**
    * Koin resolves this when it is first used, not when the provider is built.
    */
   private val gameLauncherSettingProvider: GameLauncherSettingProvider by inject()
   private val featureProvider: FeatureProvider by inject()

   /**
    * Support is checked again on every call, so an app install or feature change shows up on the
    * next call. For example, with Search and Discord unsupported, 8 of the 10 items come back.
    */
   fun get(context: Context): List<MoreMenuItem> =
      allMoreMenuList.filter { isMenuSupported(context, it.type) }

   /**
    * Types not matched below (GalaxyRanking, Events, Notices and Settings) are always supported.
    */
   private fun isMenuSupported(context: Context, menuType: MoreMenuType): Boolean {
      return when (menuType) {
         MoreMenuType.Search -> gameLauncherSettingProvider.isSearchSupported()
         MoreMenuType.GameBooster -> featureProvider.isPerformanceSupported
         MoreMenuType.GamePlugins -> GameBoosterUtil.isGameLabInstalled(context)
         MoreMenuType.Discord -> featureProvider.isDiscordSupported
         MoreMenuType.Labs -> featureProvider.isLabsSupported
         MoreMenuType.Community -> MuseUtil.isCommunityAvailable(context)
         else -> true
      }
   }
}
