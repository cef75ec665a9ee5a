/*
 * Plain exception for lack of space, with no message and no IErrorType.
 */
package com.samsung.android.game.gamehome.utility.resource

class NoSpaceException : Exception()
