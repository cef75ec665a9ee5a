/*
 * Network failure for a geolocation lookup, so it falls under NetworkException and IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

class FailedToGetGeoLocationException : NetworkException()
