/*
 * Standalone exception for an unsupported case that implements IErrorType directly.
 */
package com.samsung.android.game.gamehome.utility.resource

class NotSupportedException : Exception(), IErrorType
