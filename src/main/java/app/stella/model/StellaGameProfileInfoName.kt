/*
 * Pairs a game name with its basic game profile and a selection flag, as a StellaProfileState.
 */
package app.stella.model

import app.profile.StellaProfileState
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic

data class StellaGameProfileInfoName(
    val gameName: String,
    val stellaGameProfile: StellaGameProfileBasic,
    val isSelected: Boolean,
) : StellaProfileState
