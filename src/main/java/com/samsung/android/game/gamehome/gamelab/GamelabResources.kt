/*
 * Gives the gamelab screens their own names for entries of the merged R. Each typealias renames a
 * whole R table, and each object holds single ids, read from R when the object is first used.
 * Several aliases name the same table, so GamelabIds and GamelabIdRes, GamelabDimens and DimenRes,
 * and GamelabStyleableRes and StyleableResIds can be used in place of each other.
 */
package com.samsung.android.game.gamehome.gamelab

/**
 * The names through which the gamelab screens read their resources: each holder is a table of the
 * merged R, or names the entry of it that the screens mean.
 */
typealias GamelabIds = R.id
/**
 * Same table as GamelabIds under a second name; both reach the same ids.
 */
typealias GamelabIdRes = R.id
typealias GamelabDimens = R.dimen
typealias DimenRes = R.dimen
typealias GamelabColorRes = R.color
typealias GamelabIntegers = R.integer
typealias GamelabLayoutRes = R.layout
typealias GamelabMenuRes = R.menu
typealias GamelabPlurals = R.plurals
typealias GamelabStyleableRes = R.styleable
typealias StyleableResIds = R.styleable

/**
 * BACKGROUND is the only entry whose name differs from its resource, gotcha_main_bg_01; the others
 * keep the resource's own name.
 */
object ColorRes {
    val BACKGROUND = R.color.gotcha_main_bg_01
    val cropFrameColor = R.color.cropFrameColor
    val dimmedLayerColor = R.color.dimmedLayerColor
    val editBackground = R.color.editBackground
    val editBorder = R.color.editBorder
    val editPen = R.color.editPen
    val emptyFill = R.color.emptyFill
    val emptyTint = R.color.emptyTint
    val endColor = R.color.endColor
    val imageFill = R.color.imageFill
    val startColor = R.color.startColor
    val stroke = R.color.stroke
}

/**
 * NAVIGATION and CLEAR_WINNERS point at the intro and winners preference-key strings under other
 * names; the rest keep their resource names.
 */
object GamelabStrings {
    val NAVIGATION = R.string.gotcha_intro_preference_key
    val CLEAR_WINNERS = R.string.gotcha_winners_preference_key
    val cancel = R.string.cancel
    val contacts_permission_message = R.string.contacts_permission_message
    val contacts_permission_title = R.string.contacts_permission_title
    val delete = R.string.delete
    val deleteConfirmation = R.string.deleteConfirmation
    val edit = R.string.edit
    val gotchaTitle = R.string.gotchaTitle
    val history = R.string.history
    val periodTitle = R.string.periodTitle
    val search = R.string.search
    val sticker_settings_title = R.string.sticker_settings_title
}

/**
 * Names are either the resource name as it stands or its camel-case form, for example
 * fragmentGotchaSelectorFriends for fragment_gotcha_selector_friends; both forms hold the same id.
 */
object GamelabLayouts {
    val activityLayout = R.layout.activity_layout
    val activity_chooser_winners = R.layout.activity_chooser_winners
    val activity_gotcha_edit_recent = R.layout.activity_gotcha_edit_recent
    val activity_gotcha_settings = R.layout.activity_gotcha_settings
    val activity_sticker_settings = R.layout.activity_sticker_settings
    val fragmentGotchaSelectorFriends = R.layout.fragment_gotcha_selector_friends
    val fragmentLayout = R.layout.fragment_layout
    val fragment_sticker_settings = R.layout.fragment_sticker_settings
    val gotchaHistoryFragment = R.layout.gotcha_history_fragment
    val gotchaSelectorSearchFragment = R.layout.gotcha_selector_search_fragment
    val gotcha_selector_activity = R.layout.gotcha_selector_activity
    val gotcha_selector_contacts_fragment = R.layout.gotcha_selector_contacts_fragment
    val gotcha_toolbar_option_layout = R.layout.gotcha_toolbar_option_layout
    val item_gotcha_edit_recent = R.layout.item_gotcha_edit_recent
}

object GamelabMenus {
    val historyMenu = R.menu.history_menu
}

object GamelabDrawables {
    val empty_image = R.drawable.empty_image
    val navIcon = R.drawable.nav_icon
}

/**
 * Unlike the other objects, this one holds an R.xml id, the gotcha preference screen.
 */
object XmlResources {
    val PREFERENCES = R.xml.gotcha_preference_screen
}
