/*
 * One named property row of a character, with nullable value and colour.
 */
package app.stella.model

import app.profile.StellaProfileState

data class GameCharacterPropertyInfo(
    val name: String,
    val value: String?,
    val color: String,
) : StellaProfileState
