/*
 * Each member builds a LogData.Event through event(). A nested object that extends LogData.Screen
 * is its own screen, and a plain object attaches its events to an existing LogData screen. Members
 * declared with fun build a new Event on every call, while val members are built once when their
 * object is first used and then shared.
 */
package com.samsung.android.game.gamehome.bigdata

/**
 * The Koin-era screens' events that LogData does not hold, in the shape those screens read them
 * (the ones LogData holds are read from LogData). Their codes are not in the tree: each screen id
 * and event id is its member's name, and an event of a screen LogData holds is tied to that screen.
 */
object BigDataEventCodes {
    /**
     * The name is passed twice, once for each id; event(Bookmark, "up") gives Event(Bookmark,
     * "up", "up").
     */
    private fun event(screen: LogData.Screen, name: String) = LogData.Event(screen, name, name)

    /**
     * The screen is the object itself, so its five events all point back at Bookmark.
     */
    object Bookmark : LogData.Screen("Bookmark", "Bookmark") {
        fun screen() = event(this, "screen")
        fun up() = event(this, "up")
        fun cancel() = event(this, "cancel")
        fun typeSelected() = event(this, "typeSelected")
        fun unsavedDialog() = event(this, "unsavedDialog")
    }

    /**
     * Only the nested Creatures is a screen, and the outer object only groups it.
     */
    object CreatureCollection {
        object Creatures : LogData.Screen("Creatures", "Creatures") {
            fun creatureSelected() = event(this, "creatureSelected")
            fun back() = event(this, "back")
            fun sortChanged() = event(this, "sortChanged")
        }
    }

    object CreatureCollectionPage : LogData.Screen("CreatureCollectionPage", "CreatureCollectionPage") {
        /**
         * These are vals, so each call site shares the one Event built when the object is first
         * used.
         */
        val CREATURE_COLLECTION_OPEN_EGG_CLAIM_DIALOG = event(this, "CREATURE_COLLECTION_OPEN_EGG_CLAIM_DIALOG")
        val CREATURE_COLLECTION_CLAIM_DIALOG_LATER = event(this, "CREATURE_COLLECTION_CLAIM_DIALOG_LATER")
        val CREATURE_COLLECTION_CLAIM_DIALOG_WATCH = event(this, "CREATURE_COLLECTION_CLAIM_DIALOG_WATCH")
        val CREATURE_COLLECTION_PAGE_BACK = event(this, "CREATURE_COLLECTION_PAGE_BACK")
    }

    object Eggs {
        object PAGE : LogData.Screen("Eggs", "Eggs") {
            fun upButtonEvent() = event(this, "upButtonEvent")
        }
    }

    /**
     * The event named code sits beside the three theme choices, all on this object's own screen.
     */
    object PAGE_THEME : LogData.Screen("PAGE_THEME", "PAGE_THEME") {
        val code = event(this, "code")
        val FOLLOW_SYSTEM = event(this, "FOLLOW_SYSTEM")
        val LIGHT = event(this, "LIGHT")
        val DARK = event(this, "DARK")
    }

    object PlayHistorySelect : LogData.Screen("PlayHistorySelect", "PlayHistorySelect") {
        fun pageView() = event(this, "pageView")
        fun recyclerScroll() = event(this, "recyclerScroll")
        fun searchFocus() = event(this, "searchFocus")
        fun voiceSearch() = event(this, "voiceSearch")
    }

    object PlayHistoryEvents {
        /**
         * Attached to LogData.PlayTime, not to the PlayHistorySelect screen above.
         */
        fun selectGame() = event(LogData.PlayTime, "selectGame")
    }

    object PageTrace {
        object PageTraceItem : LogData.Screen("PageTraceItem", "PageTraceItem") {
            fun back() = event(this, "back")
        }
    }

    object SEARCH_TOUCH {
        /**
         * Attached to LogData.Search; SEARCH_TOUCH is not a screen itself.
         */
        fun focusSearch() = event(LogData.Search, "focusSearch")
    }

    object Marketing : LogData.Screen("Marketing", "Marketing") {
        fun agreeCode() = event(this, "agreeCode")
        fun extraAgreeCode() = event(this, "extraAgreeCode")
    }

    object MainContents {
        /**
         * All four events attach to LogData.Main.
         */
        fun clickPriority() = event(LogData.Main, "clickPriority")
        fun changeViewType() = event(LogData.Main, "changeViewType")
        fun clickPlayHistory() = event(LogData.Main, "clickPlayHistory")
        fun installedGameNum() = event(LogData.Main, "installedGameNum")
    }

    object Settings {
        fun status() = event(LogData.Settings, "status")
    }

    object SettingsTrace {
        object SettingsTraceItem {
            /**
             * SettingsTraceItem is not a screen, so these four events attach to LogData.Settings,
             * the same screen as Settings.status.
             */
            fun permissions() = event(LogData.Settings, "permissions")
            fun privacyNotice() = event(LogData.Settings, "privacyNotice")
            fun theme() = event(LogData.Settings, "theme")
            fun autoplayVideos() = event(LogData.Settings, "autoplayVideos")
        }
    }

    object NotificationList {
        /**
         * A val attached to LogData.GameNotifications, built once when NotificationList is first
         * used.
         */
        val status = event(LogData.GameNotifications, "status")
    }
}
