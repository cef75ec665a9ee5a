/*
 * IErrorType exception whose message is the given detail, empty by default.
 */
package com.samsung.android.game.gamehome.utility.resource

class WrongParamException(detail: String = "") : Exception(detail), IErrorType
