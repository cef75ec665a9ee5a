/*
 * Models a main-screen game as one of three sealed variants that share title, itemId and age
 * rating, each identified by its own key.
 */
package com.samsung.android.game.gamehome.app_domain.model.main

sealed class GameInfo {

	abstract val title: String
	abstract val itemId: String
	abstract val restrictedAge: Int

	/**
	 * Download and InstantPlays2 use packageName and InstantPlays1 uses contentId; this when needs
	 * a new branch for any added subclass.
	 */
	val uniqueKey: String
		get() = when (this) {
			is Download -> packageName
			is InstantPlays1 -> contentId
			is InstantPlays2 -> packageName
		}

	/**
	 * An age of 18 gives true and 17 gives false.
	 */
	val isAdult: Boolean
		get() = restrictedAge >= 18

	/**
	 * Only uniqueKey is compared, so a Download and an InstantPlays2 with the same packageName
	 * match.
	 */
	fun isSameGame(gameInfo: GameInfo): Boolean {
		return uniqueKey == gameInfo.uniqueKey
	}

	data class Download(
		override val itemId: String,
		val contentId: String,
		override val title: String,
		override val restrictedAge: Int,
		val packageName: String,
		val link: String,
	) : GameInfo()

	data class InstantPlays1(
		override val itemId: String,
		val contentId: String,
		override val title: String,
		override val restrictedAge: Int,
		val link: String,
		val iconUrl: String,
		val orientation: String,
		val company: String,
	) : GameInfo()

	data class InstantPlays2(
		override val itemId: String,
		val contentId: String,
		override val title: String,
		override val restrictedAge: Int,
		val packageName: String,
		val orientation: String,
		val company: String,
	) : GameInfo()
}
