/*
 * Pins the package when isChecked is true and unpins it otherwise, each through its own use case.
 */
package com.samsung.android.game.gamehome.app.mygames

internal suspend fun MyGamesViewModel.setItemPinned(
        packageName: String,
        isChecked: Boolean,
) {
    if (isChecked)
        setPinUseCase(packageName)
    else
        setUnPinUseCase.invoke(packageName)
}
