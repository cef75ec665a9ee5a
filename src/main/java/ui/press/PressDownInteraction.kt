/*
 * Carries a Press as CardData for a press going down.
 */
package ui.press

import ui.events.CardData

class PressDownInteraction(val press: Press) : CardData
