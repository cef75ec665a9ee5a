/*
 * Network failure for an unsupported country, matched by type under NetworkException.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkCountryNotSupportedException : NetworkException()
