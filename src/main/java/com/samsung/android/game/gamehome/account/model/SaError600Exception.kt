/*
 * Returned by fromMessage when the message contains "600" anywhere.
 */
package com.samsung.android.game.gamehome.account.model

class SaError600Exception : SAResultException()
