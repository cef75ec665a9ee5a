/*
 * Network failure for a timeout, told apart from its siblings only by its class.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkTimeOutException : NetworkException()
