/*
 * Carries a Press as CardData for a cancelled press.
 */
package ui.press

import ui.events.CardData

class PressCancelInteraction(val press: Press) : CardData
