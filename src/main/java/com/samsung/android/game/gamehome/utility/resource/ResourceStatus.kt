package com.samsung.android.game.gamehome.utility.resource

/** The status of a [Resource2]: the same SUCCESS, ERROR and LOADING as [Status]. */
typealias ResourceStatus = Status
