/*
 * Decodes each emitted JSON string into a typed cache value and passes it on to the upstream
 * collector. The mode fixed at construction picks which type, held by the settings container, is
 * handed to the container's jsonParser(). When the parser returns null, an empty value of the
 * matching shape is emitted instead, so the collector never receives null from this path.
 */
package app.gmp.cache

import com.samsung.android.game.gamehome.gmp.network.GmpCouponsCachedData
import kotlinx.coroutines.flow.FlowCollector

class CacheMapFlow(
    val upstream: FlowCollector<Any>,
    val cachedDataSource: SettingsContainer,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Every branch first casts value to String, so a null or non-string value fails the cast
     * before any parsing happens.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val wrapper = value as String
                // Mode 0 yields a GmpCouponsCachedData, and a null parse result becomes an
                // instance built from an empty list.
                upstream.emit(
                    cachedDataSource.jsonParser().fromJson(
                        wrapper,
                        cachedDataSource.couponsType.value
                    ) as GmpCouponsCachedData? ?: GmpCouponsCachedData(emptyList())
                )
            }

            // Modes 1 to 3 differ only in the type passed to the parser; each emits a list and
            // falls back to an empty list on a null result.
            1 -> {
                val wrapper = value as String
                upstream.emit(
                    cachedDataSource.jsonParser().fromJson(
                        wrapper,
                        cachedDataSource.notificationsType.value
                    ) as List<Any?>? ?: emptyList<Any>()
                )
            }

            2 -> {
                val wrapper = value as String
                upstream.emit(
                    cachedDataSource.jsonParser().fromJson(
                        wrapper,
                        cachedDataSource.promotionsType.value
                    ) as List<Any?>? ?: emptyList<Any>()
                )
            }

            3 -> {
                val wrapper = value as String
                upstream.emit(
                    cachedDataSource.jsonParser().fromJson(
                        wrapper,
                        cachedDataSource.readIdsType.value
                    ) as List<Any?>? ?: emptyList<Any>()
                )
            }

            else -> {
                // Any mode outside 0 to 3 parses with readIdsType, exactly as mode 3 does.
                val wrapper = value as String
                upstream.emit(
                    cachedDataSource.jsonParser().fromJson(
                        wrapper,
                        cachedDataSource.readIdsType.value
                    ) as List<Any?>? ?: emptyList<Any>()
                )
            }
        }
    }
}
