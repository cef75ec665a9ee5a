/*
 * Holds fixed package-name lists as constants: an allow set, a deny set, a one-entry store set,
 * and a map of preload game entries keyed by package name. Each public value is a @JvmField, so
 * Java callers read it as a static field without a getter.
 */
package com.samsung.android.game.gamehome.define

object HardCodingAppList {
    @JvmField
    val allowSet = setOf(
        "com.genieworks.android.chance", "com.tencent.teenpattiworld", "com.epicgames.portal"
    )
    @JvmField
    val denySet = setOf(
        "com.sec.android.automotive.drivelink",
        "com.samsung.android.game.gametools",
        "com.samsung.android.game.gamehome",
        "com.samsung.android.gametuner.thin",
        "com.sec.android.app.latin.tugo",
        "com.sec.android.app.latin.napster",
        "com.sec.android.app.latin.movistarplayco",
        "com.sec.android.app.latin.movistarco",
        "com.sec.android.app.latin.launcher.movistar.contenidos",
        "com.sec.android.app.latin.jobandtalent"
    )
    @JvmField
    val galaxyStoreVending = setOf("com.sec.android.app.samsungapps")

    private val twoDotsMini = PreloadGameInfo("com.weplaydots.twodots.samsung", "com.weplaydots.dotsclassic.DotsClassicActivity", "1.0.0")
    @JvmField
    val preloadGameInfoHashMap = mapOf(Pair(twoDotsMini.packageName, twoDotsMini))

    class PreloadGameInfo(val packageName: String, val activityName: String, val versionName: String)

}
