package com.samsung.android.game.gamehome.util

import android.content.Intent

/** The extras that route a link into My Games: a domain or a group to open, a game to locate or one that was uninstalled. */
object DeepLinkRouter {
    private const val EXTRA_DOMAIN = "domain"
    private const val EXTRA_GROUP = "group"
    private const val EXTRA_LOCATE_PACKAGE = "locatePackage"
    private const val EXTRA_UNINSTALL_PACKAGE = "uninstallPackage"

    fun hasDomain(intent: Intent): Boolean = !getDomain(intent).isNullOrEmpty()

    fun getDomain(intent: Intent): String? = intent.getStringExtra(EXTRA_DOMAIN)

    fun putDomain(intent: Intent, domain: String?) {
        intent.putExtra(EXTRA_DOMAIN, domain)
    }

    fun hasGroup(intent: Intent): Boolean = !getGroup(intent).isNullOrEmpty()

    fun getGroup(intent: Intent): String? = intent.getStringExtra(EXTRA_GROUP)

    fun putGroup(intent: Intent, group: String?) {
        intent.putExtra(EXTRA_GROUP, group)
    }

    fun getLocatedPackageName(intent: Intent): String? = intent.getStringExtra(EXTRA_LOCATE_PACKAGE)

    fun getUninstalledPackageName(intent: Intent): String? = intent.getStringExtra(EXTRA_UNINSTALL_PACKAGE)
}
