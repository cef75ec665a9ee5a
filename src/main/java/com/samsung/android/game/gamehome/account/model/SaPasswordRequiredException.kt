/*
 * Returned for SAC_0402, AUT_1094 or AUT_1302, which fromMessage checks first.
 */
package com.samsung.android.game.gamehome.account.model

class SaPasswordRequiredException : SAResultException()
