/*
 * Holds the card's state and hatches its egg. The mission is fixed at construction, while the
 * step, the egg and the creature image are plain properties that other code sets. Hatching sends
 * the egg's "finished" status once. Success stores the new creature's image URL and notifies the
 * caller's observer, an error shows a network toast, and any other status is ignored.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.content.Context

import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.domain.interactor.UpdateEggStatusTask
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.NetworkErrorToastUtil
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus

/**
 * The tutorial card: the tutorial mission (F01), the step the card shows (1 to 4), the egg its
 * reward gave and the creature that hatched from it.
 */
class TutorialCardItem(tutorialMissionItem: MissionItem?) {
    val tutorialMission: GetMissionResponse.Mission? = tutorialMissionItem?.mission
    var tutorialStep = 1
    var tutorialEgg: Egg? = null
    var creatureImage: String? = null

    /**
     * The first and last images of the egg's resource list; null when there is no egg or the list
     * is empty.
     */
    val firstEggImage get() = tutorialEgg?.resourceList?.firstOrNull()
    val lastEggImage get() = tutorialEgg?.resourceList?.lastOrNull()

    /**
     * Falls back to the built-in tutorial text when there is no mission or the mission has no
     * title.
     */
    fun getTutorialMissionTitle(context: Context): String =
        tutorialMission?.title ?: context.getString(R.string.creature_collection_tutorial_text)

    fun hatchFinishedEgg(context: Context, egg: Egg, observer: Observer<Unit>) {
        UpdateEggStatusTask(UpdateEggStatusTask.EventParam(egg.id, "finished")).observeResultOnce(Observer {
            when (it.status) {
                ResourceStatus.ERROR -> NetworkErrorToastUtil.showNetworkErrorToast(
                    context, it.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN
                )
                ResourceStatus.SUCCESS -> {
                    // The observer is notified only after creatureImage is set, so it can read the
                    // new image. It is never called on error.
                    creatureImage = it.data?.creature?.creatureResource?.url
                    observer.onChanged(Unit)
                }
                else -> {
                }
            }
        })
    }
}
