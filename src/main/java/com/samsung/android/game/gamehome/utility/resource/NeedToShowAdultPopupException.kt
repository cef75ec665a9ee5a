/*
 * Exception that carries an Intent for whoever catches it to use.
 */
package com.samsung.android.game.gamehome.utility.resource

import android.content.Intent

class NeedToShowAdultPopupException(val intent: Intent) : Exception()
