/*
 * Account failure for an invalid user age, caught through the sealed AccountException hierarchy.
 */
package com.samsung.android.game.gamehome.utility.resource

class AccountInvalidUserAgeException : AccountException()
