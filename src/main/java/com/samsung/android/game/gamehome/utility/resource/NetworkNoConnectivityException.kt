/*
 * Network failure for missing connectivity; it carries no message, cause or code.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkNoConnectivityException : NetworkException()
