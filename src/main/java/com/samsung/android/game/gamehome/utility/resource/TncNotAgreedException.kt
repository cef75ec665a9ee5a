/*
 * Standalone exception for a Tnc that was not agreed, implementing IErrorType directly.
 */
package com.samsung.android.game.gamehome.utility.resource

class TncNotAgreedException : Exception(), IErrorType
