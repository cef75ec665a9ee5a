/*
 * Plain exception with no fields and no IErrorType, matched only by its class.
 */
package com.samsung.android.game.gamehome.utility.resource

class DbscErrorException : Exception()
