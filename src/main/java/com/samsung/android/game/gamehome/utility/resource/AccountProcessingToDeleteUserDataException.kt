/*
 * Account failure while user data is being deleted, told apart only by its type.
 */
package com.samsung.android.game.gamehome.utility.resource

class AccountProcessingToDeleteUserDataException : AccountException()
