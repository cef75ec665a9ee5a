/*
 * Replaces the parent's package filter with installed non-game packages, dropping this app's own
 * package and any package in the list gosManager returned for "game".
 */
package com.samsung.android.game.gamehome.domain.interactor

import com.samsung.android.game.gamehome.domain.utility.PackageListProvider

class GetFilteredNonGameAppNameMapTask(
    name: String? = null
) : GetFilteredGameAppNameMapTask(name) {

    override fun filterPackageNames(
        localDbPackageNameList: List<String>,
        gosGameList: List<String>
    ): List<String> {
        val installed = PackageListProvider.getNonGamePackageNames(packageManager)

        return installed.filter {
            it != "com.samsung.android.game.gamehome" && !gosGameList.contains(it)
        }
    }
}
