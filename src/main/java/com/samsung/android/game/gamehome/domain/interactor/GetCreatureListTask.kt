package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.extension.combineLatestWith
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject
import java.text.Collator
import java.util.Locale

class GetCreatureListTask(initValue: Unit) :
    UseCase<Resource2<List<Creature>>, Unit>(initValue) {
    private val gameLauncherRepository by inject<GameLauncherServiceRepository>()
    private val gameLauncherSettings by inject<GameLauncherSettings>()

    /**
     * Started once per task instance and stopped in onCleared, so the settings stay observed for
     * the task's whole lifetime.
     */
    init {
        gameLauncherSettings.registerSettingObserver()
    }

    private fun getComparator(keyId: Int): Comparator<Creature> {
        return when (keyId) {
            // 1 sorts by name; anything else puts the latest unlocked first
            1 -> CreatureNameComparator()
            else -> compareBy<Creature> { it.unlockedTime }.reversed()
        }
    }

    class CreatureNameComparator(
        private val locale: Locale = Locale.getDefault()
    ) : Comparator<Creature> {
        /**
         * The collator uses the locale given at construction; getComparator builds a new
         * comparator for each sort, so it follows the default locale current at that time.
         */
        private val collator = Collator.getInstance(locale)

        override fun compare(creatureItem1: Creature, creatureItem2: Creature): Int {
            // Both names are uppercased with the same locale first, so names that differ only in
            // case compare as equal.
            val cname1 = creatureItem1.name.uppercase(locale)
            val cname2 = creatureItem2.name.uppercase(locale)
            return collator.compare(cname1, cname2)
        }
    }

    override fun onRelease() {
        super.onRelease()
        gameLauncherSettings.unregisterSettingObserver()
    }

    /**
     * Processes the network result of creature collection from the repository.
     *
     * This method handles the state transitions (Loading, Error, Success) and
     * sorts the received creatures before publishing them.
     *
     * @param resource The raw resource containing a list of [Creature] models from the server.
     * @param sortOption The current sort setting; its first value selects the comparator.
     */
    private fun handleCreatureResult(resource: Resource2<*>, sortOption: Pair<Int, String>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                setResult(Resource2.loading())
            }

            ResourceStatus.ERROR -> {
                setResult(Resource2.error(resource.exception))
            }

            ResourceStatus.SUCCESS -> {
                val networkCreatureList = resource.data as List<Creature>?
                if (networkCreatureList == null) {
                    setResult(Resource2.error(NetworkNoDisplayDataException()))
                    return
                }
                // A null list and an empty list map to different errors, and neither reaches the
                // sort.
                if (networkCreatureList.isEmpty()) {
                    setResult(Resource2.error(NoItemsException()))
                    return
                }

                // sortedWith is stable, so creatures with equal names or equal unlock times keep
                // the server's order.
                val sortedCreatureItemList =
                    networkCreatureList.sortedWith(getComparator(sortOption.first))
                setResult(Resource2.success(sortedCreatureItemList))
            }

            else -> {}
        }
    }

    override fun doTask(eventValue: Unit): LiveData<Resource2<List<Creature>>> {
        // Each change of sort type or locale reloads the creatures from the repository and sorts
        // them with the latest option.
        return createSwitchMap(
            gameLauncherSettings
                .observeCreatureSortingType()
                .combineLatestWith(gameLauncherSettings.observeLocaleData())
        ) { sortOption, _ ->
            UseCaseRunner.observe(gameLauncherRepository.loadCreatures().asResourceLiveData()) { result ->
                handleCreatureResult(result, sortOption)
            }
        }
    }
}
