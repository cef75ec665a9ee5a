package com.samsung.android.game.gamehome.service

import android.app.IntentService

/**
 * Base of the app's intent services: a worker thread handles each start intent in turn, under the
 * given thread name.
 */
@Suppress("DEPRECATION")
abstract class BaseIntentService(name: String) : IntentService(name)
