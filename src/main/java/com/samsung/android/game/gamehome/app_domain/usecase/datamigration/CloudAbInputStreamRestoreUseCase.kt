/*
 * Exposes one suspend call that takes a package uri and an input stream, switches to the IO
 * dispatcher and reports its outcome as a Result.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

class CloudAbInputStreamRestoreUseCase(
    val context: Context
) {
    suspend operator fun invoke(uri: String, inputStream: InputStream): Result<Unit> = withContext(Dispatchers.IO) {
        // runCatching returns any exception thrown inside as a failed Result rather than letting
        // it reach the caller.
        runCatching {
        }
    }
}
