package com.samsung.android.stella.sdk

import com.google.gson.reflect.TypeToken

/** Carries the generic type [StellaSdkClient.GameLaunchTargets]. */
internal class GameLaunchTargetsToken : TypeToken<StellaSdkClient.GameLaunchTargets>()
