/*
 * Returned by fromMessage when the message contains "602" anywhere.
 */
package com.samsung.android.game.gamehome.account.model

class SaError602Exception : SAResultException()
