/*
 * An AndroidViewModel for the main activity, bound to the application, holding no state.
 */
package com.samsung.android.game.gamehome.app.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class MainActivityViewModel(application: Application) : AndroidViewModel(application)
