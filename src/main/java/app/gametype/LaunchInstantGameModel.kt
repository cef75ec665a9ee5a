/*
 * Carries the fields used to launch an instant game; source and componentId default to empty, and
 * only utmInfo is mutable.
 */
package app.gametype

import com.samsung.android.game.gamehome.app_domain.model.GameType

data class LaunchInstantGameModel(
	val packageName: String,
	val itemId: String,
	val title: String,
	val orientation: String,
	val iconUrl: String,
	val link: String,
	val source: String = "",
	val company: String,
	var utmInfo: String,
	val gameType: GameType,
	val restrictedAge: Int,
	val loopBack: String,
	val componentId: String = "",
)
