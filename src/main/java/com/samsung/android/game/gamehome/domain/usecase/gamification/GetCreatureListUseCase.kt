/*
 * Produces the sorted creature list. It reloads from the service repository whenever the sort
 * setting or the gamification update time changes. Loading states are skipped, errors are
 * rethrown, and null or empty data becomes an exception. The list is then sorted by the chosen
 * comparator. Each result also sets the accelerator's maximum accumulation time from the creature
 * count, and all of this runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.domain.usecase.gamification

import androidx.lifecycle.asFlow
import com.samsung.android.game.gamehome.utility.model.LoadState
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import java.text.Collator
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class GetCreatureListUseCase(
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val settingRepository: GameLauncherSettings,
) {
    /**
     * The update time value itself is ignored. It only acts as a trigger, so each change re-runs
     * the load with the latest sort type.
     */
    operator fun invoke(): Flow<List<Creature>> = settingRepository.observeCreatureSortingType().asFlow()
        .combine(settingRepository.observeGamificationUpdateTime().asFlow()) { sortType, _ ->
            val creatureItems = gameLauncherServiceRepository.loadCreatures()
                .filter { result -> result !is LoadState.Loading }
                .first().run {
                    // An Error state with no exception still fails, using a plain Exception, so
                    // the flow never goes on without data.
                    if (this is LoadState.Error) {
                        throw (this.exception) ?: Exception()
                    }
                    (this as LoadState.Success).data ?: throw NetworkNoDisplayDataException()
                }
            // Because an empty list throws here, the accelerator update below only ever sees a
            // non-empty list.
            if (creatureItems.isEmpty()) {
                throw NoItemsException()
            }
            // For example, sort type 1 gives alphabetical order, and sort type 0 gives newest
            // unlock first.
            creatureItems.sortedWith(getComparator(sortType))
        }
        .onEach { creatureItems ->
            creatureItems.takeIf { it.isNotEmpty() }?.run { settingRepository.updateAcceleratorMaxAccumulationTime(creatureItems.size) }
        }
        .flowOn(Dispatchers.IO)

    // Sort type 1 orders by name; any other value orders by most recently unlocked.
    private fun getComparator(sortType: Int): Comparator<Creature> =
        when (sortType) {
            // Name ordering depends on the device locale at the time the comparator is built,
            // because the default argument is read then.
            1 -> CreatureNameComparator()
            else -> UnlockedTimeComparator()
        }

    /**
     * The collator is created once per comparator from the same locale that is used for
     * uppercasing.
     */
    class CreatureNameComparator(private val locale: Locale = Locale.getDefault()) : Comparator<Creature> {
        private val collator = Collator.getInstance(locale)

        override fun compare(creatureItem1: Creature, creatureItem2: Creature): Int {
            // Uppercasing both names first means case alone cannot decide the order. For example,
            // "apple" and "Banana" compare as "APPLE" and "BANANA", so apple comes first.
            val name1 = creatureItem1.name.uppercase(locale)
            val name2 = creatureItem2.name.uppercase(locale)
            return collator.compare(name1, name2)
        }
    }
}
