package com.samsung.android.game.gamehome.benefit

import com.samsung.android.game.gamehome.glserver.NewBoardGift
import com.samsung.android.game.gamehome.glserver.RecommendGift
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The new-product board's gift list (the recommend tab's and its "more" screen's): it lists the
 * gifts of the board that its rows show, the board with id 2 when that comes first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BenefitNewBoardGiftPackageAdapterTest {

    private fun board(id: Int, gifts: Int) = NewBoardGift().apply {
        gift_board_id = id
        gift_board_name = "board $id"
        board_gifts = ArrayList((1..gifts).map { RecommendGift().apply { app_name = "game $it" } })
    }

    @Test
    fun listCountsTheGiftsOfTheBoardThatItsRowsShow() {
        val adapter = BenefitNewBoardGiftPackageAdapter(arrayListOf(board(2, 1), board(1, 3)), true)

        assertEquals(1, adapter.itemCount)
    }
}
