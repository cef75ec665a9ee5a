package com.samsung.android.game.gamehome.settings.entity

class TutorialCueTracker {
    var stage: Int = 1
    var currentCue: TutorialInlineCueType = TutorialInlineCueType.entries.first()
    var counter: Int = 1
    private val shownCues: MutableSet<TutorialInlineCueType> = mutableSetOf()

    fun currentCueAndStep(): Pair<TutorialInlineCueType, Int> =
        if (stage > 2) {
            TutorialInlineCueType.MAX_VALUE to stage
        } else {
            currentCue to stage
        }

    // Next cue in declaration order that has not been shown yet; MAX_VALUE once the cycle reaches it
    fun nextCueAfter(type: TutorialInlineCueType): TutorialInlineCueType {
        var next = TutorialInlineCueType.values()[(type.ordinal + 1) % TutorialInlineCueType.values().size]
        while (shownCues.contains(next)) {
            next = TutorialInlineCueType.values()[(next.ordinal + 1) % TutorialInlineCueType.values().size]
            if (next == TutorialInlineCueType.MAX_VALUE) return TutorialInlineCueType.MAX_VALUE
        }
        return next
    }

    fun incrementAndCheckLimit(): Boolean {
        counter++
        if (counter > 3) {
            advanceToNextCue()
            return true
        }
        return false
    }

    // Resets the counter and moves on to the next cue, raising the stage each time the cues run out
    fun advanceToNextCue() {
        counter = 1
        // Reaching stage 3 ends the loop and leaves currentCue at MAX_VALUE.
        while (stage <= 2) {
            currentCue = nextCueAfter(currentCue)
            if (currentCue == TutorialInlineCueType.MAX_VALUE) {
                stage++
            } else {
                break
            }
        }
    }

    fun markCueShown(tutorial: TutorialInlineCueType) {
        // MAX_VALUE is never recorded, so nextCueAfter can still land on it to end a cycle.
        if (tutorial == TutorialInlineCueType.MAX_VALUE) return
        shownCues += tutorial
    }

    companion object
}
