/*
 * Network failure that calls for a forced client update; it holds no extra fields.
 */
package com.samsung.android.game.gamehome.utility.resource

class NetworkClientForceUpdateException : NetworkException()
