/*
 * Wraps one Samsung account command, chosen by type, and retries it once after recovering from
 * specific account errors. networkExecute starts processInternal with addNext true, and the
 * wrapped command's result is observed. On that first pass only, Error604 from a token refresh
 * clears the token and checks the link. Error600 from any type wipes stored auth data, forces a
 * new Samsung account token and runs the command's parent, if any, before the retry. Retries pass
 * addNext false, so their result is posted as is. A command that has already run is replaced in
 * currentCommand with a fresh one of the same type before it executes again.
 */
package com.samsung.android.game.gamehome.discord.domain.statemachine.command

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.account.domain.usecase.GetSamsungAccountSignInDataUsecase
import com.samsung.android.game.gamehome.discord.data.AuthRepository
import com.samsung.android.game.gamehome.discord.domain.DiscordAccountManager
import com.samsung.android.game.gamehome.discord.domain.DiscordCommonStateMachine
import com.samsung.android.game.gamehome.discord.domain.SaExtendedResult
import com.samsung.android.game.gamehome.discord.domain.statemachine.SamsungAccountHelper
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.RequestHeader
import com.samsung.android.game.gamehome.utility.AppExecutors

/**
 * Runs a Samsung account command and, when a token refresh ends with Error604 or the
 * link check ends with Error600, resets the stored auth data and tries again.
 */
class Command600Chain(
    type: CommandType, val accountManager: DiscordAccountManager, executors: AppExecutors,
    discordCommonStateMachine: DiscordCommonStateMachine,
    mRequestHeader: RequestHeader,
    authRepository: AuthRepository,
    featureProvider: FeatureProvider,
    private val getSamsungAccountSignInDataUsecase: GetSamsungAccountSignInDataUsecase
) : BaseSaExtendedResultCommand(
    executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider
) {

    /**
     * Wrapped command. It is null when the constructor type is not one of the three handled types,
     * so processing posts Error and getCommandType reports CMD_UNKNOWN.
     */
    var currentCommand: BaseCommand? = null

    init {
        Logger.debug(" $type")
        currentCommand = createCommand(type)
    }

    /**
     * Returns a new instance on each call, which lets it also replace an already executed command
     * on retry. Any type other than link check, token refresh and GUID fetch gives null.
     */
    private fun createCommand(type: CommandType): BaseCommand? {
        return when (type) {
            CommandType.CMD_LINK_CHECK -> LinkCheck(
                accountManager,
                executors,
                discordCommonStateMachine,
                mRequestHeader,
                authRepository,
                featureProvider,
                getSamsungAccountSignInDataUsecase
            )
            CommandType.SA_REFRESH_TOKEN -> SaRefreshToken(
                accountManager,
                executors,
                discordCommonStateMachine,
                mRequestHeader,
                authRepository,
                featureProvider,
                getSamsungAccountSignInDataUsecase
            )
            CommandType.GET_SA_GUID -> SaGetGuid(
                getSamsungAccountSignInDataUsecase, executors, discordCommonStateMachine, mRequestHeader, authRepository, featureProvider
            )
            else -> null
        }
    }

    override fun getDefaultValue(): Any? {
        return SaExtendedResult.False
    }

    /**
     * 이전 커맨드에 추가할 커맨드
     */
    private fun runNextCommand(command: BaseCommand) {
        // With no parent, the failed command is retried directly. Otherwise the parent runs first,
        // and the retry happens only when the parent reports True; any other parent result becomes
        // this chain's result.
        val parentCmd = command.getParentCommand()
        Logger.debug(" $command")
        if (parentCmd == null) {
            processInternal(false)
        } else {
            val resultData = parentCmd.resultLiveData
            parentCmd.addObserver(object : Observer<Any?> {
                override fun onChanged(result: Any?) {
                    // One-shot observer: it is removed on the first value, so later updates of the
                    // parent's LiveData cannot rerun the chain.
                    resultData.removeObserver(this)
                    Logger.debug(" $command, result: $result")
                    if (SaExtendedResult.True == result) {
                        processInternal(false)
                    } else {
                        postResult(result)
                    }
                }
            })
            parentCmd.execute()
        }
    }

    /**
     * addNext is true only on the first pass from networkExecute. Every retry passes false, so a
     * second failure is posted without another recovery, which limits the chain to one retry.
     */
    private fun processInternal(addNext: Boolean) {
        val chain = this@Command600Chain
        val commonStateMachine = discordCommonStateMachine
        Logger.debug(" $addNext")
        val command = currentCommand
        if (null == command) {
            Logger.error("null command")
            postResult(SaExtendedResult.Error)
            return
        }
        val cmd: BaseCommand
        // A command instance is reused only until it has executed. On retry, a new one of the same
        // type is built and stored in currentCommand.
        if (command.executed) {
            val createCommand = createCommand(command.getCommandType())
            currentCommand = createCommand
            if (createCommand == null) {
                Logger.error("null command")
                postResult(SaExtendedResult.Error)
                return
            } else {
                cmd = createCommand
            }
        } else {
            cmd = command
        }
        cmd.execute()
        cmd.addObserver(object : Observer<Any?> {
            override fun onChanged(result: Any?) {
                // Removed on the first result, so the handler runs once per execution.
                cmd.resultLiveData.removeObserver(this)
                chain.runInCoroutine {
                    Logger.error(" $addNext, linked: $result cmd ${cmd.getCommandType()}")
                    // Example: a refresh that returns Error604 on the first pass clears the token.
                    // If isLinked then gives True, the refresh runs again with addNext false, and
                    // that result is posted whatever it is.
                    if (addNext) {
                        // Error604 recovery applies only to SA_REFRESH_TOKEN. Error604 from any
                        // other type falls through and is posted unchanged.
                        if (result == SaExtendedResult.Error604 && cmd.getCommandType() == CommandType.SA_REFRESH_TOKEN) {
                            // SaRefreshToken ended with Error604
                            chain.authRepository.clearToken()
                            val data = commonStateMachine.isLinked()
                            // observeForever must be called on the main thread, hence onUiThread.
                            // The observer removes itself after its first value.
                            executors.onUiThread {
                                data.observeForever(object : Observer<SaExtendedResult> {
                                    override fun onChanged(result: SaExtendedResult) {
                                        data.removeObserver(this)
                                        chain.runInCoroutine {
                                            if (result == SaExtendedResult.True) {
                                                processInternal(false)
                                            } else {
                                                // Not linked: reports Eror602 instead of retrying.
                                                chain.postResult(SaExtendedResult.Eror602)
                                            }
                                        }
                                    }
                                })
                            }
                        } else if (result == SaExtendedResult.Error600) {
                            // Error600 resets the token, the linked flag and the Samsung account
                            // settings. A new token is then forced before anything is retried.
                            chain.authRepository.clearToken()
                            chain.authRepository.setStatusLinked(false)
                            chain.authRepository.clearSamsungAccountSettings()
                            commonStateMachine.forceRequestSaToken(object : SamsungAccountHelper.TokenHandler {
                                override suspend fun handleToken(token: String?) {
                                    Logger.debug(" $addNext, token: ${if (token == null) "null" else "***"}")
                                    // Without a token no retry happens and Error is posted.
                                    if (token == null) {
                                        chain.postResult(SaExtendedResult.Error)
                                    } else {
                                        chain.runInCoroutine {
                                            runNextCommand(cmd)
                                        }
                                    }
                                }
                            })
                        } else {
                            // Any other first-pass result, including True, is passed through
                            // unchanged.
                            chain.postResult(result)
                        }
                    } else {
                        // Retry pass: this result is final.
                        chain.postResult(result)
                    }
                }
            }
        })
    }

    /**
     * Runs the base network step first, then starts the first pass with recovery enabled.
     */
    override suspend fun networkExecute() {
        super.networkExecute()
        processInternal(true)
    }

    /**
     * After a retry this reflects the replacement command, which has the same type.
     */
    override fun getCommandType(): CommandType {
        val command = currentCommand
        return command?.let { it.getCommandType() } ?: CommandType.CMD_UNKNOWN
    }
}
