/*
 * Builds this app's content provider URIs by appending a path segment to the base authority, and
 * lazily builds a matcher that maps incoming URIs to the integer codes 101 to 105 for dispatch.
 */
package com.samsung.android.game.gamehome.provider

import android.content.UriMatcher
import android.net.Uri

object Contents {
	fun getBaseUri(): Uri {
		return Uri.parse("content://com.samsung.android.game.gamehome.data")
	}
	
	fun getApplistUri(): Uri {
		return Uri.parse(getBaseUri().toString() + "/applist")
	}
	
	fun getNotiUri(): Uri {
		return Uri.parse(getBaseUri().toString() + "/noti")
	}
	
	fun getNotisettingsUri(): Uri {
		return Uri.parse(getBaseUri().toString() + "/notisettings")
	}
	
	fun getDumpstateUri(): Uri {
		return Uri.parse(getBaseUri().toString() + "/dumpstate")
	}
	
	val uriMatcher by lazy {
		UriMatcher(UriMatcher.NO_MATCH).apply {
			addURI(
				"com.samsung.android.game.gamehome.data",
				"applist",
				101
			)
			addURI(
				"com.samsung.android.game.gamehome.data",
				"noti",
				102
			)
			addURI(
				"com.samsung.android.game.gamehome.data",
				"notisettings",
				103
			)
			addURI(
				"com.samsung.android.game.gamehome.data",
				"dumpstate",
				104
			)
			// This entry uses a different authority than getBaseUri, so none of the getters here
			// produce a URI that matches it.
			addURI(
				"com.samsung.android.game.gamehome.public.data",
				"accountstate",
				105
			)
		}
	}
}
