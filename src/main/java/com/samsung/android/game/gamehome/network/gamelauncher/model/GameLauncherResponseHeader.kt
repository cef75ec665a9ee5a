/*
 * Classifies a server response by its string result code: each boolean property compares
 * resultCode against one fixed code. The companion turns a header into either null for success or
 * an exception instance naming the failure. Any response model gets these checks by implementing
 * the interface and supplying resultCode. Both mapping functions apply the same table, one as an
 * extension called on the header and one taking it as an argument. Codes outside the table are
 * logged and wrapped in a generic unknown exception.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model

import com.samsung.android.game.gamehome.utility.resource.AccountInvalidAcceptanceException
import com.samsung.android.game.gamehome.utility.resource.AccountInvalidUserAgeException
import com.samsung.android.game.gamehome.utility.resource.AccountNoUserInformationException
import com.samsung.android.game.gamehome.utility.resource.AccountProcessingToDeleteUserDataException
import com.samsung.android.game.gamehome.utility.resource.AlreadyRegisteredUserException
import com.samsung.android.game.gamehome.utility.resource.InvalidEggIdException
import com.samsung.android.game.gamehome.utility.resource.NetworkClientForceUpdateException
import com.samsung.android.game.gamehome.utility.resource.NetworkCountryNotSupportedException
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.NewUserStatusException
import com.samsung.android.game.gamehome.utility.resource.NoMatchingServerDataException
import com.samsung.android.game.gamehome.utility.resource.ProfileDuplicatedException
import com.samsung.android.game.gamehome.utility.resource.ProfileInappropriateException
import com.samsung.android.game.gamehome.utility.resource.UpdateTokenInitializedException

import logging.Logger

interface GameLauncherResponseHeader {
    /**
     * Compared by exact string equality, so a value such as "0" or " 000" does not count as
     * success.
     */
    val resultCode: String

    /**
     * True for every code other than "000", including codes that have their own check below, so it
     * is always the negation of isSuccess.
     */
    val isError get() = "000" != resultCode
    val isSuccess get() = "000" == resultCode
    val isInvalidEggIdError get() = "422" == resultCode
    val isUpdateTokenError get() = "150" == resultCode
    val isUserProfileDuplicatedError get() = "151" == resultCode
    val isUserProfileInappropriateError get() = "152" == resultCode
    val isInvalidUserAgeError get() = "153" == resultCode
    val isInvalidUserAcceptanceError get() = "154" == resultCode
    val isProcessingToDeleteUserDataError get() = "155" == resultCode
    val isSamsungAccountDataException get() = "600" == resultCode
    val isNewUserStatusError get() = "160" == resultCode
    val isAlreadyRegisteredUserError get() = "162" == resultCode
    val isNoMatchingServerDataException get() = "426" == resultCode
    val isCountryNotSupportedException get() = "400" == resultCode
    val isClientForceUpdateException get() = "401" == resultCode
    val isNoDisplayDataException get() = "402" == resultCode

    companion object {
        /**
         * Fallback for codes with no matching check: logs the raw code as a warning and passes the
         * same code into the returned exception.
         */
        private fun unknownResultCodeException(resultCode: String): NetworkUnknownException {
            Logger.warn("Unknown resultCode=$resultCode")
            return NetworkUnknownException(resultCode = resultCode)
        }

        /**
         * Returns null only when resultCode is "000"; otherwise the matching check picks a new
         * exception. Every check compares with a different code, so at most one branch matches and
         * the branch order does not change the result. For example, resultCode "151" yields
         * ProfileDuplicatedException, while "999" logs a warning and yields
         * NetworkUnknownException carrying "999".
         */
        fun GameLauncherResponseHeader.errorType(): Exception? = when {
            isSuccess -> null
            isCountryNotSupportedException -> NetworkCountryNotSupportedException()
            isClientForceUpdateException -> NetworkClientForceUpdateException()
            isNoDisplayDataException -> NetworkNoDisplayDataException()
            isNoMatchingServerDataException -> NoMatchingServerDataException()
            isSamsungAccountDataException -> AccountNoUserInformationException()
            isUserProfileDuplicatedError -> ProfileDuplicatedException()
            isUserProfileInappropriateError -> ProfileInappropriateException()
            isInvalidUserAgeError -> AccountInvalidUserAgeException()
            isInvalidUserAcceptanceError -> AccountInvalidAcceptanceException()
            isProcessingToDeleteUserDataError -> AccountProcessingToDeleteUserDataException()
            isInvalidEggIdError -> InvalidEggIdException()
            isUpdateTokenError -> UpdateTokenInitializedException()
            isNewUserStatusError -> NewUserStatusException()
            isAlreadyRegisteredUserError -> AlreadyRegisteredUserException()
            else -> unknownResultCodeException(resultCode)
        }

        /**
         * Uses the same code-to-exception table as errorType, with the header passed as a
         * parameter. A code added to one table needs the matching branch in the other, or the two
         * functions will map it differently.
         */
        fun getErrorType(body: GameLauncherResponseHeader): Exception? = when {
            body.isSuccess -> null
            body.isCountryNotSupportedException -> NetworkCountryNotSupportedException()
            body.isClientForceUpdateException -> NetworkClientForceUpdateException()
            body.isNoDisplayDataException -> NetworkNoDisplayDataException()
            body.isNoMatchingServerDataException -> NoMatchingServerDataException()
            body.isSamsungAccountDataException -> AccountNoUserInformationException()
            body.isUserProfileDuplicatedError -> ProfileDuplicatedException()
            body.isUserProfileInappropriateError -> ProfileInappropriateException()
            body.isInvalidUserAgeError -> AccountInvalidUserAgeException()
            body.isInvalidUserAcceptanceError -> AccountInvalidAcceptanceException()
            body.isProcessingToDeleteUserDataError -> AccountProcessingToDeleteUserDataException()
            body.isInvalidEggIdError -> InvalidEggIdException()
            body.isUpdateTokenError -> UpdateTokenInitializedException()
            body.isNewUserStatusError -> NewUserStatusException()
            body.isAlreadyRegisteredUserError -> AlreadyRegisteredUserException()
            else -> unknownResultCodeException(body.resultCode)
        }
    }
}
