package com.samsung.android.game.gamehome.utility.resource

//Token is initialized
//Registration is failed
class UpdateTokenInitializedException : AccountException()
