package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult

abstract class BaseSaExtendedResultCommand: BaseCommand<SaExtendedResult>() {

    /**
     * The error is posted as this command's own result, since its result type is SaExtendedResult.
     */
    override fun dropSaExtendedResult(error: SaExtendedResult) {
        postResult(error)
    }

}
