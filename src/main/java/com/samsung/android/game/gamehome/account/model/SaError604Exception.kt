/*
 * Returned by fromMessage when the message contains "604" anywhere.
 */
package com.samsung.android.game.gamehome.account.model

class SaError604Exception : SAResultException()
