package com.samsung.android.game.gamehome.utility.resource

//Not registered UUID/
class NewUserStatusException : AccountException()
