package com.samsung.android.game.gamehome.app.main.tutorial

import com.samsung.android.game.gamehome.app_domain.usecase.main.GetInlineCueTypeTask
import com.samsung.android.game.gamehome.utility.extension.AbortFlowException
import com.samsung.android.game.gamehome.utility.extension.rethrowIfNotOwner
import com.samsung.android.game.gamehome.app.main.tutorial.model.TutorialCard
import com.samsung.android.game.gamehome.settings.entity.TutorialInlineCueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * 메인 화면 인라인 카드 담당.
 * - 카드 impression, Try 클릭, Not now 클릭 등록과 콜백 호출
 */
class TutorialFeatureDelegate(private val useCase: GetInlineCueTypeTask) {

    /**
     * Latest cue from the flow. Null means no card to act on; Try and Not now clear it so each
     * card is answered only once.
     */
    var pendingCue: TutorialCard? = null
        private set
    var cycle = Cycle.Invalid
        private set
    private var onCompleted: (() -> Unit)? = null
    private var impressionRecorded = false

    /**
     * @param onCompleted Try/Not now 클릭 후 인라인 카드가 바뀌는 것을 알리는 콜백
     */
    suspend fun initialize(onCompleted: (() -> Unit)?) {
        this.onCompleted = onCompleted
        // Reset here so each initialize can record one new impression.
        impressionRecorded = false

        val cueFlow = useCase.invoke(Unit)
        val collector = FlowCollector<TutorialInlineCueType?> { cueType ->
            val cue = when (cueType) {
                TutorialInlineCueType.GAME_CURATION -> TutorialCard.GameCurationCard
                TutorialInlineCueType.MY_GAMES -> TutorialCard.MyGamesCard
                TutorialInlineCueType.PROFILE -> TutorialCard.ProfileCard
                TutorialInlineCueType.ADD_SHORTCUT -> TutorialCard.AddShortcutCard
                else -> null
            }
            pendingCue = cue
            // A cue goes among the first cards; without one there is nothing to place.
            cycle = if (cue != null) Cycle.NearTop else Cycle.Invalid
        }
        try {
            // Suspends until the flow ends or aborts. Each emission replaces pendingCue, so only
            // the newest cue is acted on.
            cueFlow.collect(collector)
        } catch (e: AbortFlowException) {
            // An abort thrown by another collector is passed on.
            rethrowIfNotOwner(e, collector)
        }
    }

    fun onAction(scope: CoroutineScope, action: Action) {
        // Reordering the Action constants changes which handler runs: 0 is impression, 1 is Try, 2
        // is Not now.
        when (action.ordinal) {
            0 -> registerImpression(scope)
            1 -> registerPressTry(scope)
            2 -> registerPressNotNow(scope)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun registerImpression(scope: CoroutineScope) {
        scope.launch {
            // Records at most one impression per initialize, and only while a cue is pending.
            if (pendingCue == null || impressionRecorded) return@launch
            useCase.displayedInlineCue()
            impressionRecorded = true
        }
    }

    private fun registerPressTry(scope: CoroutineScope) {
        scope.launch {
            val cue = pendingCue ?: return@launch
            useCase.actionTryInlineCue(cue.cueType)
            // Cleared before the callback, so a second press on the same card does nothing.
            pendingCue = null
            onCompleted?.invoke()
        }
    }

    private fun registerPressNotNow(scope: CoroutineScope) {
        scope.launch {
            pendingCue ?: return@launch
            useCase.actionNotNow()
            pendingCue = null
            onCompleted?.invoke()
        }
    }

    /**
     * Where the main list places the pending card (MainContentsViewModel reads the ordinals: 0 among
     * the first cards, 1 after every other card, 2 nowhere).
     */
    enum class Cycle {
        NearTop,
        Appended,
        Invalid,
    }

    /** What the main list's tutorial card reports: its impression, Try, Not now (the ordinals onAction dispatches on). */
    enum class Action {
        Impression,
        PressTry,
        PressNotNow,
    }
}
