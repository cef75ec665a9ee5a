/*
 * Runs the view model's bookmark use case when config observation starts.
 */
package com.samsung.android.game.gamehome.app.home.viewmodel

class UpdateConfigBookmarkAction(private val viewModel: HomeViewModel) {

    suspend operator fun invoke() {
        viewModel.bookmarkUseCase()
    }
}
