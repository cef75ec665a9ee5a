/*
 * Account failure for a signed-out status, getting IErrorType through its parent.
 */
package com.samsung.android.game.gamehome.utility.resource

class AccountSignOutStatusException : AccountException()
