/*
 * Holds fixed package-name sets and one promo app entry, and derives a lookup map and an allowed
 * set from them; every value is built once, when the object is first used.
 */
package com.samsung.android.game.gamehome.define

object PackageLists {

    @JvmField
    val excludedPackages = setOf(
        "com.genieworks.android.chance",
        "com.tencent.teenpattiworld",
        "com.epicgames.portal"
    )

    val systemPackages = setOf(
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

    val samsungStorePackages = setOf(
            "com.sec.android.app.samsungapps"
    )

    class PromoApp(val packageName: String, val activityName: String, val versionName: String)

    val twoDotsApp = PromoApp(
        "com.weplaydots.twodots.samsung",
        "com.weplaydots.dotsclassic.DotsClassicActivity",
        "1.0.0"
    )

    /**
     * Maps each promo app's package name to its PromoApp, so twoDotsApp is found by its package
     * string.
     */
    @JvmField
    val appsByPackage = mapOf(
            twoDotsApp.packageName to twoDotsApp
    )

    /**
     * Built from the first element of samsungStorePackages; that set has one entry, so this holds
     * just that package.
     */
    private val allowedPackages = setOf(samsungStorePackages.first())

    fun getAllowedPackages(): Set<*> {
        return allowedPackages
    }
}
