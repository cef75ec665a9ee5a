package flow

import com.samsung.android.game.gamehome.secret.usecase.Task
import kotlinx.coroutines.flow.Flow

/** A cold flow that runs [task] again for each collector. */
class BlockFlow<R>(task: Task<*, R>) : Flow<R> by kotlinx.coroutines.flow.flow({ task.doTask(this) })
