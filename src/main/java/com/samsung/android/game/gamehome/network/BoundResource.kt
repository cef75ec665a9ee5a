package com.samsung.android.game.gamehome.network

import retrofit2.Response
import com.samsung.android.game.gamehome.utility.model.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import network.result.Empty
import network.result.Failure
import network.result.ResultBase
import network.result.Success
import com.samsung.android.game.gamehome.utility.resource.NetworkNoConnectivityException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkTimeOutException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

abstract class BoundResource  {

    abstract suspend fun fetchResponse(): Any?

    abstract fun toException(result: Success): Exception?

    abstract suspend fun saveToCache(apiPayload: Any?)

    abstract fun mapData(apiPayload: Any?): Any?

    open fun shouldFetch(): Boolean = true

    abstract fun cacheFlow(): Flow<Any?>

    abstract fun isCacheValid(cacheData: Any?): Boolean

    suspend fun fetchApiResponse(): ResultBase {
        return try {
            // This cast throws if fetchResponse returns something other than a Response; the generic
            // catch below turns that into a Failure.
            val response = fetchResponse() as Response<*>
            ResultBase.toResult(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure(e, null)
        }
    }

    suspend fun transformApiResponse(result: ResultBase) : Any? {
        when (result) {
            is Failure -> {
                val nde = when (result.cause) {
                    is NoConnectivityException -> {
                        NetworkNoConnectivityException()
                    }

                    is SocketTimeoutException -> {
                        NetworkTimeOutException()
                    }

                    else -> {
                        NetworkUnknownException(
                            httpStatusCode = result.httpStatus,
                            exception = result.cause
                        )
                    }
                }
                return LoadState.Error(nde)
            }
            is Empty ->{
                return LoadState.Error(NetworkNoDisplayDataException())
            }
            is Success -> {
                // A non-null exception from toException takes precedence, so a Success can still
                // end as an Error without mapData being called.
                toException(result)?.let {
                    return LoadState.Error(it)
                }
                return try {
                    LoadState.Success(mapData(result.data))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    LoadState.Error(e)
                }
            }
            // ResultBase is a Java class, so the three results above are not known to be all of them.
            else -> throw IllegalStateException("unexpected result $result")
        }
    }

    open fun invoke(): Flow<Any?> {
            // Each cached value is handed to the collector, which emits it or loads fresh data
            return flow {
                    // Here this is the flow's own collector, so whatever BoundResourceCollector
                    // emits goes to the downstream of invoke. A resource without a cache
                    // (shouldFetch false, as PlainResult's) fetches once, as for a missing entry.
                    val collector = BoundResourceCollector(this@BoundResource, this)
                    if (shouldFetch()) cacheFlow().collect(collector) else collector.emit(null)
                }.distinctUntilChanged()
        }
}
