package com.samsung.android.game.gamehome.app_domain.usecase.playtime

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import android.content.Context
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountSignOutStatusException
import logging.AppLogger

/**
 * Resolves GUID for playtime sync/upload. Encapsulates account sign-in check,
 * child-account check, and GUID blank check.
 */
class PlayTimeGuidResolver(
    private val context: Context,
    private val samsungAccountSettingProvider: SamsungAccountSettingProvider
) {

    /**
     * Returns non-blank GUID when signed in and not a child account.
     * @throws AccountSignOutStatusException when Samsung account is not registered
     * @throws AccountInvalidUserAgeException when user is child account
     * @throws AccountNoUserInformationException when GUID is blank
     */
    suspend fun requireGuid(): String {
        // Sign-in is checked first, so a signed-out user always gets
        // AccountSignOutStatusException, whatever the child flag or GUID holds.
        if (!SamsungAccountUtil.isSamsungAccountRegistered(context)) {
            AppLogger.error("not signed")
            throw AccountSignOutStatusException()
        }
        // The child check runs before the GUID is read, so a child account fails with
        // AccountInvalidUserAgeException even when its GUID is blank.
        checkNotChild()
        return requireNonBlankGuid()
    }

    /**
     * Returns non-blank GUID. Assumes signed and not child already checked.
     * @throws AccountNoUserInformationException when GUID is blank
     */
    suspend fun requireNonBlankGuid(): String {
        val guid = samsungAccountSettingProvider.guid
        if (guid.isBlank()) {
            AppLogger.error("guid is empty")
            throw AccountNoUserInformationException()
        }
        return guid
    }

    /**
     * Returns the GUID. A blank GUID is returned as is for a child account.
     * Caller is responsible for account/sign-in check.
     * @throws AccountNoUserInformationException when GUID is blank and user is not a child account
     */
    suspend fun resolveGuidForNonChild(): String {
        val isChild = samsungAccountSettingProvider.getChildrenUser()
        val guid = samsungAccountSettingProvider.guid
        // A blank GUID throws only for a non-child account; a child account's GUID is returned
        // even when blank.
        if (!isChild && guid.isBlank()) {
            AppLogger.error("guid is empty")
            throw AccountNoUserInformationException()
        }
        return guid
    }

    /**
     * Throws AccountInvalidUserAgeException when the provider reports a child user.
     */
    private suspend fun checkNotChild() {
        if (samsungAccountSettingProvider.getChildrenUser()) {
            AppLogger.error("is child account")
            throw AccountInvalidUserAgeException()
        }
    }

}
