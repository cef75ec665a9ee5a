/*
 * Builds one of two background-scheduled value streams, chosen by which public constructor made
 * the instance. The repository constructor sets kind 0, which turns an integer argument into a
 * Room flow that watches the GameItem table. The GameHomeUseCases constructor sets kind 1, which
 * maps an items flow and expects an EmptyParam argument.
 */
package game.flow

import androidx.room.coroutines.createFlow
import com.samsung.android.game.gamehome.app_domain.usecase.GameHomeUseCases
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.usecase.UseCase
import app.games.list.UseCaseInvoker
import kotlinx.coroutines.flow.d_2
import params.EmptyParam
import app.data.query.GameDatabaseQueries
import scheduling.BackgroundScheduler
import streams.ValueStream
import app.support.MappedFlow

class GameItemFlowUseCase private constructor(
    private val kind: Int,
    private val dependency: Any?,
) : UseCase() {
    constructor(gameItemRepository: GameItemRepositoryImpl) : this(0, gameItemRepository)

    constructor(gameHomeUseCases: GameHomeUseCases?) : this(1, gameHomeUseCases)

    override fun createFlow(value: Any?): ValueStream<Any> =
        when (kind) {
            0 -> {
                // Any value that is not a Number fails this cast with ClassCastException before a
                // flow is built.
                val args = (value as Number).toInt()
                d_2.q(
                    UseCaseInvoker(
                        createFlow((dependency as GameItemRepositoryImpl).database.dao.db, false, arrayOf("GameItem"), GameDatabaseQueries(16)),
                        this,
                        args,
                        1,
                    ),
                    BackgroundScheduler.instance,
                )
            }
            else -> {
                // The cast only checks the argument's type; the value itself is not used.
                value as EmptyParam
                d_2.q(
                    MappedFlow(d_2.i((dependency as GameHomeUseCases).getItemsFlow(10)), this, 21),
                    BackgroundScheduler.instance,
                )
            }
        }
}
