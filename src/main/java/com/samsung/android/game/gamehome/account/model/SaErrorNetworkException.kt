/*
 * Returned by fromMessage when the message holds SAC_0301 or SAC_0302.
 */
package com.samsung.android.game.gamehome.account.model

class SaErrorNetworkException : SAResultException()
