package com.samsung.android.game.gamehome.app.installedcategory

/** The installed-category list's row actions: a tapped game is launched. */
class CategoryActions(private val fragment: InstalledCategoryFragment) {
    fun onGameClicked(packageName: String?) {
        fragment.viewModel.launchGame(packageName)
    }
}
