package com.samsung.android.stella.sdk

import mi.a_2

/** Carries the generic type [StellaSdkClient.GameLaunchTargets]. */
internal class GameLaunchTargetsToken : a_2<StellaSdkClient.GameLaunchTargets>()
