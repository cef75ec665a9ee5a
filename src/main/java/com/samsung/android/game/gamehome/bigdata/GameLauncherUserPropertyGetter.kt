/*
 * Turns launcher settings into LogData user properties: two boolean settings each pick one of two
 * fixed values, and the favorite game count is passed on as text.
 */
package com.samsung.android.game.gamehome.bigdata

import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider

class GameLauncherUserPropertyGetter(private val provider: GameLauncherSettingProvider) {
    fun getSetLocation(): LogData.UserProperty {
        return if (provider.isTopLibraryAddedGameLandingPoint()) {
            LogData.SetLocationPropertyGroup.AddAtTheBeginning
        } else {
            LogData.SetLocationPropertyGroup.AddAtTheEnd
        }
    }

    fun getIconSize(): LogData.UserProperty {
        return if (provider.isNormalSizeLibraryIcon()) {
            LogData.IconSizePropertyGroup.Normal
        } else {
            LogData.IconSizePropertyGroup.Small
        }
    }

    fun getFavoriteGameNum(num: Int?): LogData.UserProperty {
        // A null num becomes the string "null", and a num of 5 becomes "5".
        return LogData.FavoriteGameNumPropertyGroup.getUserProperty(num.toString())
    }
}
