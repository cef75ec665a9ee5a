/*
 * Account failure when no user information is present; it carries no message or cause.
 */
package com.samsung.android.game.gamehome.utility.resource

class AccountNoUserInformationException : AccountException()
