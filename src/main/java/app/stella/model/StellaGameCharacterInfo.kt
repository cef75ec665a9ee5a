/*
 * Describes one game character as a StellaProfileState. It holds the base profile, name, property
 * rows, background image and key colour, optional store strings and homepage button, and an
 * installed flag.
 */
package app.stella.model

import app.profile.StellaProfileState
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import com.samsung.android.stella.sdk.model.server.StellaThemeVariant

data class StellaGameCharacterInfo(
    val stellaGameProfile: StellaGameProfileBasic,
    val characterName: String,
    val gameInfoList: ArrayList<GameCharacterPropertyInfo>,
    val backgroundImageUrl: String,
    val keyColor: StellaThemeVariant,
    val gamePackageInfo: GamePackageInfo?,
    val isGameInstalled: Boolean,
    val homepageButton: StellaHomepageButton?,
) : StellaProfileState
