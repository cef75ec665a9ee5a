/*
 * Returned by fromMessage for SAC_0208, tested after the password and network codes.
 */
package com.samsung.android.game.gamehome.account.model

class SaGraduateChildAccountException : SAResultException()
