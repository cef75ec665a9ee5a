/*
 * Plain exception for an ad that failed to load; it carries no details.
 */
package com.samsung.android.game.gamehome.utility.resource

class FailedToLoadAdException: Exception()
