/*
 * Account failure for an already registered user, carrying nothing but its type.
 */
package com.samsung.android.game.gamehome.utility.resource

class AlreadyRegisteredUserException : AccountException()
