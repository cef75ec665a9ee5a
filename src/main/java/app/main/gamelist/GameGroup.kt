/*
 * Holds the games of one entry in the paired list, which CurationPairAdapter fills with up to two
 * games; toString prints them as Group(data=...).
 */
package app.main.gamelist

import app.gamelist.GameDisplayItem

internal data class GameGroup(val data: List<GameDisplayItem>) {
    override fun toString(): String = "Group(data=$data)"
}
