package com.samsung.android.game.gamehome.settings.gamelauncher

typealias GameLauncherSettings = GameLauncherSettingProvider
