/*
 * Carries a Press as CardData for a press being released.
 */
package ui.press

import ui.events.CardData

class PressUpInteraction(val press: Press) : CardData
