package app.model.profile

/**
 * An item of the play log lists; [type] is the item's view type (0 the profile with the common
 * log, 4 the summary, 5 one game's log).
 */
abstract class PlayLogInfo(val type: Int)
