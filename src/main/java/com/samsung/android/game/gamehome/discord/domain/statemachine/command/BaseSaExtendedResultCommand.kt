/*
 * Command base that hands every result given to handleResult straight to postResult, passing the
 * same object along. Subclasses supply the rest of the command behaviour, and the constructor
 * dependencies are passed unchanged to BaseCommand.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors

abstract class BaseSaExtendedResultCommand(
    executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider
) : BaseCommand(executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider) {

    /**
     * Nothing is checked or converted here, so any value reaches postResult as given.
     */
    override fun handleResult(error: SaExtendedResult) {
        postResult(error)
    }

}
