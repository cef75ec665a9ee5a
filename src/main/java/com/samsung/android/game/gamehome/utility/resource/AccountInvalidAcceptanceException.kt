/*
 * Account failure for invalid acceptance; it holds no fields, so callers match it by type.
 */
package com.samsung.android.game.gamehome.utility.resource

class AccountInvalidAcceptanceException : AccountException()
