package feedback

/** A haptic feedback that a SESL component performs on an interaction. */
fun interface HapticFeedbackHandler {
    fun perform()
}
