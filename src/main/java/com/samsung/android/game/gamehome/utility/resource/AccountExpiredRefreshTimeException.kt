package com.samsung.android.game.gamehome.utility.resource

//access token is expired
//Access Token Expired
class AccountExpiredRefreshTimeException : AccountException()
